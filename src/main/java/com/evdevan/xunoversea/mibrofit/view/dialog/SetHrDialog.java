/*
 * A one-column wheel picker shown as a full-width bottom sheet. show dismisses any earlier
 * instance before opening a new one. The constructor reuses the user-info layout with layout2
 * hidden. The wheel listener keeps the chosen index in position, and Confirm parses that item to
 * an int for the callback. Every item must be a decimal integer string, or the parse on Confirm
 * throws.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.util.view.WheelViewUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Picks one number from a wheel, such as a reminder interval in minutes or a heart rate alert
 * value, in the bottom sheet of SetUserInfoDialog. The wheel starts at the current value when it
 * is one of the items. Confirm hands the picked number to onSelect and closes the sheet.
 */
public class SetHrDialog extends Dialog {
    /**
     * The dialog last opened by show; the next show dismisses it before replacing it.
     */
    private static SetHrDialog instance;

    /**
     * A view over the caller's items array from Arrays.asList, so indexOf and get read that array
     * directly.
     */
    private List<String> mList;
    /**
     * Index of the chosen item. It starts at the index of current and then follows the wheel.
     */
    private int position;
    private OnSetHrDialogCallBack callBack;

    public static synchronized void show(Context context, String[] items, String unit, int current, OnSetHrDialogCallBack callBack) {
        // A failing dismiss is only printed, so the new dialog is still created and shown.
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        instance = new SetHrDialog(context, items, unit, current, callBack);
        instance.show();
    }

    public SetHrDialog(Context context, String[] items, String unit, int current, OnSetHrDialogCallBack callBack) {
        super(context);
        this.callBack = callBack;
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_set_userinfo);
        mList = Arrays.asList(items);
        // indexOf compares text, so current must match an item exactly; a miss gives -1, which max
        // turns into 0. Example: items {"60","90","120"} with current 90 give position 1, and
        // current 100 gives 0, the first item.
        position = Math.max(0, mList.indexOf(String.valueOf(current)));

        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setText(StringDao.getString("help_quxiao"));
        tvConfirm.setText(StringDao.getString("dialog_queding"));
        ((TextView) findViewById(R.id.tv_unit1)).setText(unit);
        // Only the first wheel column and its unit label are used.
        findViewById(R.id.layout2).setVisibility(View.GONE);

        WheelView wheelView = findViewById(R.id.wv_value1);
        WheelViewUtils.initWheelView2(context, wheelView, mList, position);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Updated only when the wheel reports a selection; an untouched wheel keeps the
                // starting position.
                position = index;
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // parseInt throws NumberFormatException for a non-integer item. The callback runs
                // before the sheet closes.
                SetHrDialog.this.callBack.onSelect(Integer.parseInt(mList.get(position)));
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These window settings are applied on every start: pinned to the bottom, full display
        // width, the layout's own height, and a transparent background behind the sheet.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setLayout(dm.widthPixels, window.getAttributes().height);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    public interface OnSetHrDialogCallBack {
        void onSelect(int value);
    }
}
