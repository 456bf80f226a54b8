/*
 * Stores typed device readings, each keyed by a type category and a timestamp, and queries them by
 * category. save skips a reading whose category and timestamp already exist and tags new ones with
 * the current database key, and removeDate deletes by the same pair. The day, range and all-time
 * reads return newest first. The not-uploaded query returns oldest first and leaves out future
 * timestamps.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DeviceOtherDataDao {
    public static void save(DeviceOtherDataModel dataModel) {
        // Category plus timestamp is the duplicate key. A second reading with the same pair is
        // dropped even if its other fields differ, so changing a stored reading goes through edit.
        if (hasData(dataModel.getTypeCategory(), dataModel.getTimestamp())) {
            return;
        }
        dataModel.setTAG(JzAppInfo.getDataBaseKey());
        SQLiteUtil.save(dataModel);
    }

    public static void edit(DeviceOtherDataModel dataModel) {
        SQLiteUtil.edit(dataModel);
    }

    public static boolean hasData(String typeCategory, long timestamp) {
        // Any stored row matching both the category and the timestamp makes this true.
        return !SQLiteUtil.checkEqual(DeviceOtherDataModel.class, DeviceOtherDataModel_.typeCategory, typeCategory,
                DeviceOtherDataModel_.timestamp, timestamp).isEmpty();
    }


    public static void removeDate(String typeCategory, long timestamp) {
        // Only category and timestamp are passed as conditions, so every row with this exact pair
        // is deleted.
        SQLiteUtil.remove(DeviceOtherDataModel.class, DeviceOtherDataModel_.typeCategory, typeCategory,
                DeviceOtherDataModel_.timestamp, timestamp);
    }

    public static List<DeviceOtherDataModel> getDateListByOneDay(String typeCategory, long dayTimes) {
        // Sorts descending by timestamp: when model1 is later than model2 the comparator returns
        // -1, which puts the newest reading first.
        Comparator<DeviceOtherDataModel> comparator = new Comparator<DeviceOtherDataModel>() {
            @Override
            public int compare(DeviceOtherDataModel model1, DeviceOtherDataModel model2) {
                if (model1.getTimestamp() > model2.getTimestamp()) {
                    return -1;
                }
                if (model1.getTimestamp() < model2.getTimestamp()) {
                    return 1;
                }
                return 0;
            }
        };
        // The window is the 24 * 60 * 60 * 1000 = 86,400,000 ms from dayTimes. ObjectBox between
        // includes both bounds, so the end stops 1 ms short of the next day's first row.
        List<DeviceOtherDataModel> statisticsModelList = JzApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query()
                .sort(comparator)
                .equal(DeviceOtherDataModel_.typeCategory, typeCategory)
                .between(DeviceOtherDataModel_.timestamp, dayTimes, dayTimes + 24 * 60 * 60 * 1000 - 1)
                .build()
                .find();
        // A null result from find() becomes an empty list, as in every query here.
        if (statisticsModelList == null) {
            statisticsModelList = new ArrayList<>();
        }
        return statisticsModelList;
    }

    /**
     * The caller supplies both bounds, and between includes them. For example, startTimes 1000 and
     * endTimes 2000 return readings stamped at 1000 and at 2000.
     */
    public static List<DeviceOtherDataModel> getDateListByOneDay(String typeCategory, long startTimes, long endTimes) {
        Comparator<DeviceOtherDataModel> comparator = new Comparator<DeviceOtherDataModel>() {
            @Override
            public int compare(DeviceOtherDataModel model1, DeviceOtherDataModel model2) {
                if (model1.getTimestamp() > model2.getTimestamp()) {
                    return -1;
                }
                if (model1.getTimestamp() < model2.getTimestamp()) {
                    return 1;
                }
                return 0;
            }
        };
        List<DeviceOtherDataModel> statisticsModelList = JzApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query()
                .sort(comparator)
                .equal(DeviceOtherDataModel_.typeCategory, typeCategory)
                .between(DeviceOtherDataModel_.timestamp, startTimes, endTimes)
                .build()
                .find();
        if (statisticsModelList == null) {
            statisticsModelList = new ArrayList<>();
        }
        return statisticsModelList;
    }

    /**
     * Returns every stored reading of the category, newest first, with no filter on device,
     * database key or upload state.
     */
    public static List<DeviceOtherDataModel> getDateListByAll(String typeCategory) {
        Comparator<DeviceOtherDataModel> comparator = new Comparator<DeviceOtherDataModel>() {
            @Override
            public int compare(DeviceOtherDataModel model1, DeviceOtherDataModel model2) {
                if (model1.getTimestamp() > model2.getTimestamp()) {
                    return -1;
                }
                if (model1.getTimestamp() < model2.getTimestamp()) {
                    return 1;
                }
                return 0;
            }
        };
        List<DeviceOtherDataModel> statisticsModelList = JzApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query()
                .sort(comparator)
                .equal(DeviceOtherDataModel_.typeCategory, typeCategory)
                .build()
                .find();
        if (statisticsModelList == null) {
            statisticsModelList = new ArrayList<>();
        }
        return statisticsModelList;
    }

    /**
     * 獲取對應消息類型未上傳的數據
     */
    public static List<DeviceOtherDataModel> getNoUpToServiceDateListByAll(String typeCategory) {
        // This comparator sorts ascending, unlike the other queries here, so the oldest pending
        // reading comes first.
        Comparator<DeviceOtherDataModel> comparator = new Comparator<DeviceOtherDataModel>() {
            @Override
            public int compare(DeviceOtherDataModel model1, DeviceOtherDataModel model2) {
                if (model1.getTimestamp() > model2.getTimestamp()) {
                    return 1;
                }
                if (model1.getTimestamp() < model2.getTimestamp()) {
                    return -1;
                }
                return 0;
            }
        };
        // less is strict and reads the clock at query time. A reading stamped in the future, or at
        // this exact millisecond, is left out until the clock passes it.
        List<DeviceOtherDataModel> statisticsModelList = JzApp.getBoxStore().boxFor(DeviceOtherDataModel.class).query()
                .sort(comparator)
                .equal(DeviceOtherDataModel_.typeCategory, typeCategory)
                .equal(DeviceOtherDataModel_.isUpToService, false)
                .less(DeviceOtherDataModel_.timestamp, System.currentTimeMillis())
                .build()
                .find();
        if (statisticsModelList == null) {
            statisticsModelList = new ArrayList<>();
        }
        return statisticsModelList;
    }
}
