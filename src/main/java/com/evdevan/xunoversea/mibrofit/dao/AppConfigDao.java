/*
 * Keeps one app configuration row per database key. init either creates that row with defaults or
 * rewrites the map type of the stored row. getConfig reads the row and creates it on demand, edit
 * writes a changed row back, and removeConfig deletes the key's rows.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppConfig;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppConfig_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.List;

import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.LogUtil;

public class AppConfigDao {
    public static void init(boolean isMiBandDev) {
        LogUtil.e("Config", "语言：" + Get.getLanguage());
        List<AppConfig> appConfigs = SQLiteUtil.checkEqual(AppConfig.class, JzAppInfo.getDataBaseKey(), AppConfig_.TAG);
        // No row exists yet for the current key, so a default is saved with the same map type that
        // the else branch forces.
        if (appConfigs.size() <= 0) {
            //统一使用高德地图
            SQLiteUtil.save(new AppConfig(isMiBandDev, false,
                    true, "高德", false));
        } else {
            // Rows were found here, so getConfig returns the first one and does not call back into
            // init.
            AppConfig appConfig = getConfig();
            //统一使用高德地图
            appConfig.setMapType("高德");
            edit(appConfig);
        }
    }

    public static AppConfig getConfig() {
        List<AppConfig> appConfigs = SQLiteUtil.checkEqual(AppConfig.class, JzAppInfo.getDataBaseKey(), AppConfig_.TAG);
        if (appConfigs.size() <= 0) {
            // The row is created on demand with isMiBandDev true. If the re-query still finds
            // nothing, get(0) throws IndexOutOfBoundsException.
            init(true);
            appConfigs = SQLiteUtil.checkEqual(AppConfig.class, JzAppInfo.getDataBaseKey(), AppConfig_.TAG);
        }
        return appConfigs.get(0);
    }

    public static void edit(AppConfig appConfig) {
        SQLiteUtil.edit(appConfig);
    }

    public static void removeConfig() {
        SQLiteUtil.remove(AppConfig.class, AppConfig_.TAG, JzAppInfo.getDataBaseKey());
    }
}
