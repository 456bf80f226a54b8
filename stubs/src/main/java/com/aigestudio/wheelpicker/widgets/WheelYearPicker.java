// Stand-in for WheelPicker (com.aigestudio.wheelpicker), which no registry serves: plain wheels that hold
// their items, select one and report the selection. The years 1000 to 3000.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelYearPicker extends WheelPicker {
    private static final int START = 1000, END = 3000;

    public WheelYearPicker(Context context) {
        this(context, null);
    }

    public WheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> years = new ArrayList<>();
        for (int year = START; year <= END; year++) {
            years.add(year);
        }
        setData(years);
        setSelectedYear(Calendar.getInstance().get(Calendar.YEAR));
    }

    public void setSelectedYear(int year) {
        setSelectedItemPosition(year - START);
    }

    public int getCurrentYear() {
        return START + getCurrentItemPosition();
    }
}
