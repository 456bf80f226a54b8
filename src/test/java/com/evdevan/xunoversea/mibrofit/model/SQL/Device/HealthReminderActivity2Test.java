/*
 * Drives the health reminder list and detail screens against a simulated band. Starting from an
 * empty list, it checks that the add button opens the reminder picker, saves a reminder from the
 * detail page, and checks the band's drink-water and reminder-switch settings. It then flips the
 * reminder off from the list and checks both the band and the locally stored reminder JSON.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.SimulatedBand;
import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HealthReminderActivity2Test extends HostTest {

    @Test
    public void addsAReminderFromTheDetailPageAndSwitchesItOnTheBand() throws Exception {
        signIn();
        SimulatedBand band = new SimulatedBand("Band S1", "D2:4F:61:0A:3C:7E");
        connectBand(band);
        HealthReminderActivity2 reminders = Robolectric.buildActivity(HealthReminderActivity2.class,
                new Intent().putExtra("mac", band.getMac())).setup().get();
        // With no reminders yet, the empty-list view is shown.
        assertEquals(View.VISIBLE, reminders.findViewById(R.id.ll_noClock).getVisibility());
        reminders.findViewById(R.id.ll_add).performClick();
        assertEquals(HealthReminderMainActivity.class.getName(),
                shadowOf(reminders).getNextStartedActivity().getComponent().getClassName());

        // Robolectric records started activities without launching them, so the recorded intent is
        // built into a real detail activity here.
        HealthReminderDetailActivity.startDetailActivity(reminders, band.getMac(), 55, null, -1, false);
        Activity detail = Robolectric.buildActivity(HealthReminderDetailActivity.class,
                shadowOf(reminders).getNextStartedActivity()).setup().get();
        ((ViewGroup) detail.findViewById(R.id.mTopBar)).getChildAt(2).performClick();
        // Gives the writes to the band time to finish before its settings are read.
        idle(2000);
        // drink water on, 9:00 to 21:00 every 120 minutes; its switch among the reminder switches
        assertArrayEquals(new int[]{1, 9, 0, 21, 0, 120}, band.getSetting("drinkWater"));
        // Index 1 of the reminder switches is the drink-water switch.
        assertEquals(1, band.getSetting("reminderSwitches")[1]);

        RecyclerView list = reminders.findViewById(R.id.mRecyclerView);
        // An unattached RecyclerView has no child rows until it is measured and laid out by hand.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(0).findViewById(R.id.btn_switch).performClick();
        idle(2000);
        assertEquals(0, band.getSetting("drinkWater")[0]);
        assertEquals(0, band.getSetting("reminderSwitches")[1]);
        // The switch-off was also saved in the device setting's reminder JSON, not only sent to
        // the band.
        assertTrue(JzDeviceSettingDao.getDeviceSettingModel(band.getMac()).getHealthReminderJson().contains("\"open\":false"));
    }
}
