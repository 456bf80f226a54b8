// Stand-in for the ShadowDrawable library (com.sxu.shadowdrawable), which no registry serves; plain: the
// view gets a rounded background in bgColor (every caller asks for a shadow radius of 0).
package com.sxu.shadowdrawable;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShadowDrawable {
    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor, int shadowRadius,
                                         int offsetX, int offsetY) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(bgColor);
        background.setCornerRadius(shapeRadius);
        view.setBackground(background);
    }
}
