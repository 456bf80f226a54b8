/*
 * Reads and writes typed values in one private SharedPreferences file named PREFERENCE_NAME. Each
 * put commits synchronously and returns whether the write reached storage, so it blocks the
 * calling thread until then. Each read falls back to the default it is given, or to the fixed
 * default noted where none is passed.
 */
package com.evdevan.xunoversea.mibrofit.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdevan.xunoversea.mibrofit.app.JzApp;

/**
 * One preferences file for the whole app. The forms without a Context use the application's, so
 * a value written through one form is read through the other.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "mibrofit";

    private static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE keeps the file to this app; the same name opens the same file every time.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // Writing a null value removes the key, so a later getString returns its default.
        return getPreferences(context).edit().putString(key, value).commit();
    }

    public static boolean putString(String key, String value) {
        return putString(JzApp.getContext(), key, value);
    }

    /**
     * null when the key is missing
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static String getString(String key) {
        return getString(JzApp.getContext(), key);
    }

    public static boolean putInt(Context context, String key, int value) {
        return getPreferences(context).edit().putInt(key, value).commit();
    }

    public static boolean putInt(String key, int value) {
        return putInt(JzApp.getContext(), key, value);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        // Reading a key that was stored under another type throws ClassCastException, so each key
        // must keep one type.
        return getPreferences(context).getInt(key, defaultValue);
    }

    /**
     * -1 when the key is missing
     */
    public static int getInt(String key) {
        // A stored -1 reads the same as a missing key.
        return getInt(JzApp.getContext(), key, -1);
    }

    public static boolean putLong(Context context, String key, long value) {
        return getPreferences(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return getPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * false when the key is missing
     */
    public static boolean getBoolean(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }
}
