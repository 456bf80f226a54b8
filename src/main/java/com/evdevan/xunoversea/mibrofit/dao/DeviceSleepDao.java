/*
 * Stores sleep records from the device and reads them for one day, for upload, and for the whole
 * current database key. saveCommonData keeps one row per data type and timestamp, replacing the
 * stored row when a later sync reports a different duration. It relies on getDeviceSleep for the
 * lookup. Queries sort newest first, except the upload query, which returns oldest first.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;

public class DeviceSleepDao {
    public static void edit(DeviceSleepModel model) {
        SQLiteUtil.edit(model);
    }

    /**
     * 同一天或範圍同一種類型的數據只有最後同步到的數據保存或更新
     */
    public static void saveCommonData(DeviceSleepModel model) {
        DeviceSleepModel preModel = getDeviceSleep(model.getDataType(), model.getTimestamp());
        if (preModel != null) {
            // Example: if the stored duration is 420 and the incoming one is 450, the old row is
            // removed by id and the new one is saved with the current key. An incoming 420 changes
            // nothing.
            if (preModel.getDuration() == model.getDuration()) {
                return;
            }
            SQLiteUtil.remove(DeviceSleepModel.class, preModel.getId());
        }
        model.setTAG(JzAppInfo.getDataBaseKey());
        SQLiteUtil.save(model);
    }

    public static DeviceSleepModel getDeviceSleep(int dataType, long timestamp) {

        List<DeviceSleepModel> sleepModelList = JzApp.getBoxStore().boxFor(DeviceSleepModel.class).query()
                .equal(DeviceSleepModel_.dataType, dataType)
                .equal(DeviceSleepModel_.timestamp, timestamp)
                .build().find();
        if (sleepModelList == null) {
            sleepModelList = new ArrayList<>();
        }
        // With several matches, only the first one found is returned; no match gives null.
        return sleepModelList.isEmpty() ? null : sleepModelList.get(0);
    }

    /**
     * 获取某天的数据(从dayTimes后21小时到dayTimes后33小时)
     */
    public static List<DeviceSleepModel> getDateListByOneDay(long dayTimes) {
        Comparator<DeviceSleepModel> comparator = new Comparator<DeviceSleepModel>() {
            @Override
            public int compare(DeviceSleepModel model1, DeviceSleepModel model2) {
                if (model1.getTimestamp() > model2.getTimestamp()) {
                    return -1;
                }
                if (model1.getTimestamp() < model2.getTimestamp()) {
                    return 1;
                }
                return 0;
            }
        };
        // If dayTimes is a midnight, the inclusive window runs from 21:00 that day (+75,600,000
        // ms) to 09:00 the next day (+118,800,000 ms).
        List<DeviceSleepModel> sleepModels = JzApp.getBoxStore().boxFor(DeviceSleepModel.class).query()
                .sort(comparator)
                .between(DeviceSleepModel_.timestamp,
                        dayTimes + 21 * 60 * 60 * 1000,
                        dayTimes + 33 * 60 * 60 * 1000)
                .build().find();
        if (sleepModels == null) {
            sleepModels = new ArrayList<>();
        }
        return sleepModels;
    }

    /**
     * 獲取指定設備從查詢日前一天9:00起到當前時間的数据（超過當前時間的不獲取）
     */
    public static List<DeviceSleepModel> getNoUpToServiceDateListByAll(String mac, long queryTime) {
        String queryDay = DateSupport.toString(queryTime, "yyyy-MM-dd");
        // Formatting to a date string and parsing it back drops the time of day, as DateSupport
        // handles it, giving that day's start. Subtracting 15 * 60 * 60 * 1000 = 54,000,000 ms
        // then lands on 09:00 the day before. Example: a queryTime of 14:30 gives a start of 09:00
        // on the previous day.
        long timestamp = DateSupport.String2Data(queryDay, "yyyy-MM-dd").getTime() - 15 * 60 * 60 * 1000;

        // This comparator sorts ascending, so the earliest record comes first.
        Comparator<DeviceSleepModel> comparator = new Comparator<DeviceSleepModel>() {
            @Override
            public int compare(DeviceSleepModel model1, DeviceSleepModel model2) {
                if (model1.getTimestamp() > model2.getTimestamp()) {
                    return 1;
                }
                if (model1.getTimestamp() < model2.getTimestamp()) {
                    return -1;
                }
                return 0;
            }
        };
        List<DeviceSleepModel> sleepModels = JzApp.getBoxStore().boxFor(DeviceSleepModel.class).query()
                .sort(comparator)
                .equal(DeviceSleepModel_.mac, mac)
                .greater(DeviceSleepModel_.timestamp, timestamp)
                .less(DeviceSleepModel_.timestamp, System.currentTimeMillis())
                .build().find();
        if (sleepModels == null) {
            sleepModels = new ArrayList<>();
        }
        return sleepModels;
    }

    /**
     * 獲取當前數據庫key下的所有数据
     */
    public static List<DeviceSleepModel> getDateListByAll() {
        Comparator<DeviceSleepModel> comparator = new Comparator<DeviceSleepModel>() {
            @Override
            public int compare(DeviceSleepModel model1, DeviceSleepModel model2) {
                if (model1.getTimestamp() > model2.getTimestamp()) {
                    return -1;
                }
                if (model1.getTimestamp() < model2.getTimestamp()) {
                    return 1;
                }
                return 0;
            }
        };
        List<DeviceSleepModel> sleepModels = JzApp.getBoxStore().boxFor(DeviceSleepModel.class).query()
                .sort(comparator)
                .equal(DeviceSleepModel_.TAG, JzAppInfo.getDataBaseKey())
                .build().find();
        if (sleepModels == null) {
            sleepModels = new ArrayList<>();
        }
        return sleepModels;
    }
}
