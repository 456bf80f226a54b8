/*
 * Checks weather delivery to a band that reports the weather feature: with the location fixed
 * through system properties, the forecast goes to the band on connect, and the test fetches the
 * same forecast itself through SysNet to compare day by day. It then uses WeatherActivity's
 * switch, stored in JzDeviceSettingDao, to show that an hourly WeatherEvent sends nothing while it
 * is off and that turning it on sends one frame at once.
 */
package com.evdevan.xunoversea.mibrofit.view.Device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.clj.fastble.SimulatedBand;
import com.evdevan.xunoversea.mibrofit.BandHostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.model.Event.WeatherEvent;
import com.evdevan.xunoversea.mibrofit.model.WeatherModel;
import com.evdevan.xunoversea.mibrofit.net.SysNet;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class WeatherActivityTest extends BandHostTest {

    @After
    public void clearFix() {
        System.clearProperty("mibrofit.fixLat");
        System.clearProperty("mibrofit.fixLng");
    }

    @Test
    public void theForecastGoesToTheBandOnConnectAndOnlyWhileTheSwitchIsOn() throws Exception {
        System.setProperty("mibrofit.fixLat", "39.9");
        System.setProperty("mibrofit.fixLng", "116.41");
        startConnected(new SimulatedBand("Band S1", MAC).setFeatures(0, 0, 1, 0));    // byte 17: has weather
        settle("the forecast on connect", () -> band.getSetting("weather") != null && band.getSetting("weatherExtremes") != null);
        List<WeatherModel> forecast = new ArrayList<>();
        new SysNet().getWeather(39.9, 116.41, 3, new SysNet.OnGetWeatherCallBack() {
            public void onSuccess(List<WeatherModel> list) { forecast.addAll(list); }
            public void onFail(int code, String msg) { fail(msg); }
        });
        waitFor("the backend's forecast", () -> !forecast.isEmpty());
        int[] sent = band.getSetting("weather");
        // sent[0] is the day count, followed by three ints per day.
        assertEquals(forecast.size(), sent[0]);
        for (int i = 0; i < sent[0]; i++) {
            WeatherModel day = forecast.get(i);
            // Day i sits at sent[1+3i] to sent[3+3i]: code, max and min, the temperatures masked
            // to one unsigned byte, so a minimum of -5 is expected as 251.
            assertArrayEquals(new int[]{day.getCode(), day.getMax() & 0xFF, day.getMin() & 0xFF}, java.util.Arrays.copyOfRange(sent, 1 + i * 3, 4 + i * 3));
        }

        WeatherActivity screen = open(1, WeatherActivity.class).get();
        // Weather frames sent so far, the baseline the later counts are compared with.
        int pushed = weatherFrames();
        screen.findViewById(R.id.btn_weather).performClick();    // off
        assertFalse(JzDeviceSettingDao.getDeviceSettingModel(MAC).isWeatherControl());
        EventBus.getDefault().post(new WeatherEvent());           // the hourly push
        // Thirty rounds of 100 ms idle plus 20 ms real sleep give three seconds of looper time
        // along with real time for the backend's answer.
        for (int i = 0; i < 30; i++) {    // 3 s, with time for the backend to answer
            idle(100);
            Thread.sleep(20);
        }
        assertEquals(pushed, weatherFrames());
        screen.findViewById(R.id.btn_weather).performClick();    // on: sent at once
        assertTrue(JzDeviceSettingDao.getDeviceSettingModel(MAC).isWeatherControl());
        settle("the forecast again", () -> weatherFrames() == pushed + 1);
    }

    /**
     * Counts received frames whose byte at index 4 is 0x85, the frame this test takes as a weather
     * push.
     */
    private int weatherFrames() {
        return (int) band.getFrames().stream().filter(f -> f[4] == (byte) 0x85).count();
    }
}
