/*
 * Logs the user out by clearing stored config, user, devices, current-date step data and
 * verification messages, broadcasting a logout BleEvent and blanking the saved last-connected mac.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.dao.FamilyVerificationMessageDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

public class UserBiz {
    /**
     * The steps run in order, and an exception from any DAO call propagates and skips every later
     * step, including blanking the saved mac.
     */
    public static void logout() {
        AppConfigDao.removeConfig();
        AppConfigDao.init(false);
        UserDao.removeUser();
        EventBus.getDefault().post(new BleEvent("退出登录"));
        JzDeviceDao.removeAllDevice();
        DeviceStepDao.removeCurrentDate();
        FamilyVerificationMessageDao.removeAllMessage();

        //清除上个连接设备
        PreferencesUtils.putString("last_connection_device_mac", "");
    }
}
