/*
 * One host test of what the app does when a bound band links. The setup runs in order: fixed
 * location properties and a firmware offer on the backend, sign-in, binding, the device tab, then
 * link. The test then checks the stored info and settings, the language, profile and clock pushed
 * to the band, the weather, the firmware update dialog, and the band's serial on the backend. The
 * @After method clears the properties again.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.clj.fastble.SimulatedBand;
import com.evdevan.xunoversea.mibrofit.BandHostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.view.dialog.UpBleDeviceDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.StandInServer;

public class JzDeviceBizTest extends BandHostTest {

    @After
    public void noFix() {
        // System properties last for the whole JVM, so they are cleared here or the fixed location
        // would carry into later tests.
        System.clearProperty("mibrofit.fixLat");
        System.clearProperty("mibrofit.fixLng");
    }

    @Test
    public void onConnectTheAppStoresTheBandPushesSettingsChecksFirmwareReportsTheSerialAndSendsWeather() throws Exception {
        System.setProperty("mibrofit.fixLat", "48.8566");
        System.setProperty("mibrofit.fixLng", "2.3522");
        // The backend offers firmware 38, newer than the band's 37 checked below, and the test
        // later waits for the update dialog.
        StandInServer.offerFirmware(38, "1.06", 0);
        startSignedIn(SimulatedBand.fromJson("stubs/data/band.json").setFeatures(0, 0, 1, 0));   // byte 17: weather
        bindOnServer();
        // Tapped before link so the device tab is already shown when the band's info arrives.
        main.findViewById(R.id.ll_tab2).performClick();   // the device tab reports the serial
        link();

        DeviceInfoModel info = JzDeviceInfoDao.getDeviceInfoModel(band.getMac());
        assertEquals(37, info.getBandVersionCode());
        assertEquals(1.05f, info.getOtaVersionCode(), 0.001f);
        assertNotNull(JzDeviceSettingDao.getDeviceSettingModel(band.getMac()));
        // These settings are pushed after the link; the test waits for the clock setting, then
        // reads language and profile.
        runUntil("language, profile and clock on the band", 1000, () -> band.getSetting("time") != null);
        assertArrayEquals(new int[]{1}, band.getSetting("language"));
        assertNotNull(band.getSetting("userInfo"));

        runUntil("the weather on the band", 10000, () -> band.getSetting("weather") != null && band.getSetting("weatherExtremes") != null);
        assertEquals(3, band.getSetting("weather")[0]);

        runUntil("the firmware offer", 10000, () -> ShadowDialog.getLatestDialog() instanceof UpBleDeviceDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Asks the backend's device list directly with the user's token and polls until it lists
        // the band's serial; the IOException is rethrown as an AssertionError because the supplier
        // cannot throw checked exceptions.
        Request list = new Request.Builder().url(JzAppInfo.getServiceUrl() + "/user/auth/device/list").header("token", UserDao.getToken()).build();
        runUntil("the serial on the backend", 10000, () -> {
            try {
                return new OkHttpClient().newCall(list).execute().body().string().contains("\"sn\":\"S1D24F610A3C7E\"");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }
}
