/*
 * Stores one info record per device MAC. save deletes the MAC's rows before inserting the model
 * under the current database key, while edit updates a row in place without setting TAG.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.List;

public class JzDeviceInfoDao {

    public static void save(DeviceInfoModel model) {
        removeDeviceInfo(model.getMac());
        model.setTAG(JzAppInfo.getDataBaseKey());
        SQLiteUtil.save(model);
    }

    public static void edit(DeviceInfoModel model) {
        SQLiteUtil.edit(model);
    }

    public static void removeDeviceInfo(String mac) {
        SQLiteUtil.remove(DeviceInfoModel.class, DeviceInfoModel_.mac, mac);
    }

    /**
     * Returns the first row for the MAC, or null when there is none; TAG is not checked.
     */
    public static DeviceInfoModel getDeviceInfoModel(String mac) {
        List<DeviceInfoModel> list = SQLiteUtil.checkEqual(DeviceInfoModel.class, mac, DeviceInfoModel_.mac);
        return list.isEmpty() ? null : list.get(0);
    }
}
