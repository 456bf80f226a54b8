// Stand-in for WheelPicker (com.aigestudio.wheelpicker), which no registry serves: plain wheels that hold
// their items, select one and report the selection. Year, month and day wheels, each with its label, share
// the row; a change of any wheel reports the date they show.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Builds its three wheels and three empty text views in code, and refills the day wheel from the
 * current year and month when built, when year or month is set, and after a year or month wheel
 * selection, but not after a day selection. getCurrentDate clears the calendar first, so the date
 * falls at local midnight (year 2024, month 2, day 29 gives 29 February 2024, 00:00).
 */
public class WheelDatePicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {
    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }

    private final WheelYearPicker yearPicker;
    private final WheelMonthPicker monthPicker;
    private final WheelDayPicker dayPicker;
    private final TextView textViewYear, textViewMonth, textViewDay;
    private OnDateSelectedListener onDateSelectedListener;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = new WheelYearPicker(context);
        monthPicker = new WheelMonthPicker(context);
        dayPicker = new WheelDayPicker(context);
        textViewYear = new TextView(context);
        textViewMonth = new TextView(context);
        textViewDay = new TextView(context);
        WheelPicker[] pickers = {yearPicker, monthPicker, dayPicker};
        TextView[] labels = {textViewYear, textViewMonth, textViewDay};
        for (int i = 0; i < pickers.length; i++) {
            pickers[i].setOnItemSelectedListener(this);
            addView(pickers[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));    // the wheels share the row
            addView(labels[i]);
        }
        dayPicker.setYearAndMonth(yearPicker.getCurrentYear(), monthPicker.getCurrentMonth());
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker != dayPicker) {
            dayPicker.setYearAndMonth(yearPicker.getCurrentYear(), monthPicker.getCurrentMonth());
        }
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(this, getCurrentDate());
        }
    }

    public Date getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getCurrentYear(), monthPicker.getCurrentMonth() - 1, dayPicker.getCurrentDay());
        return calendar.getTime();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public void setSelectedYear(int year) {
        yearPicker.setSelectedYear(year);
        dayPicker.setYearAndMonth(yearPicker.getCurrentYear(), monthPicker.getCurrentMonth());
    }

    public void setSelectedMonth(int month) {
        monthPicker.setSelectedMonth(month);
        dayPicker.setYearAndMonth(yearPicker.getCurrentYear(), monthPicker.getCurrentMonth());
    }

    public void setSelectedDay(int day) {
        dayPicker.setSelectedDay(day);
    }

    public void setSelectedItemTextColor(int color) {
        yearPicker.setSelectedItemTextColor(color);
        monthPicker.setSelectedItemTextColor(color);
        dayPicker.setSelectedItemTextColor(color);
    }

    public void setCurved(boolean curved) {
        yearPicker.setCurved(curved);
        monthPicker.setCurved(curved);
        dayPicker.setCurved(curved);
    }

    public TextView getTextViewYear() {
        return textViewYear;
    }

    public TextView getTextViewMonth() {
        return textViewMonth;
    }

    public TextView getTextViewDay() {
        return textViewDay;
    }

    public WheelYearPicker getWheelYearPicker() {
        return yearPicker;
    }

    public WheelMonthPicker getWheelMonthPicker() {
        return monthPicker;
    }

    public WheelDayPicker getWheelDayPicker() {
        return dayPicker;
    }
}
