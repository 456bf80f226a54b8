/*
 * Uploads locally stored devices flagged isTemp to the server one at a time. upDevice first
 * deletes entries lacking a Bluetooth name or name and thins out repeated macs, then up walks the
 * remaining list through BleNet.addDevice, each callback advancing index and recursing into the
 * next upload. A device is deleted locally only when its upload succeeds; a failed one is skipped
 * and kept. onSuccess is reported once the list is exhausted, or at once if nothing is left.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel_;
import com.evdevan.xunoversea.mibrofit.net.BleNet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import leo.work.support.Support.Common.Is;

public class UpDeviceBiz {
    private OnUpDeviceBizCallBack callBack;
    private int index;
    private List<DeviceModel> resultList;

    public void upDevice(OnUpDeviceBizCallBack callBack) {
        this.callBack = callBack;

        resultList = JzApp.getBoxStore().boxFor(DeviceModel.class).query().equal(DeviceModel_.isTemp, true).build().find();
        if (resultList == null) {
            resultList = new ArrayList<>();
        }

        Iterator<DeviceModel> iterator = resultList.iterator();
        while (iterator.hasNext()) {
            DeviceModel model = iterator.next();
            if (Is.isEmpty(model.getBluetoothName()) || Is.isEmpty(model.getName())) {
                JzDeviceDao.removeDevice(model);
                iterator.remove();
            }
            else {
                // checkMac counts over the list as it shrinks, so of three devices sharing a mac
                // the first two are removed (3 and then 2 matches) and the third, now alone,
                // stays.
                if (checkMac(model.getMac())) {
                    JzDeviceDao.removeDevice(model);
                    iterator.remove();
                }
            }
        }

        if (resultList.isEmpty()) {
            this.callBack.onSuccess();
            return;
        }

        index = 0;
        up();
    }

    private void up() {
        if (index >= resultList.size()) {
            callBack.onSuccess();
            return;
        }
        DeviceModel model = resultList.get(index);

        // Float.valueOf needs the stored version to be a numeric string; otherwise it throws
        // before any request is made.
        new BleNet().addDevice(model.getBluetoothName(), model.getMac(), model.getCode(), model.getSupports(), Float.valueOf(model.getVersion()), new BleNet.OnAddDeviceCallBack() {
            @Override
            public void onSuccess(DeviceModel result) {
                index++;
                JzDeviceDao.removeDevice(model);
                up();
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure still advances index, so one rejected device doesn't stop the rest,
                // and its local record is left in place.
                index++;
                up();
            }
        });
    }

    /**
     * True when more than one listed device has this mac; an exception, such as a null mac on a listed
     * device, yields false.
     */
    private boolean checkMac(String mac) {
        try {
            int matches = 0;
            for (DeviceModel model : resultList) {
                if (model.getMac().equals(mac) && ++matches > 1) {
                    return true;
                }
            }
        }
        catch (Exception ignored) {
        }
        return false;
    }

    public interface OnUpDeviceBizCallBack {
        void onSuccess();
    }
}
