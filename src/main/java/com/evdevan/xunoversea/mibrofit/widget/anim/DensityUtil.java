package com.evdevan.xunoversea.mibrofit.widget.anim;

import android.content.Context;

/**
 * dp to px for the widgets that size their paths and text in code.
 */
public class DensityUtil {

    /**
     * Rounds to the nearest pixel, so 7.5dp at density 2 gives 15 and 1dp at density 1.5 gives 2.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
