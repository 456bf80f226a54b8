/*
 * Builds the preference keys for values stored per band: the last sync time, the battery level,
 * the home-screen JSON, and a cached JSON array plus a boolean "has" flag for each of six measures
 * (step, sleep, heart, fatigue, blood pressure, blood oxygen) over four periods. Every key joins a
 * fixed prefix with the mac, so two bands never share a value as long as their macs differ. All
 * cache keys go through cacheKey, so their layout is set in one place. A value is found again only
 * when the reader passes the same mac and timeStr text the writer used.
 */
package com.evdevan.xunoversea.mibrofit.info;

/**
 * Keys of the values kept in preferences per device. Only their uniqueness matters: each key
 * names the kind, the period and the device, and the "Has" keys (a boolean flag) differ from the
 * keys of the cached JSON array they guard.
 */
public class DeviceKeyInfo {

    /**
     * 上次从手环同步数据的时间 (long, 毫秒)
     */
    public static String getLastRefreshBandTimestampKey(String mac) {
        // The mac is appended exactly as given, with no change of case or format, so one band
        // written two ways gives two different keys. A null mac becomes the text "null" by Java
        // string concatenation.
        return "last_refresh_band_timestamp_" + mac;
    }

    /**
     * 手环电量 (int)
     */
    public static String getBatteryKey(String mac) {
        return "battery_" + mac;
    }

    /**
     * 首页数据 HomeFeaturesBundel 的 JSON
     */
    public static String getLastHomeFeaturesBundelJson(String mac) {
        // Holds the whole home bundle as one JSON string per band, unlike the period caches below,
        // which are also keyed by timeStr.
        return "last_home_features_bundel_json_" + mac;
    }

    /**
     * timeStr is "yyyy-MM-dd", or "yyyy-MM-dd-yyyy-MM-dd" for a week.
     */
    private static String cacheKey(String kind, String mac, String timeStr) {
        // Joins kind, mac and timeStr with "_cache_" and "_". For kind "step_day", mac "M1" and
        // timeStr "T" the key is "step_day_cache_M1_T". A day and a week are told apart only by
        // the timeStr text, so a week lookup must pass the joined two-date form, not a single day.
        return kind + "_cache_" + mac + "_" + timeStr;
    }

    /**
     * Each measure and period has a pair of keys: this "has_" flag marks that the array under the
     * matching key was stored. The two keys differ only by that prefix on the kind, so writing one
     * never overwrites the other.
     */
    public static String getHasStepDayCachKey(String mac, String timeStr) {
        return cacheKey("has_step_day", mac, timeStr);
    }

    public static String getStepDayCachKey(String mac, String timeStr) {
        return cacheKey("step_day", mac, timeStr);
    }

    /**
     * Week keys use the same layout as day keys; only the kind text and the two-date timeStr
     * differ.
     */
    public static String getHasStepWeekCachKey(String mac, String timeStr) {
        return cacheKey("has_step_week", mac, timeStr);
    }

    public static String getStepWeekCachKey(String mac, String timeStr) {
        return cacheKey("step_week", mac, timeStr);
    }

    /**
     * Whatever timeStr text the caller builds for a month is used verbatim, so the writer and the
     * reader of this pair must build it the same way.
     */
    public static String getHasStepMonthCachKey(String mac, String timeStr) {
        return cacheKey("has_step_month", mac, timeStr);
    }

    public static String getStepMonthCachKey(String mac, String timeStr) {
        return cacheKey("step_month", mac, timeStr);
    }

    public static String getHasStepYearCachKey(String mac, String timeStr) {
        return cacheKey("has_step_year", mac, timeStr);
    }

    public static String getStepYearCachKey(String mac, String timeStr) {
        return cacheKey("step_year", mac, timeStr);
    }

    /**
     * The sleep, heart, fatigue, blood pressure and blood oxygen groups repeat the step layout, so
     * each pair differs from the step pair only by the measure word at the start of the kind.
     */
    public static String getHasSleepDayCachKey(String mac, String timeStr) {
        return cacheKey("has_sleep_day", mac, timeStr);
    }

    public static String getSleepDayCachKey(String mac, String timeStr) {
        return cacheKey("sleep_day", mac, timeStr);
    }

    public static String getHasSleepWeekCachKey(String mac, String timeStr) {
        return cacheKey("has_sleep_week", mac, timeStr);
    }

    public static String getSleepWeekCachKey(String mac, String timeStr) {
        return cacheKey("sleep_week", mac, timeStr);
    }

    public static String getHasSleepMonthCachKey(String mac, String timeStr) {
        return cacheKey("has_sleep_month", mac, timeStr);
    }

    public static String getSleepMonthCachKey(String mac, String timeStr) {
        return cacheKey("sleep_month", mac, timeStr);
    }

    public static String getHasSleepYearCachKey(String mac, String timeStr) {
        return cacheKey("has_sleep_year", mac, timeStr);
    }

    public static String getSleepYearCachKey(String mac, String timeStr) {
        return cacheKey("sleep_year", mac, timeStr);
    }

    public static String getHasHeartDayCachKey(String mac, String timeStr) {
        return cacheKey("has_heart_day", mac, timeStr);
    }

    public static String getHeartDayCachKey(String mac, String timeStr) {
        return cacheKey("heart_day", mac, timeStr);
    }

    public static String getHasHeartWeekCachKey(String mac, String timeStr) {
        return cacheKey("has_heart_week", mac, timeStr);
    }

    public static String getHeartWeekCachKey(String mac, String timeStr) {
        return cacheKey("heart_week", mac, timeStr);
    }

    public static String getHasHeartMonthCachKey(String mac, String timeStr) {
        return cacheKey("has_heart_month", mac, timeStr);
    }

    public static String getHeartMonthCachKey(String mac, String timeStr) {
        return cacheKey("heart_month", mac, timeStr);
    }

    public static String getHasHeartYearCachKey(String mac, String timeStr) {
        return cacheKey("has_heart_year", mac, timeStr);
    }

    public static String getHeartYearCachKey(String mac, String timeStr) {
        return cacheKey("heart_year", mac, timeStr);
    }

    public static String getHasFatigueDayCachKey(String mac, String timeStr) {
        return cacheKey("has_fatigue_day", mac, timeStr);
    }

    public static String getFatigueDayCachKey(String mac, String timeStr) {
        return cacheKey("fatigue_day", mac, timeStr);
    }

    public static String getHasFatigueWeekCachKey(String mac, String timeStr) {
        return cacheKey("has_fatigue_week", mac, timeStr);
    }

    public static String getFatigueWeekCachKey(String mac, String timeStr) {
        return cacheKey("fatigue_week", mac, timeStr);
    }

    public static String getHasFatigueMonthCachKey(String mac, String timeStr) {
        return cacheKey("has_fatigue_month", mac, timeStr);
    }

    public static String getFatigueMonthCachKey(String mac, String timeStr) {
        return cacheKey("fatigue_month", mac, timeStr);
    }

    public static String getHasFatigueYearCachKey(String mac, String timeStr) {
        return cacheKey("has_fatigue_year", mac, timeStr);
    }

    public static String getFatigueYearCachKey(String mac, String timeStr) {
        return cacheKey("fatigue_year", mac, timeStr);
    }

    /**
     * The kind text here is "bloodpressure" as one word, while the method names split it, so a key
     * built by hand must follow the kind text, not the name.
     */
    public static String getHasBloodPressureDayCachKey(String mac, String timeStr) {
        return cacheKey("has_bloodpressure_day", mac, timeStr);
    }

    public static String getBloodPressureDayCachKey(String mac, String timeStr) {
        return cacheKey("bloodpressure_day", mac, timeStr);
    }

    public static String getHasBloodPressureWeekCachKey(String mac, String timeStr) {
        return cacheKey("has_bloodpressure_week", mac, timeStr);
    }

    public static String getBloodPressureWeekCachKey(String mac, String timeStr) {
        return cacheKey("bloodpressure_week", mac, timeStr);
    }

    public static String getHasBloodPressureMonthCachKey(String mac, String timeStr) {
        return cacheKey("has_bloodpressure_month", mac, timeStr);
    }

    public static String getBloodPressureMonthCachKey(String mac, String timeStr) {
        return cacheKey("bloodpressure_month", mac, timeStr);
    }

    public static String getHasBloodPressureYearCachKey(String mac, String timeStr) {
        return cacheKey("has_bloodpressure_year", mac, timeStr);
    }

    public static String getBloodPressureYearCachKey(String mac, String timeStr) {
        return cacheKey("bloodpressure_year", mac, timeStr);
    }

    /**
     * As with blood pressure, "bloodoxygen" is written as one word in the key.
     */
    public static String getHasBloodOxygenDayCachKey(String mac, String timeStr) {
        return cacheKey("has_bloodoxygen_day", mac, timeStr);
    }

    public static String getBloodOxygenDayCachKey(String mac, String timeStr) {
        return cacheKey("bloodoxygen_day", mac, timeStr);
    }

    public static String getHasBloodOxygenWeekCachKey(String mac, String timeStr) {
        return cacheKey("has_bloodoxygen_week", mac, timeStr);
    }

    public static String getBloodOxygenWeekCachKey(String mac, String timeStr) {
        return cacheKey("bloodoxygen_week", mac, timeStr);
    }

    public static String getHasBloodOxygenMonthCachKey(String mac, String timeStr) {
        return cacheKey("has_bloodoxygen_month", mac, timeStr);
    }

    public static String getBloodOxygenMonthCachKey(String mac, String timeStr) {
        return cacheKey("bloodoxygen_month", mac, timeStr);
    }

    public static String getHasBloodOxygenYearCachKey(String mac, String timeStr) {
        return cacheKey("has_bloodoxygen_year", mac, timeStr);
    }

    /**
     * A later write under the same mac and timeStr replaces the earlier array, because the key
     * comes out identical.
     */
    public static String getBloodOxygenYearCachKey(String mac, String timeStr) {
        return cacheKey("bloodoxygen_year", mac, timeStr);
    }
}
