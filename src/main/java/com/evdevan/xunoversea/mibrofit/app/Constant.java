/*
 * Holds the preference keys for cached payloads and for the times they were last fetched, plus the
 * minimum gap between server requests that callers compare those stored times against.
 */
package com.evdevan.xunoversea.mibrofit.app;

public class Constant {
    public static final String SP_KEY_HOME_DATA_TIMESTAMP = "sp_key_home_data_timestamp";
    public static final String SP_KEY_OTA_DATA_TIMESTAMP = "sp_key_ota_data_timestamp";

    public static final String SP_KEY_DIAL_DATA = "sp_key_dial_data";
    public static final String SP_KEY_DIAL_DATA_TIMESTAMP = "sp_key_dial_data_timestamp";
    /**
     * Equals 86,400,000 ms, one day. The int product stays below 2^31, so it does not overflow
     * before it is widened to long.
     */
    public static final long TIME_REQ_SERVER_INTERVAL = 24 * 60 * 60 * 1000;

    public static final String SP_KEY_HEALTH_TIP_TIMESTAMP = "sp_key_health_tip_timestamp";

    public static final String SP_KEY_NOTICE_DATA = "sp_key_notice_data";
    public static final String SP_KEY_NOTICE_DATA_TIMESTAMP = "sp_key_notice_data_timestamp";

}
