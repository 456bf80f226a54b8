/*
 * Stores step records from the device and reads them back for display and upload. saveCommonData
 * turns a running step total into a per-record count by subtracting the record one hour earlier
 * with the same dataType. saveCurrentDate keeps a single snapshot under a fixed dataType marker by
 * deleting before saving. Both save paths tag records with JzAppInfo.getDataBaseKey(). The upload
 * and full-history queries filter on that tag and return rows oldest first, while the one-day
 * query returns newest first.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DeviceStepDao {

    /**
     * Updates a stored record through SQLiteUtil.edit; unlike the save paths, it neither
     * recomputes the step delta nor sets TAG.
     */
    public static void edit(DeviceStepModel model) {
        SQLiteUtil.edit(model);
    }

    public static void saveCommonData(DeviceStepModel deviceStepModel) {
        // A record already stored for the same dataType and exact timestamp makes this call a
        // no-op, so saving the same record again neither duplicates the row nor recomputes its
        // delta.
        DeviceStepModel deviceStepModel1 = getData(deviceStepModel.getDataType(), deviceStepModel.getTimestamp());
        if (deviceStepModel1 != null) {
            return;
        }
        // The baseline is the record exactly 3,600,000 ms earlier with the same dataType; with
        // none, the whole total counts. Example: previous total 5000 and current 5600 give a step
        // of 600; with no earlier record the step is 5600.
        deviceStepModel1 = getData(deviceStepModel.getDataType(), deviceStepModel.getTimestamp() - 3600 * 1000);
        int lastNumber;
        if (deviceStepModel1 == null) {
            lastNumber = 0;
        } else {
            lastNumber = deviceStepModel1.getStepAll();
        }
        int currentNumber = deviceStepModel.getStepAll();
        int number = currentNumber - lastNumber;
        // A drop in the total, such as after a counter reset, stores the current total, the steps
        // counted since the reset, instead of a negative value.
        deviceStepModel.setStep(number >= 0 ? number : currentNumber);
        deviceStepModel.setTAG(JzAppInfo.getDataBaseKey());
        SQLiteUtil.save(deviceStepModel);
    }

    /**
     * Returns the first record whose dataType and timestamp both match, or null when there is
     * none; the lookup does not look at TAG.
     */
    public static DeviceStepModel getData(String dataType, long timestamp) {
        List<DeviceStepModel> list = SQLiteUtil.checkEqual(DeviceStepModel.class, DeviceStepModel_.dataType, dataType, DeviceStepModel_.timestamp, timestamp);
        return list.isEmpty() ? null : list.get(0);
    }


    /**
     * Removing first keeps at most one row under the fixed marker, whatever TAG an earlier
     * snapshot carried.
     */
    public static void saveCurrentDate(DeviceStepModel deviceStepModel) {
        removeCurrentDate();
        deviceStepModel.setTAG(JzAppInfo.getDataBaseKey());
        SQLiteUtil.save(deviceStepModel);
    }

    public static void removeCurrentDate() {
        SQLiteUtil.remove(DeviceStepModel.class, DeviceStepModel_.dataType, "当前运动数据");
    }

    /**
     * Returns the first row stored under the fixed marker, or null when there is none.
     */
    public static DeviceStepModel getCurrentDate() {
        List<DeviceStepModel> list = SQLiteUtil.checkEqual(DeviceStepModel.class, "当前运动数据", DeviceStepModel_.dataType);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The window runs from startOfDay to startOfDay + 86,400,000 ms, and ObjectBox between
     * includes both ends, so a record stamped exactly at the next midnight also appears. The
     * comparator puts the latest timestamp first.
     */
    public static List<DeviceStepModel> getDateListByOneDay(long startOfDay) {
        Comparator comparator = new Comparator<DeviceStepModel>() {
            @Override
            public int compare(DeviceStepModel o1, DeviceStepModel o2) {
                if (o1.getTimestamp() > o2.getTimestamp()) {
                    return -1;
                } else if (o1.getTimestamp() < o2.getTimestamp()) {
                    return 1;
                }
                return 0;
            }
        };
        long timeBetweenStart = startOfDay;
        long timeBetweenEnd = startOfDay + 24 * 3600 * 1000;
        List<DeviceStepModel> list = JzApp.getBoxStore().boxFor(DeviceStepModel.class).query().sort(comparator).between(DeviceStepModel_.timestamp, timeBetweenStart, timeBetweenEnd).build().find();
        return list == null ? new ArrayList<>() : list;

    }

    /**
     * Lists records of the current TAG not yet flagged as uploaded (isUpToService false) whose
     * timestamp is strictly before now, oldest first; records stamped in the future are left out
     * until their time passes.
     */
    public static List<DeviceStepModel> getNoUpToServiceDateListByAll() {
        Comparator comparator = new Comparator<DeviceStepModel>() {
            @Override
            public int compare(DeviceStepModel o1, DeviceStepModel o2) {
                if (o1.getTimestamp() > o2.getTimestamp()) {
                    return 1;
                } else if (o1.getTimestamp() < o2.getTimestamp()) {
                    return -1;
                }
                return 0;
            }
        };
        long currentTimeMillis = System.currentTimeMillis();
        List<DeviceStepModel> list = JzApp.getBoxStore().boxFor(DeviceStepModel.class).query().sort(comparator)
                .equal(DeviceStepModel_.TAG, JzAppInfo.getDataBaseKey())
                .equal(DeviceStepModel_.isUpToService, false)
                .less(DeviceStepModel_.timestamp, currentTimeMillis)
                .build().find();
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Every record of the current TAG, oldest first; an empty list rather than null when there are
     * none.
     */
    public static List<DeviceStepModel> getAllStep() {
        Comparator comparator = new Comparator<DeviceStepModel>() {
            @Override
            public int compare(DeviceStepModel o1, DeviceStepModel o2) {
                if (o1.getTimestamp() > o2.getTimestamp()) {
                    return 1;
                } else if (o1.getTimestamp() < o2.getTimestamp()) {
                    return -1;
                }
                return 0;
            }
        };
        List<DeviceStepModel> list = JzApp.getBoxStore().boxFor(DeviceStepModel.class).query().sort(comparator)
                .equal(DeviceStepModel_.TAG, JzAppInfo.getDataBaseKey())
                .build().find();
        return list == null ? new ArrayList<>() : list;
    }
}
