/*
 * Opens MainActivity three times with the same signed-in intent and treats the value under
 * sp_key_health_tip_timestamp as the record of each fetch: the first opening fetches and stores
 * the tip addresses, a second within a second leaves the timestamp unchanged, and a timestamp
 * pushed back a day brings another fetch.
 */
package com.evdevan.xunoversea.mibrofit.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.dao.HealthTipDao;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityHealthTipTest extends HostTest {

    /**
     * One hour in milliseconds, 3,600,000.
     */
    private static final long HOUR = 3600000L;

    /** The tips (a page address per kind) are asked for on opening, at most once a day, and kept. */
    @Test
    public void healthTipsFetchedAtMostOnceADayAndStored() throws Exception {
        Intent main = signIn();
        Robolectric.buildActivity(MainActivity.class, main).setup();
        waitFor("the tips", () -> fetched() > 0);
        long first = fetched();
        assertEquals(System.getProperty("mibrofit.serviceUrl") + "/files/tip/step", HealthTipDao.getHealthTipModel().getStep());
        assertEquals(System.getProperty("mibrofit.serviceUrl") + "/files/tip/heartrate", HealthTipDao.getHealthTipModel().getHeartrate());

        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Spins on real time for one second, giving the second opening time to fetch if it were
        // going to.
        long end = System.nanoTime() + 1000000000L;
        waitFor("a second", () -> System.nanoTime() > end);
        assertEquals(first, fetched());

        // With first = T the stored value becomes T - 86,400,000; a new fetch writes the current
        // time, at least T, which ends the wait.
        PreferencesUtils.putLong(app, "sp_key_health_tip_timestamp", first - 24 * HOUR);    // a day ago
        Robolectric.buildActivity(MainActivity.class, main).setup();
        waitFor("the tips again", () -> fetched() >= first);
    }

    private long fetched() {
        return PreferencesUtils.getLong(app, "sp_key_health_tip_timestamp", 0);
    }
}
