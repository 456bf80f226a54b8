/*
 * Provides each device's settings record keyed by MAC and creates one with defaults the first time
 * it is asked for. getDeviceSettingModel and init both return a stored row when one exists, so
 * callers never receive null. Changes go back through save, which edits the row.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.List;

public class JzDeviceSettingDao {

    /**
     * Returns the first stored row for mac unchanged. Only when none exists does it build a
     * defaults row, tag it with the current key and save it, so a later call returns that stored
     * row rather than resetting values.
     */
    public static DeviceSettingModel init(String mac) {
        List<DeviceSettingModel> list = SQLiteUtil.checkEqual(DeviceSettingModel.class, mac, DeviceSettingModel_.mac);
        if (!list.isEmpty()) {
            return list.get(0);
        }
        // Defaults: the JSON list fields start as empty arrays. The sedentary and drink-water
        // windows run from 9:00 to 22:00 with interval 60. The sport, medicine, read and travel
        // reminders sit at 18:30 with repeat pattern "10000000". The sedentary control starts at
        // 1, while the drink-water, heart-rate, overlook, sport, medicine, read and travel
        // controls start at 0.
        DeviceSettingModel model = new DeviceSettingModel();
        model.setTAG(JzAppInfo.getDataBaseKey());
        model.setMac(mac);
        model.setLightScreenControl(1);
        model.setClockJson("[]");
        model.setWeatherControl(true);
        model.setHourMeasuringControl(false);
        model.setOntimeMeasuringControl(true);
        model.setHeartRateMonitorControl(true);
        model.setContactJson("[]");
        model.setNoticeControl(false);
        model.setNoticeBrightControl(false);
        model.setNoticeJson("[]");
        model.setIs12H(0);
        model.setSportRecognition(1);
        model.setHealthReminderJson("[]");
        model.setSedentarinessWarnControl(1);
        model.setSedentarinessWarnStartHour(9);
        model.setSedentarinessWarnStartMinute(0);
        model.setSedentarinessWarnEndHour(22);
        model.setSedentarinessWarnEndMinute(0);
        model.setSedentarinessWarnInterval(60);
        model.setDrinkWaterControl(0);
        model.setDrinkWaterStartHour(9);
        model.setDrinkWaterStartMinute(0);
        model.setDrinkWaterEndHour(22);
        model.setDrinkWaterEndMinute(0);
        model.setDrinkWaterInterval(60);
        model.setHeartRateControl(0);
        model.setHeartRateWarningValue(100);
        model.setOverLookControl(0);
        model.setOverLookInterval(120);
        model.setSportControl(0);
        model.setSportTimeHour(18);
        model.setSportTimeMinute(30);
        model.setSportRepeat("10000000");
        model.setTakeMedicineControl(0);
        model.setTakeMedicineTimeHour(18);
        model.setTakeMedicineTimeMinute(30);
        model.setTakeMedicineRepeat("10000000");
        model.setReadControl(0);
        model.setReadTimeHour(18);
        model.setReadTimeMinute(30);
        model.setReadRepeat("10000000");
        model.setTravelControl(0);
        model.setTravelTimeHour(18);
        model.setTravelTimeMinute(30);
        model.setTravelRepeat("10000000");
        SQLiteUtil.save(model);
        return model;
    }

    /**
     * Writes through SQLiteUtil.edit, not save, and sets neither TAG nor mac, so those keep the
     * values the model already holds.
     */
    public static void save(DeviceSettingModel model) {
        SQLiteUtil.edit(model);
    }

    public static void removeAllDevice(String mac) {
        SQLiteUtil.remove(DeviceSettingModel.class, DeviceSettingModel_.mac, mac);
    }

    public static DeviceSettingModel getDeviceSettingModel(String mac) {
        List<DeviceSettingModel> list = SQLiteUtil.checkEqual(DeviceSettingModel.class, mac, DeviceSettingModel_.mac);
        // When no row exists, init runs the same lookup again and then creates the defaults row.
        return list.isEmpty() ? init(mac) : list.get(0);
    }
}
