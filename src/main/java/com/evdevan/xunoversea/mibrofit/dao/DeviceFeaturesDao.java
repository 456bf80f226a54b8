/*
 * Manages the ordered health features a watch shows: one row per feature id, each with a display
 * index and a show flag. init seeds seven default rows through the constructor that takes no mac.
 * getDeviceFeaturesList reads a device's rows sorted by index; when none match, it builds them
 * from the device's support list through checkFeatures. saveList and removeAll rewrite or clear
 * the rows of one mac and one show state.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;

public class DeviceFeaturesDao {

    public static void init() {
        //支持的手表功能
        List<DeviceFeaturesModel> deviceFeaturesList = SQLiteUtil.checkEqual(DeviceFeaturesModel.class, JzAppInfo.getDataBaseKey(), DeviceFeaturesModel_.TAG);
        // Seeding runs only when the key has no feature rows at all. Each default pairs a feature
        // id with a fixed index from 1 to 7 that sets display order, and checkFeatures uses the
        // same pairs.
        if (deviceFeaturesList.isEmpty()) {
            //默认配置支持什么功能
            SQLiteUtil.save(new DeviceFeaturesModel(47, 1, true));//体温
            SQLiteUtil.save(new DeviceFeaturesModel(5, 2, true));//心率
            SQLiteUtil.save(new DeviceFeaturesModel(7, 3, true));//血氧
            SQLiteUtil.save(new DeviceFeaturesModel(4, 4, true));//呼吸率
            SQLiteUtil.save(new DeviceFeaturesModel(46, 5, true));//血压
            SQLiteUtil.save(new DeviceFeaturesModel(49, 6, true));//心脏负荷
            SQLiteUtil.save(new DeviceFeaturesModel(48, 7, true));//压力
        }
    }

    public static List<DeviceFeaturesModel> getDeviceFeaturesList(String mac, Boolean show) {
        // Sorts ascending by index, so the row with index 1 is listed first.
        Comparator<DeviceFeaturesModel> comparator = new Comparator<DeviceFeaturesModel>() {
            @Override
            public int compare(DeviceFeaturesModel o1, DeviceFeaturesModel o2) {
                if (o1.getIndex() > o2.getIndex()) {
                    return 1;
                }
                if (o1.getIndex() < o2.getIndex()) {
                    return -1;
                }
                return 0;
            }
        };
        QueryBuilder<DeviceFeaturesModel> query = JzApp.getBoxStore().boxFor(DeviceFeaturesModel.class).query()
                .sort(comparator)
                .equal(DeviceFeaturesModel_.mac, mac);
        // A null show adds no filter, so shown and hidden rows come back together.
        if (show != null) {
            query.equal(DeviceFeaturesModel_.show, show);
        }
        List<DeviceFeaturesModel> featuresModelList = query.build().find();
        if (featuresModelList == null) {
            featuresModelList = new ArrayList<>();
        }
        // Only an empty result triggers building rows from the device's support list. If no device
        // is stored for the mac, the empty list is returned.
        if (featuresModelList.isEmpty()) {
            DeviceModel deviceModel = JzDeviceDao.getDevice(mac);
            if (deviceModel != null) {
                featuresModelList.addAll(checkFeatures(mac, deviceModel.getSupportList(), show, comparator));
            }
        }
        return featuresModelList;
    }

    /**
     * 获取未分配到mac的数据
     */
    public static List<DeviceFeaturesModel> getNotDeviceFeaturesList() {
        List<DeviceFeaturesModel> modelList = SQLiteUtil.checkEqual(DeviceFeaturesModel.class, JzAppInfo.getDataBaseKey(), DeviceFeaturesModel_.TAG);
        List<DeviceFeaturesModel> featuresModelList = new ArrayList<>();
        for (DeviceFeaturesModel model : modelList) {
            // Keeps only the current key's rows whose mac Is.isEmpty reports as empty.
            if (Is.isEmpty(model.getMac())) {
                featuresModelList.add(model);
            }
        }
        return featuresModelList;
    }

    private static List<DeviceFeaturesModel> checkFeatures(String mac, List<Integer> featuresIds, Boolean show, Comparator<DeviceFeaturesModel> comparator) {
        List<DeviceFeaturesModel> featuresModelList = new ArrayList<>();
        // If the mac has any rows at all, whatever their show value, nothing is built. A query
        // filtered to show=false that found none therefore returns empty here as well.
        if (!SQLiteUtil.checkEqual(DeviceFeaturesModel.class, mac, DeviceFeaturesModel_.mac).isEmpty()) {
            return featuresModelList;
        }
        try {
            // Example: featuresIds [5, 47, 99] saves id 5 at index 2 and id 47 at index 1, skips
            // 99 because it has no case, and the query then returns [47, 5]. A null list saves
            // nothing.
            for (int i = 0; featuresIds != null && i < featuresIds.size(); i++) {
                switch (featuresIds.get(i)) {
                    case 47://体温
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, featuresIds.get(i), 1, true));
                        break;
                    case 5://心跳
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, featuresIds.get(i), 2, true));
                        break;
                    case 7://血氧
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, featuresIds.get(i), 3, true));
                        break;
                    case 4://呼吸率
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, featuresIds.get(i), 4, true));
                        break;
                    case 46://血压
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, featuresIds.get(i), 5, true));
                        break;
                    case 49://心脏负荷
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, featuresIds.get(i), 6, true));
                        break;
                    case 48://压力
                        SQLiteUtil.save(new DeviceFeaturesModel(mac, featuresIds.get(i), 7, true));
                        break;
                }
            }
            QueryBuilder<DeviceFeaturesModel> query = JzApp.getBoxStore().boxFor(DeviceFeaturesModel.class).query()
                    .sort(comparator)
                    .equal(DeviceFeaturesModel_.mac, mac);
            if (show != null) {
                query.equal(DeviceFeaturesModel_.show, show);
            }
            featuresModelList = query.build().find();
        } catch (Exception exception) {
            // On an exception the error is only logged and the empty list built at the start is
            // returned. Rows saved before the failure stay stored.
            LogUtil.e("数据库功能" + exception.getMessage());
        }
        if (featuresModelList == null) {
            featuresModelList = new ArrayList<>();
        }
        return featuresModelList;
    }

    public static void saveList(List<DeviceFeaturesModel> list, String mac, boolean isShow) {
        // Only rows with this mac and this show value are cleared; rows with the other show value
        // stay. The items are saved as given, so their mac and show must already be set.
        removeAll(mac, isShow);
        for (DeviceFeaturesModel featuresModel : list) {
            SQLiteUtil.save(featuresModel);
        }
    }

    public static void removeAll(String mac, boolean isShow) {
        JzApp.getBoxStore().boxFor(DeviceFeaturesModel.class).query()
                .equal(DeviceFeaturesModel_.mac, mac)
                .equal(DeviceFeaturesModel_.show, isShow)
                .build()
                .remove();
    }

}
