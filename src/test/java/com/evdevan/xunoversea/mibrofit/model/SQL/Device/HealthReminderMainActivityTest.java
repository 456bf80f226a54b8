/*
 * Drives the health-reminder screens on a connected band through clicks and wheel picks, then
 * reads what reached the band and what was stored for its MAC. With an empty feature list the menu
 * opens the tile screen, which leads to a type list and then a detail form. With the numbered list
 * it opens the single older screen, whose rows open a dialog or the day picker.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.BandHostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.view.dialog.SetHrDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Health reminders, on the screens the band's feature list (63) picks. */
public class HealthReminderMainActivityTest extends BandHostTest {

    /**
     * Lays the list out in a 1080 by 4000 box before asking for a row, because the list only
     * creates view holders for laid-out positions. Without the layout,
     * findViewHolderForAdapterPosition returns null and the chained itemView throws. The tall box
     * keeps position 3 in reach.
     */
    private static View row(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * On these screens the save action is the top bar's third child, so the index breaks if the
     * bar's children are reordered.
     */
    private static View saveMenu(View topBar) {
        return ((ViewGroup) topBar).getChildAt(2);
    }

    @Test
    public void newScreensEditAndAddRemindersOnTheBand() throws Exception {
        connectBand("[]");
        clickMenu(DeviceFeaturesModel.HealthReminder);
        HealthReminderMainActivity types = open(HealthReminderMainActivity.class);
        // the sedentary tile, then its one reminder (seeded by the main screen), then 45 min from 8:00
        row(types.findViewById(R.id.rv_reminder_type), 0, R.id.iv_reminder_type).performClick();
        HealthReminderTypeActivity sit = open(HealthReminderTypeActivity.class);
        row(sit.findViewById(R.id.mRecyclerView), 0, R.id.ll_main).performClick();
        HealthReminderDetailActivity detail = open(HealthReminderDetailActivity.class);
        detail.findViewById(R.id.tv_interval_45).performClick();
        ((WheelView) detail.findViewById(R.id.wv_time_start_hour)).selectItem(8);
        saveMenu(detail.findViewById(R.id.mTopBar)).performClick();
        idle(500);
        // Only the start hour (wheel item 8) and the 45-minute interval are set here. The other
        // values are whatever the form already held, and the leading 1 matches reminder switch 0,
        // which is checked next.
        assertArrayEquals(new int[]{1, 8, 0, 21, 0, 45}, band.getSetting("sedentary"));
        assertEquals(1, band.getSetting("reminderSwitches")[0]);
        assertEquals(true, JzDeviceSettingDao.getDeviceSettingModel(band.getMac()).getHealthReminderJson().contains("\"interval\":45"));

        // a second sport reminder at 7:15: the band gets every sport slot again
        close(detail);
        // Both the detail and the type screen are closed, so the next row lookup runs on the tile
        // list, which is in front again.
        close(sit);
        row(types.findViewById(R.id.rv_reminder_type), 3, R.id.iv_reminder_type).performClick();
        HealthReminderTypeActivity sport = open(HealthReminderTypeActivity.class);
        sport.findViewById(R.id.ll_add).performClick();
        HealthReminderDetailActivity add = open(HealthReminderDetailActivity.class);
        ((WheelView) add.findViewById(R.id.wv_time_hour)).selectItem(7);
        ((WheelView) add.findViewById(R.id.wv_time_min)).selectItem(15);
        add.findViewById(R.id.tv_repeat_everyday).performClick();
        saveMenu(add.findViewById(R.id.mTopBar)).performClick();
        idle(500);
        // Slot 0 keeps the reminder that was already there. The new one goes to slot 1 with 7:15
        // from the wheels and the low seven bits set by the everyday button. Slot 7, still empty,
        // is asserted to show that the whole set was written.
        assertArrayEquals(new int[]{0, 18, 30, 0b10000000}, band.getSetting("reminder0.0"));
        assertArrayEquals(new int[]{1, 7, 15, 0b01111111}, band.getSetting("reminder0.1"));
        assertArrayEquals(new int[]{0, 0, 0, 0b10000000}, band.getSetting("reminder0.7"));
        assertEquals(1, band.getSetting("reminderSwitches")[4]);
    }

    @Test
    public void oldScreenSendsIntervalAndRepeatToTheBand() throws Exception {
        connectBand("[4,11,13,14,15,17,21,55,56,57,58,59,60,61]");
        clickMenu(DeviceFeaturesModel.HealthReminder);
        HealthReminderActivity screen = open(HealthReminderActivity.class);
        // the sedentary interval row: SetHrDialog, 45 min
        ((ViewGroup) screen.findViewById(R.id.ll_reminder_sit)).getChildAt(1).performClick();
        SetHrDialog dialog = (SetHrDialog) ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wv_value1)).selectItem(1);
        // Item 1 of the dialog's first wheel, confirmed here, is the pick that yields the 45
        // asserted below.
        dialog.findViewById(R.id.tv_confirm).performClick();
        idle(500);
        assertArrayEquals(new int[]{1, 9, 0, 22, 0, 45}, band.getSetting("sedentary"));

        // the sport reminder's repeat row: DayRepeatActivity, Monday
        ((ViewGroup) screen.findViewById(R.id.ll_reminder_sport)).getChildAt(6).performClick();
        DayRepeatActivity days = open(DayRepeatActivity.class);
        ((CheckBox) days.findViewById(R.id.cb_mon)).setChecked(true);
        // The back press hands the ticked day to the reminder screen. The stored repeat string is
        // the same mask written as eight binary digits, with Monday as the lowest bit.
        days.onBackPressed();
        idle(500);
        assertArrayEquals(new int[]{0, 18, 30, 0b00000001}, band.getSetting("reminder0.0"));
        assertEquals("00000001", JzDeviceSettingDao.getDeviceSettingModel(band.getMac()).getSportRepeat());
    }
}
