package com.evdevan.xunoversea.mibrofit.info;

import com.evdevan.xunoversea.mibrofit.app.JzApp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Addresses and fixed tables of the app. The three addresses are read from Java system properties
 * on every call, so a test or the start can point the app at this machine; each default is the
 * address the code gives.
 */
public class JzAppInfo {

    /**
     * 服务器地址，不带结尾的 "/"，路径以 "/" 开头拼接
     */
    public static String getServiceUrl() {
        return System.getProperty("mibrofit.serviceUrl", "https://wear.example/wearapi");
    }

    /**
     * 第三方登录的 access_token、userinfo 地址
     */
    public static String getAuthUrl() {
        return System.getProperty("mibrofit.authUrl", "https://jauth.jd.com");
    }

    /**
     * 手环激活校验地址
     */
    public static String getActivationUrl() {
        return System.getProperty("mibrofit.activationUrl", "https://service.example/baseservice/softlib/activeCheck");
    }

    /**
     * Partition key of every stored row (the TAG property). It depends on the build only, never on
     * the user, because the user itself is looked up by it.
     */
    public static String getDataBaseKey() {
        return "jz_" + JzApp.packageType;
    }

    private static Map<String, Integer> appNoticeMap;

    /**
     * 应用包名 -> 手环消息类型id。
     * "Call" (1) and "Messages" (3) are added by the settings screen, and an app missing here is
     * sent as 100. The per-app ids of the band's icons are not known to this code, so no app has
     * its own id; with feature 64 every app can still be switched on and is sent as 100.
     */
    public static Map<String, Integer> getAppNoticeMap() {
        if (appNoticeMap == null) {
            appNoticeMap = new HashMap<>();
        }
        return appNoticeMap;
    }

    /**
     * 音乐播放器包名，通知里的歌名推送到手环
     */
    public static List<String> getMusicAppList() {
        return Arrays.asList(
                "com.android.music",
                "com.google.android.music",
                "com.google.android.apps.youtube.music",
                "com.spotify.music",
                "com.apple.android.music",
                "com.amazon.mp3",
                "deezer.android.app",
                "com.soundcloud.android",
                "com.miui.player",
                "com.netease.cloudmusic",
                "com.tencent.qqmusic",
                "com.kugou.android",
                "cn.kuwo.player");
    }
}
