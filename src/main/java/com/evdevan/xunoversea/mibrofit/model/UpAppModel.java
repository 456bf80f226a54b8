/*
 * Read-only update check reply: forced flag, version name, date text and download address. The
 * class has getters only.
 */
package com.evdevan.xunoversea.mibrofit.model;

/**
 * App更新 (/sys/checkapk): forced 0 lets the user skip it.
 */
public class UpAppModel {

    private int forced;
    private String versionName;
    private String date;
    private String downloadUrl;

    public int getForced() {
        return forced;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDate() {
        return date;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
