/*
 * Ends the current call through TelecomManager where the system offers that, and otherwise only
 * logs.
 */
package com.evdevan.xunoversea.mibrofit.util;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;

import leo.work.support.Support.Common.LogUtil;

public class PhoneUtil {

    /**
     * 挂断来电 (Android 9 以上，需要 ANSWER_PHONE_CALLS 权限)。较早的系统没有公开的挂断接口，只记录日志。
     */
    public static void endCall(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            LogUtil.e("PhoneUtil", "endCall needs Android 9");
            return;
        }
        try {
            TelecomManager manager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (manager != null) manager.endCall();
        } catch (SecurityException e) {
            LogUtil.e("PhoneUtil", "endCall: " + e.getMessage());
        }
    }
}
