/*
 * Keeps the list of paired devices and picks the one the app treats as current. getCurrentDevice
 * prefers the MAC saved in preferences under last_connection_device_mac and falls back to the
 * first device stored for the current database key. isSupport checks a feature type against that
 * device's support list. addDevice(List) first deletes every non-temporary device, so rows flagged
 * isTemp survive the refresh.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import android.util.Log;

import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel_;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import io.objectbox.Box;

import java.util.List;

import leo.work.support.Support.Common.Is;

public class JzDeviceDao {
    public static DeviceModel getCurrentDevice() {
        // The MAC lookup does not look at TAG; a blank or missing preference skips it.
        String lastConnectDevice = PreferencesUtils.getString("last_connection_device_mac");
        DeviceModel model = null;
        if (!Is.isEmpty(lastConnectDevice)) {
            model = getDevice(lastConnectDevice);
        }
        if (model == null) {
            List<DeviceModel> deviceList = getDeviceList();
            // Falls back to the first device for this key, or stays null when there is none.
            model = deviceList.isEmpty() ? model : deviceList.get(0);
        }
        return model;
    }

    /**
     * With no current device every type counts as supported; otherwise type must appear in the
     * support list. Any exception, such as iterating a null support list, is logged and answered
     * with false.
     */
    public static boolean isSupport(int type) {
        try {
            DeviceModel deviceModel = getCurrentDevice();
            if (deviceModel == null) {
                return true;
            }
            for (Integer item : deviceModel.getSupportList()) {
                // item is unboxed for this comparison, so a null entry throws and lands in the
                // catch.
                if (item == type) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e("liu1021", "isSupport:" + e.getMessage());
        }
        return false;
    }

    public static List<DeviceModel> getDeviceList() {
        return SQLiteUtil.checkEqual(DeviceModel.class, JzAppInfo.getDataBaseKey(), DeviceModel_.TAG);
    }

    public static DeviceModel getDevice(String mac) {
        List<DeviceModel> list = SQLiteUtil.checkEqual(DeviceModel.class, mac, DeviceModel_.mac);
        return list.isEmpty() ? null : list.get(0);
    }

    public static void addDevice(List<DeviceModel> list) {
        removeCommonDevice();
        for (DeviceModel item : list) {
            addDevice(item);
        }
    }

    public static void addDevice(DeviceModel m) {
        m.setTAG(JzAppInfo.getDataBaseKey());
        SQLiteUtil.save(m);
    }

    public static void removeDevice(String mac) {
        SQLiteUtil.remove(DeviceModel.class, DeviceModel_.mac, mac);
    }

    public static void removeCommonDevice() {
        Box<DeviceModel> box = JzApp.getBoxStore().boxFor(DeviceModel.class);
        // Matches on isTemp alone, so non-temporary devices of any TAG are deleted.
        List<DeviceModel> list = box.query().equal(DeviceModel_.isTemp, false).build().find();
        if (list != null && !list.isEmpty()) {
            // Gathers the ids so the box deletes them in a single call.
            long[] ids = new long[list.size()];
            for (int i = 0, length = list.size(); i < length; i++) {
                ids[i] = list.get(i).getId();
            }
            box.remove(ids);
        }
    }

    /**
     * Removes only devices stored under the current key, temporary ones included.
     */
    public static void removeAllDevice() {
        SQLiteUtil.remove(DeviceModel.class, DeviceModel_.TAG, JzAppInfo.getDataBaseKey());
    }

    public static void removeDevice(DeviceModel deviceModel) {
        SQLiteUtil.remove(DeviceModel.class, deviceModel.getId());
    }
}
