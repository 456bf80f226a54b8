/*
 * Builds a health reminder panel entirely in code: a title row holding a Switch, then six
 * label-and-value rows addressed by the index constants. A caller first picks the visible rows
 * with setItemVisiable and sets the labels with setDefaultText, then fills in values and attaches
 * a click listener to each row. The switch listener is kept in a field, so the stored state can be
 * shown in the switch without firing that listener.
 */
package com.evdevan.xunoversea.mibrofit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.widget.anim.DensityUtil;

/**
 * One health reminder: a title row with an on/off switch, then up to six rows, each a label and
 * the current value, in this order: interval, time, content, start, end, repeat. The argument
 * order of setItemVisiable and setDefaultText follows the same order.
 */
public class HealthReminderView extends LinearLayout {
    /**
     * Indexes into rows, tvLabels and tvInfos; each one equals the position of that row's argument
     * in setItemVisiable and setDefaultText, so reordering one without the others breaks the
     * match.
     */
    private static final int INTERVAL = 0, TIME = 1, CONTENT = 2, START = 3, END = 4, REPEAT = 5;

    private TextView tvTitle;
    private Switch switchReminder;
    private CompoundButton.OnCheckedChangeListener switchListener;
    /**
     * Three parallel arrays of six, filled by the constructor; slot i of each array belongs to the
     * same row.
     */
    private LinearLayout[] rows = new LinearLayout[6];
    private TextView[] tvLabels = new TextView[6];
    private TextView[] tvInfos = new TextView[6];

    public HealthReminderView(Context context) {
        this(context, null);
    }

    public HealthReminderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthReminderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int padding = DensityUtil.dip2px(context, 16);
        setPadding(padding, 0, padding, 0);

        // Children are added top to bottom: the title row first, then rows 0 to 5 in index order.
        LinearLayout titleRow = newRow(context);
        tvTitle = newText(context, 16, 0xFF333333);
        // Zero width with weight 1 gives the title the row's leftover width, which pushes the
        // switch to the right edge; the label rows below use the same layout, so their values sit
        // on the right.
        titleRow.addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        switchReminder = new Switch(context);
        titleRow.addView(switchReminder);
        addView(titleRow);

        for (int i = 0; i < rows.length; i++) {
            rows[i] = newRow(context);
            tvLabels[i] = newText(context, 14, 0xFF666666);
            rows[i].addView(tvLabels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tvInfos[i] = newText(context, 14, 0xFF999999);
            rows[i].addView(tvInfos[i]);
            addView(rows[i]);
        }
    }

    private LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Rows are at least 48dp tall; at density 2 that is 96 px, and at density 1.5 it is 72 px.
        row.setMinimumHeight(DensityUtil.dip2px(context, 48));
        return row;
    }

    private TextView newText(Context context, int sp, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        return textView;
    }

    public void setItemVisiable(boolean interval, boolean time, boolean content, boolean start, boolean end, boolean repeat) {
        // Packs the arguments by position so visible[i] lines up with rows[i]; a GONE row takes no
        // space at all.
        boolean[] visible = {interval, time, content, start, end, repeat};
        for (int i = 0; i < rows.length; i++) {
            rows[i].setVisibility(visible[i] ? VISIBLE : GONE);
        }
    }

    /**
     * Null leaves that label as it is; the rows without a label are the ones the caller hides.
     */
    public void setDefaultText(String title, String interval, String time, String content, String start, String end, String repeat) {
        if (title != null) tvTitle.setText(title);
        String[] labels = {interval, time, content, start, end, repeat};
        for (int i = 0; i < labels.length; i++) {
            // Only labels are set here; the value texts come from the set...ReminderInfo methods.
            if (labels[i] != null) tvLabels[i].setText(labels[i]);
        }
    }

    /**
     * Sets the switch without calling the switch listener: the page calls this when it shows the
     * stored state, and the listener would send that state to the band again.
     */
    public void setSwitchReminderState(boolean isOpen) {
        // Detaching the listener first keeps setChecked from reaching it; the stored listener is
        // put back afterwards.
        switchReminder.setOnCheckedChangeListener(null);
        switchReminder.setChecked(isOpen);
        switchReminder.setOnCheckedChangeListener(switchListener);
    }

    /**
     * Called when the user flips the switch.
     */
    public void setSwitchReminderListener(CompoundButton.OnCheckedChangeListener listener) {
        // Kept in a field so setSwitchReminderState can reattach it; until this runs, the stored
        // listener is null and that method leaves the switch without one.
        switchListener = listener;
        switchReminder.setOnCheckedChangeListener(listener);
    }

    /**
     * Each value setter writes the right-hand text of one row, chosen by its index constant.
     */
    public void setIntervalReminderInfo(String info) {
        tvInfos[INTERVAL].setText(info);
    }

    public void setTimeReminderInfo(String info) {
        tvInfos[TIME].setText(info);
    }

    public void setContentReminderInfo(String info) {
        tvInfos[CONTENT].setText(info);
    }

    public void setStartReminderInfo(String info) {
        tvInfos[START].setText(info);
    }

    public void setEndReminderInfo(String info) {
        tvInfos[END].setText(info);
    }

    public void setRepeatReminderInfo(String info) {
        tvInfos[REPEAT].setText(info);
    }

    /**
     * Listeners go on the whole row, so a tap anywhere on it, label or value, fires them.
     */
    public void setIntervalReminderListener(View.OnClickListener listener) {
        rows[INTERVAL].setOnClickListener(listener);
    }

    public void setTimeReminderListener(View.OnClickListener listener) {
        rows[TIME].setOnClickListener(listener);
    }

    public void setContentReminderListener(View.OnClickListener listener) {
        rows[CONTENT].setOnClickListener(listener);
    }

    public void setStartReminderListener(View.OnClickListener listener) {
        rows[START].setOnClickListener(listener);
    }

    public void setEndReminderListener(View.OnClickListener listener) {
        rows[END].setOnClickListener(listener);
    }

    public void setRepeatReminderListener(View.OnClickListener listener) {
        rows[REPEAT].setOnClickListener(listener);
    }
}
