/*
 * Drives the alarm list and its detail screen on a connected band. Each return from the detail is
 * replayed as a result delivered to the list. The tests check the band's eight alarm slots, the
 * frame sent for a slot, and the alarms stored as JSON for the band's MAC. The clock field holds
 * the list's controller between helpers, so detail, back and row only work after a test has opened
 * it.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.Clock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.SimulatedBand;
import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.BandHostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.model.ClockModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ClockActivityTest extends BandHostTest {

    private ActivityController<ClockActivity> clock;

    @Test
    public void alarmsAddedEditedToggledAndDeletedFillTheBandsSlots() throws Exception {
        startConnected(new SimulatedBand("Band S1", MAC));
        clock = open(3, ClockActivity.class);

        clock.get().findViewById(R.id.ll_add).performClick();
        detail(7, 30, R.id.tv_repeat_mon);
        // Waits on the last slot, alarm7, so all eight slots are in before checking.
        settle("the 8 slots", () -> band.getSetting("alarm7") != null);
        assertArrayEquals(new int[]{1, 7, 30, 0x01}, band.getSetting("alarm0"));    // on, 07:30, Mondays
        assertArrayEquals(new int[]{0, 0, 0, 0x80}, band.getSetting("alarm7"));     // the free slots: off, once
        // Byte 4 of each frame is its command. In the 0x73 frame, byte 5 (0) comes before the four
        // values held in alarm0.
        byte[] frame = band.getFrames().stream().filter(f -> f[4] == 0x73).findFirst().get();
        assertArrayEquals(new byte[]{(byte) 0xAB, 0, 7, (byte) 0xFF, 0x73, 0, 1, 7, 30, 1}, frame);

        row(0).findViewById(R.id.ll_main).performClick();    // edit
        detail(8, -1, R.id.tv_repeat_sun);
        settle("alarm 0 edited", () -> band.getSetting("alarm0")[1] == 8);
        // Minute -1 keeps 30. Sunday adds 0x40 to Monday's 0x01, giving 0x41.
        assertArrayEquals(new int[]{1, 8, 30, 0x41}, band.getSetting("alarm0"));    // Sundays and Mondays

        row(0).findViewById(R.id.btn_switch).performClick();    // off
        settle("alarm 0 off", () -> band.getSetting("alarm0")[0] == 0);
        // The switch changes the stored copy too, not only the band.
        assertEquals(false, stored()[0].isOpen());

        row(0).findViewById(R.id.ll_main).performClick();
        Intent started = started(ClockDetailActivity.class);
        ClockDetailActivity delete = Robolectric.buildActivity(ClockDetailActivity.class, started).setup().get();
        delete.findViewById(R.id.ll_del).performClick();
        back(started, delete);
        // Deleting puts slot 0 back to the free pattern and leaves the stored list empty.
        settle("alarm 0 deleted", () -> band.getSetting("alarm0")[3] == 0x80);
        assertArrayEquals(new int[]{0, 0, 0, 0x80}, band.getSetting("alarm0"));
        assertEquals(0, stored().length);
    }

    @Test
    public void aNinthAlarmIsRefused() throws Exception {
        startConnected(new SimulatedBand("Band S1", MAC));
        clock = open(3, ClockActivity.class);
        for (int i = 0; i < 8; i++) {
            clock.get().findViewById(R.id.ll_add).performClick();
            // Uses hours 0 to 7, so the last alarm, at hour 7, is the one checked in slot 7 below.
            detail(i, 0, R.id.tv_repeat_fri);
        }
        clock.get().findViewById(R.id.ll_add).performClick();
        // The ninth add click starts no detail screen.
        assertNull(started(ClockDetailActivity.class));
        assertEquals(8, stored().length);
        settle("slot 7", () -> band.getSetting("alarm7") != null && band.getSetting("alarm7")[1] == 7);
    }

    /** The detail screen the click opened: time (a negative value keeps it), a day toggled, saved, back. */
    private void detail(int hour, int min, int day) {
        Intent started = started(ClockDetailActivity.class);
        ClockDetailActivity detail = Robolectric.buildActivity(ClockDetailActivity.class, started).setup().get();
        if (hour >= 0) ((WheelView) detail.findViewById(R.id.wv_time_hour)).selectItem(hour);
        if (min >= 0) ((WheelView) detail.findViewById(R.id.wv_time_min)).selectItem(min);
        detail.findViewById(day).performClick();
        ((ViewGroup) detail.findViewById(R.id.mTopBar)).getChildAt(2).performClick();    // save
        back(started, detail);
    }

    /** The result reaches the list, which shows again as after a return. */
    private void back(Intent started, ClockDetailActivity detail) {
        // Pausing before the result and resuming after follows the order of a real return, so the
        // list refreshes on resume as it would then.
        clock.pause();
        shadowOf(clock.get()).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        clock.resume();
        idle(100);
    }

    private View row(int i) {
        RecyclerView rows = clock.get().findViewById(R.id.mRecyclerView);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Returns the alarms kept on the phone, parsed from the settings row of MAC.
     */
    private ClockModel[] stored() {
        return new Gson().fromJson(JzDeviceSettingDao.getDeviceSettingModel(MAC).getClockJson(), ClockModel[].class);
    }
}
