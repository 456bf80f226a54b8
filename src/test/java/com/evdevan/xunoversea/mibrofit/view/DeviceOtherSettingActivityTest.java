/*
 * Opens the other-settings screen from the band's menu, flips the 12-hour, heart-rate and sport
 * toggles, and checks both the settings the simulated band received and the DeviceSettingModel
 * stored for its MAC.
 */
package com.evdevan.xunoversea.mibrofit.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evdevan.xunoversea.mibrofit.BandHostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;

import org.junit.Test;

/** Other settings (menu 10002) → the band and DeviceSettingModel. */
public class DeviceOtherSettingActivityTest extends BandHostTest {

    @Test
    public void togglesAreStoredAndSentToTheBand() throws Exception {
        connectBand("[]");
        clickMenu(DeviceFeaturesModel.OtherSettings);
        DeviceOtherSettingActivity screen = open(DeviceOtherSettingActivity.class);
        screen.findViewById(R.id.btn_12H).performClick();
        screen.findViewById(R.id.btn_heart_rate).performClick();
        screen.findViewById(R.id.btn_sport).performClick();
        // Half a second lets the writes reach the band before its settings are read.
        idle(500);
        // heart rate monitor, hourly, on-time, screen, 12 h (defaults 1, 0, 1, 1, 0)
        assertArrayEquals(new int[]{0, 0, 1, 1, 1}, band.getSetting("otherSettings"));
        // The sport toggle is not in otherSettings; it travels as index 8 of reminderSwitches and
        // is stored as sportRecognition 0.
        assertEquals(0, band.getSetting("reminderSwitches")[8]);
        DeviceSettingModel stored = JzDeviceSettingDao.getDeviceSettingModel(band.getMac());
        assertEquals(1, stored.getIs12H());
        assertFalse(stored.isHeartRateMonitorControl());
        assertEquals(0, stored.getSportRecognition());
    }
}
