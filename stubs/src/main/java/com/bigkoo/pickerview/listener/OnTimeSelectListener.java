// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a plain time picker
// that reports the picked time.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
