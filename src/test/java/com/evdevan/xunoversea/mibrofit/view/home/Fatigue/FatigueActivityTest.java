/*
 * Checks that the fatigue screen header reads the same when loaded after a live sync and when
 * rebuilt offline from the same intent, which makes it read the local store.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Fatigue;

import static org.junit.Assert.assertEquals;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.view.home.HealthHostTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FatigueActivityTest extends HealthHostTest {

    /** Fatigue is worked out by the app from each hour's steps; offline the latest day comes from the local store. */
    @Test
    public void latestDayFromBackendAndOfflineAlike() throws Exception {
        long today = dayStart(System.currentTimeMillis());
        // Two days to work fatigue from: one record 14 hours before today's start with 400 steps,
        // and one at today's start with 100.
        band.addHourly(today - 14 * HOUR, 400, 16, 70, 99, 0, 0).addHourly(today, 100, 4, 70, 95, 0, 0);
        connect();

        FatigueActivity fatigue = openCard(DeviceFeaturesModel.FATIGUE, FatigueActivity.class);
        // This only waits for a value to appear. The equality check below is the real test, not
        // any particular number.
        waitFor("the latest fatigue", () -> !fatigue.tvHighest.getText().toString().isEmpty());
        String online = header(fatigue);

        offline();
        FatigueActivity local = Robolectric.buildActivity(FatigueActivity.class, fatigue.getIntent()).setup().get();
        assertEquals(online, header(local));
    }

    private static String header(FatigueActivity a) {
        return a.tvValue.getText() + " " + a.tvHighest.getText() + " " + a.tvLowest.getText() + " " + a.tvAvg.getText();
    }
}
