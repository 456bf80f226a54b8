/*
 * Checks what a minute tick makes the app send to a connected band. Each check first moves the
 * default time zone so the wall clock shows a chosen minute. A tick at minute 10 starts a one-key
 * measurement that closes a minute later, a tick at minute 2 brings a home sync, and a tick at
 * minute 7 sends nothing. A second test drops the link during a measurement and checks that the
 * next tick at minute 10 measures again. Frames are counted by the command byte at offset 4 of
 * each recorded frame.
 */
package com.evdevan.xunoversea.mibrofit.Receiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.evdevan.xunoversea.mibrofit.BandHostTest;
import com.evdevan.xunoversea.mibrofit.R;

import org.junit.After;
import org.junit.Test;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class TimeChangedReceiverTest extends BandHostTest {

    /**
     * Captured when the test instance is built, before any test shifts the zone, so zoneBack can
     * put the real zone back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void zoneBack() {
        // The default zone is JVM-wide, so without this a shifted zone would leak into every later
        // test.
        TimeZone.setDefault(zone);
    }

    /** A zone in which the wall clock now shows the given minute (the receiver reads the minute). */
    private static void atMinute(int minute) throws InterruptedException {
        long now = System.currentTimeMillis();
        // Example: at 59 000 ms into a minute it sleeps 1 100 ms and lands 100 ms into the next
        // minute, so the minute read here still holds when the receiver reads it.
        if (now % 60000 > 58000) {   // not across a minute's end
            Thread.sleep(60100 - now % 60000);
            now = System.currentTimeMillis();
        }
        // now / 60000 % 60 is the UTC minute. Example: at UTC minute 45 with minute 10 wanted, (10
        // - 45) % 60 = -35, then +60 gives 25 and % 60 gives 25, so the shift is 25 and 45 + 25
        // wraps to minute 10. The final % 60 keeps the shift within 0..59.
        int shift = ((minute - (int) (now / 60000 % 60)) % 60 + 60) % 60;
        // A SimpleTimeZone with only a raw offset in milliseconds and no daylight rules, so
        // Calendar sees exactly the shifted minute.
        TimeZone.setDefault(new SimpleTimeZone(shift * 60000, "tick"));
    }

    private int frames(int cmd) {
        int n = 0;
        // The byte is masked to 0..255 so commands above 0x7F, such as 0x93, compare equal to the
        // int cmd.
        for (byte[] f : band.getFrames()) if ((f[4] & 0xFF) == cmd) n++;
        return n;
    }

    private boolean homeSynced() {
        // The layout's tag must already hold a Boolean; the sync counts as done when it is false.
        // A null tag fails with a NullPointerException on unboxing.
        return !(boolean) main.findViewById(R.id.mPullToRefreshLayout).getTag();
    }

    @Test
    public void minuteTickMeasuresAtTensSyncsHomeAtTwoAndSetsTheBandsClock() throws Exception {
        connectBand();
        runUntil("the sync on connect to end", 30000, this::homeSynced);
        // A baseline taken after the connect sync, so the asserts below count only frames the
        // ticks add.
        int times = frames(0x93);

        atMinute(10);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        runUntil("the one-key measurement", 5000, () -> band.getSetting("measure") != null);
        assertArrayEquals(new int[]{1}, band.getSetting("measure"));
        assertEquals(times + 1, frames(0x93));
        // The tick also sets the band's clock: index 4 of the stored time setting must equal the
        // minute in the shifted zone.
        assertEquals(Calendar.getInstance().get(Calendar.MINUTE), band.getSetting("time")[4]);
        idle(61000);   // the measurement closes a minute later
        assertArrayEquals(new int[]{0}, band.getSetting("measure"));
        runUntil("the home sync after the measurement to end", 30000, this::homeSynced);
        int syncs = frames(0x51);

        atMinute(2);
        new TimeChangedReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_TICK));
        runUntil("the hourly home sync", 5000, () -> frames(0x51) == syncs + 1);
        // The tick at minute 2 adds one more 0x93 frame, as the tick at minute 10 did.
        assertEquals(times + 2, frames(0x93));

        atMinute(7);
        int all = band.getFrames().size();
        new TimeChangedReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_TICK));
        idle(1000);
        // Compares the total count of recorded frames, so any frame at all sent on a minute-7 tick
        // fails the test.
        assertEquals(all, band.getFrames().size());
    }

    @Test
    public void measureAtTensStartsAgainAfterTheLinkDroppedDuringAMeasurement() throws Exception {
        connectBand();
        runUntil("the sync on connect to end", 30000, this::homeSynced);
        atMinute(10);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // Waits for the first 0x32 frame, which marks the measurement as started.
        runUntil("the one-key measurement", 5000, () -> frames(0x32) == 1);

        band.setInRange(false);
        idle(61000);   // the close timer finds no link
        band.setInRange(true);
        Thread.sleep(5000);   // the loop's cooldown after a link counts wall-clock time
        // Reconnects only after the band is back in range and the cooldown has passed.
        link();
        runUntil("the sync on reconnect to end", 30000, this::homeSynced);

        atMinute(10);   // a new receiver: the registered one keeps the zone of its first tick
        new TimeChangedReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_TICK));
        // A second 0x32 frame shows that the measurement dropped with the link did not block a new
        // one.
        runUntil("the next one-key measurement", 5000, () -> frames(0x32) == 2);
        assertArrayEquals(new int[]{1}, band.getSetting("measure"));
    }
}
