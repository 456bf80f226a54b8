/*
 * Picks one screen per device maker for letting this app start or run in the background. The is*
 * checks feed aotoStart, which tries one hard-coded settings component per maker. gotoPowerSaving
 * does the same with the system battery-optimization list. Both go through start, which reports
 * whether the launch threw. An unknown maker or a failed launch falls back to openDetails.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * Phone maker checks and the system screens that keep the app running in the background. The
 * maker is read from Build.MANUFACTURER and Build.BRAND.
 */
public class AutoStartBiz {

    /**
     * Matching is by substring in either field, so a BRAND of "abcx" matches the name "abc".
     * Lowercasing with Locale.ROOT keeps the result the same under any device language. A null
     * field becomes "" and matches nothing.
     */
    private static boolean isMaker(String... names) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        for (String name : names) {
            if (manufacturer.contains(name) || brand.contains(name)) return true;
        }
        return false;
    }

    public static boolean isXiaomi() {
        return isMaker("xiaomi", "redmi");
    }

    public static boolean isHuawei() {
        return isMaker("huawei", "honor");
    }

    public static boolean isOPPO() {
        return isMaker("oppo", "realme", "oneplus");
    }

    public static boolean isVIVO() {
        return isMaker("vivo");
    }

    public static boolean isSamsung() {
        return isMaker("samsung");
    }

    public static boolean isMeizu() {
        return isMaker("meizu");
    }

    /**
     * 打开厂商的自启动管理；找不到时打开本应用的系统详情页
     */
    public static void aotoStart(Activity activity) {
        ComponentName component = null;
        // The first matching check wins. A device whose manufacturer fits one list and whose brand
        // fits another gets the screen of the earlier branch.
        if (isXiaomi()) {
            component = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if (isHuawei()) {
            component = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } else if (isOPPO()) {
            component = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
        } else if (isVIVO()) {
            component = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
        } else if (isMeizu()) {
            component = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
        } else if (isSamsung()) {
            component = new ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity");
        }
        // start returns false when the component is missing or won't launch, and then the app's
        // details page opens instead.
        if (component != null && start(activity, new Intent().setComponent(component))) return;
        openDetails(activity);
    }

    /**
     * 打开电池优化 (省电) 设置；没有时打开本应用的系统详情页
     */
    public static void gotoPowerSaving(Activity activity) {
        // The battery-optimization screen needs API 23 (M). Below that, or if no activity handles
        // it, openDetails runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && start(activity, new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))) {
            return;
        }
        openDetails(activity);
    }

    private static void openDetails(Activity activity) {
        // The "package" URI with this app's name makes the details page show this app rather than
        // a list.
        start(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /**
     * Any exception counts as failure, so true means only that startActivity did not throw.
     * openDetails ignores the result, so if even that page fails, nothing opens.
     */
    private static boolean start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
