// Stand-in for leo.work.support.Support.ToolSupport.A2BSupport, part of the app's support library, which no
// registry serves: dp and sp to pixels (rounded to the nearest pixel) and a hexadecimal text to its value.
package leo.work.support.Support.ToolSupport;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import leo.work.support.Base.Application.BaseApplication;

public final class A2BSupport {

    private A2BSupport() {
    }

    public static int dp2px(float dp) {
        Context context = BaseApplication.getContext();
        DisplayMetrics metrics = context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * "025" gives 37.
     */
    public static int hex2Ten(String hex) {
        return Integer.parseInt(hex, 16);
    }
}
