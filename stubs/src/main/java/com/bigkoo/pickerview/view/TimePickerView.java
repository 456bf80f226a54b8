// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a plain time picker
// that reports the picked time. show() opens a dialog with a wheel per shown field under cancel and submit
// buttons; submit (or returnData) hands the listener the date the wheels show.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String submitText, cancelText;
    private final String[] labels;
    private final WheelView[] wheels = new WheelView[6];
    private Calendar date = Calendar.getInstance();
    private Dialog dialog;
    private Button submit;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String submitText,
                          String cancelText, String[] labels) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.submitText = submitText;
        this.cancelText = cancelText;
        this.labels = labels;
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) (date == null ? Calendar.getInstance() : date).clone();
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] != null) {
                wheels[i].setCurrentItem(value(i) - MIN[i]);
            }
        }
    }

    private int value(int field) {
        return date.get(FIELDS[field]) + (FIELDS[field] == Calendar.MONTH ? 1 : 0);
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(build());
            if (dialog.getWindow() != null) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    private LinearLayout build() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(cancelText);
        cancel.setOnClickListener(v -> dismiss());
        submit = new Button(context);
        submit.setText(submitText);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < wheels.length; i++) {
            if (type == null || i >= type.length || !type[i]) {
                continue;
            }
            // The day wheel always runs 1 to 31 whatever the month, whereas the library's day
            // wheel shows only the days of the chosen month; returnData clamps the day instead.
            final int min = MIN[i], count = MAX[i] - MIN[i] + 1;
            wheels[i] = new WheelView(context);
            wheels[i].setAdapter(new WheelAdapter<Integer>() {
                @Override
                public int getItemsCount() {
                    return count;
                }

                @Override
                public Integer getItem(int index) {
                    return min + index;
                }

                @Override
                public int indexOf(Integer o) {
                    return o - min;
                }
            });
            wheels[i].setCurrentItem(value(i) - min);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView label = new TextView(context);
            label.setText(labels == null || i >= labels.length ? "" : labels[i]);
            row.addView(label);
        }
        root.addView(row);
        return root;
    }

    /** Hands the listener the date the wheels show (fields without a wheel keep the set date's). */
    public void returnData() {
        Calendar picked = (Calendar) date.clone();
        // Setting day 1 first keeps the month change from rolling over. The day wheel is handled
        // after year and month, so its clamp uses the picked month: a set date of 2024-01-31 with
        // February and 31 on the wheels gives 29 February 2024.
        if (wheels[2] != null) {
            picked.set(Calendar.DAY_OF_MONTH, 1);
        }
        for (int i = 0; i < wheels.length; i++) {
            if (wheels[i] != null) {
                int value = MIN[i] + wheels[i].getCurrentItem();
                if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                    value = Math.min(value, picked.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                picked.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? value - 1 : value);
            }
        }
        listener.onTimeSelect(picked.getTime(), submit);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
