/*
 * Builds one underscore-separated device description from the Android ID, device model and
 * release, a vendor UI version, the app's version code and name, a fixed "0" and the brand.
 * getUiVersion supplies the vendor part by trying five probes in a fixed order and taking the
 * first non-empty result. Four of the probes read system properties through reflection on
 * android.os.SystemProperties, and one inspects Build.DISPLAY.
 */
package com.evdevan.xunoversea.mibrofit.view.app.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

public class LoginUtils {
    /**
     * Underscore is the field separator, so underscores are stripped from most variable parts, and
     * all spaces are removed at the end. For example, model "AB 1", release "14", no vendor UI,
     * versionCode 5, versionName "1.0" and brand "brand" give
     * "Android_com.evdevan.mibrofit.jz_<id>_AB1_14_0_5_1.0_0_brand".
     */
    public static String getDeviceInfo(Context context){
        String android_id = getANDROID_ID(context).replace("_","");
        StringBuilder sb = new StringBuilder();
        sb.append("Android_");
        sb.append("com.evdevan.mibrofit.jz").append("_");
        sb.append(android_id).append("_");
        sb.append(getSystemVersion()).append("_");
        sb.append(getUiVersion()).append("_");
        sb.append(getAppVersion(context)).append("_");
        sb.append("0").append("_");
        sb.append(android.os.Build.BRAND);
        String s = sb.toString().replace(" ", "");
        return s;
    }

    private static String getANDROID_ID(Context context){
        // Reads the value by key name from Settings.System through the app's content resolver;
        // getDeviceInfo strips underscores from it.
        String ANDROID_ID = Settings.System.getString(context.getContentResolver(), "android_id");
        return ANDROID_ID;
    }

    private static String getAppVersion(Context context){
        String result = "";
        try {
            PackageManager manager = context.getPackageManager();
            //获取当前应用的包信息
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // Code and name are joined with an underscore, so this part fills two fields, e.g. 5
            // and "1.0" give "5_1.0"; if the package lookup throws, "" is returned and the device
            // string gets an empty field between two underscores.
            result =  info.versionCode + "_" + info.versionName.replace("_","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String getSystemVersion(){
        // Also fills two fields: model and release, each with its own underscores removed, joined
        // by one underscore.
        return android.os.Build.MODEL.replace("_","") + "_" + android.os.Build.VERSION.RELEASE.replace("_","");
    }

    private static String getUiVersion(){
        // Each probe returns null when its property is empty or unreadable, so the chain moves on;
        // e.g. with getMIUI empty and getEMUI returning a value, the result is BRAND, a space and
        // that value.
        String uiVersion = getMIUI();
        if (uiVersion == null || uiVersion.length() == 0){
            uiVersion = getEMUI();
            if (uiVersion == null || uiVersion.length() == 0){
                uiVersion = getColorOS();
                if (uiVersion == null || uiVersion.length() == 0){
                    uiVersion = getFlyme();
                    if (uiVersion == null || uiVersion.length() == 0){
                        uiVersion = getFuntouch();
                    }
                }
            }
        }
        // When no probe matches, "0" fills the field so the number of separators stays the same.
        if (uiVersion == null || uiVersion.length() == 0){
            uiVersion = "0";
        }else {
            uiVersion = uiVersion.replace("_","");
        }
        return uiVersion;
    }

    /**
     * emui
     */
    private static String getEMUI(){
        String result = null;
        try {
            // SystemProperties.get is static, so the Class object passed to invoke as receiver is
            // ignored; an unset property comes back as an empty string, which this method turns
            // into null.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);

            String emui = (String) get.invoke(c, "ro.build.version.emui");

            if (emui == null || emui.length() == 0){
                return null;
            }
            result = android.os.Build.BRAND +" "+ emui ;
        } catch (Exception e) {
            // On any reflection failure the exception is printed and result stays null.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * miui
     */
    private static String getMIUI(){
        String result = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);

            String miui = (String) get.invoke(c, "ro.miui.ui.version.name");

            if (miui == null || miui.length() == 0){
                return null;
            }
            // Adds the incremental build string as a third part, e.g. brand X, name Y and
            // incremental Z give "X Y Z" before getDeviceInfo strips the spaces.
            String miuiDetail = (String) get.invoke(c, "ro.build.version.incremental");
            result = android.os.Build.BRAND +" "+ miui +" "+ miuiDetail ;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * ro.build.version.opporom
     */
    private static String getColorOS(){
        String result = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);

            String color = (String) get.invoke(c, "ro.build.version.opporom");

            if (color == null || color.length() == 0){
                return null;
            }

            result = android.os.Build.BRAND +" "+ color +" "+ android.os.Build.DISPLAY;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * ro.build.display.id
     */
    private static String getFlyme(){
        String result = null;
        // Unlike the other probes, this one reads Build.DISPLAY directly and joins it to BRAND
        // with no space.
        if (android.os.Build.DISPLAY.contains("Flyme")){
            result = android.os.Build.BRAND + android.os.Build.DISPLAY ;
        }

        return result;
    }

    /**
     * ro.vivo.os.build.display.id
     */
    private static String getFuntouch(){
        String result = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);

            String touch = (String) get.invoke(c, "ro.vivo.os.build.display.id");

            if (touch == null || touch.length() == 0){
                return null;
            }
            result = android.os.Build.BRAND + " " + touch ;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
