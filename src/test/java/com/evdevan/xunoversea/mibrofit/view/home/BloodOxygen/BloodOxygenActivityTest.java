/*
 * Checks that the blood oxygen screen shows the same latest reading, header and month page in two
 * cases: when it loads after a live sync, and when the network is cut and it reads the local
 * store. Hourly records go into the simulated band and connect() binds and syncs it. The screen is
 * then opened from its home card, and its text snapshot is what the offline rebuild must match.
 */
package com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen;

import static org.junit.Assert.assertEquals;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.view.home.HealthHostTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BloodOxygenActivityTest extends HealthHostTest {

    @Test
    public void latestAndMonthFromBackendAndOfflineAlike() throws Exception {
        long today = dayStart(System.currentTimeMillis());
        // The fifth argument is the oxygen value. The record at today's start is the newest, so
        // 98% is the expected latest reading.
        band.addHourly(today - 30 * HOUR, 100, 4, 70, 95, 0, 0).addHourly(today - 29 * HOUR, 100, 4, 70, 99, 0, 0);
        band.addHourly(today, 100, 4, 70, 98, 0, 0);
        connect();

        BloodOxygenActivity oxygen = openCard(DeviceFeaturesModel.BLOOD_OXYGEN, BloodOxygenActivity.class);
        waitFor("the latest reading", () -> oxygen.tvValue.getText().toString().equals("98%"));
        String online = header(oxygen) + bars(period(oxygen, R.id.tv_month), R.id.mNormalBarView);

        offline();
        // The screen is rebuilt from the same intent, so it gets the same extras as the online
        // one.
        BloodOxygenActivity local = Robolectric.buildActivity(BloodOxygenActivity.class, oxygen.getIntent()).setup().get();
        assertEquals(online, header(local) + bars(period(local, R.id.tv_month), R.id.mNormalBarView));
    }

    private static String header(BloodOxygenActivity a) {
        return a.tvValue.getText() + " " + a.tvHighest.getText() + " " + a.tvLowest.getText() + " " + a.tvAvg.getText() + " | ";
    }
}
