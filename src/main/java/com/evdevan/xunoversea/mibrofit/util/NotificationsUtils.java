/*
 * Checks whether the user has let the app read notifications and whether its listener service is
 * running. It also opens the system screen where that access is granted.
 */
package com.evdevan.xunoversea.mibrofit.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.service.JzNotificationListenerService;

import java.util.List;

/**
 * Access to the phone's notifications, which JzNotificationListenerService forwards to the band.
 */
public class NotificationsUtils {

    /**
     * 用户是否允许本应用读取通知
     */
    public static boolean isNotificationListenersEnabled(Context context) {
        // The setting holds flattened component names joined by ':'. Any entry from this package
        // counts as enabled, whatever its class.
        String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (TextUtils.isEmpty(flat)) return false;
        for (String name : flat.split(":")) {
            ComponentName component = ComponentName.unflattenFromString(name);
            if (component != null && TextUtils.equals(context.getPackageName(), component.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 通知监听服务是否在运行
     */
    public static boolean isNotificationListenersRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by class name, so the result only says whether JzNotificationListenerService is
        // in the list the system returns; a null list counts as not running.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) return false;
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(JzNotificationListenerService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 打开系统的通知使用权设置
     */
    public static void requestNotifyListeners(Activity activity) {
        // Only opens the screen; nothing reports whether access was granted, so it has to be
        // checked again afterwards.
        activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }
}
