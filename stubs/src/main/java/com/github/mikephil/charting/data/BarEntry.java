// Stand-in for MPAndroidChart 3.1.0, which no registry serves (JitPack only); plain: it keeps the data and
// settings it is given and draws them simply.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/** A bar; a stacked bar keeps its values, and its y is their sum. */
public class BarEntry extends Entry {
    private float[] mYVals;
    private Drawable mIcon;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float[] vals, Drawable icon) {
        super(x, sum(vals));
        mYVals = vals;
        mIcon = icon;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float v : vals) {
                sum += v;
            }
        }
        return sum;
    }

    public float[] getYVals() {
        return mYVals;
    }

    public Drawable getIcon() {
        return mIcon;
    }
}
