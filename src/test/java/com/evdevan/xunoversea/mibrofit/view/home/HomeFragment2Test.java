package com.evdevan.xunoversea.mibrofit.view.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareHomeActivity;
import com.evdevan.xunoversea.mibrofit.view.app.setting.UnitActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonBottomTipDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

import java.util.Calendar;
import java.util.Date;

public class HomeFragment2Test extends HealthHostTest {

    @Test
    public void pullSyncsBandThroughBackendToHomeCards() throws Exception {
        long first = connect();
        // date() yields the five fields that the band's syncHourly setting holds, so this shows
        // the first sync reaching back seven days from its own saved time.
        assertArrayEquals("first sync asks 7 days back", date(first - 7 * 24 * HOUR), band.getSetting("syncHourly"));

        long now = System.currentTimeMillis(), today = dayStart(now), hour = now - now % HOUR;
        band.addHourly(today, 400, 16, 70, 96, 0, 0);
        // hour is the start of the current hour, and in the day's first hour it equals today. So a
        // second record is added only later in the day, which is why the step, heart and oxygen
        // expectations branch on hour > today (400 + 600 = 1000 steps).
        if (hour > today) band.addHourly(hour, 600, 24, 88, 98, 0, 0);
        long sleep = now - now % 60000 - 9 * HOUR;
        band.addSleep(sleep, 1, 360).addSleep(sleep + HOUR, 2, 120);
        // A 1800 second session is what the first card renders as 30 min 0 s.
        band.addSport(now - now % 60000 - 5 * HOUR, 1, 1800, 3000, 150, 2.5f);
        int[] met = new int[14];
        // There are fourteen values, two per weekday, and only today's index (getWeek - 1) * 2 + 1
        // is set. For example, that index is 5 when getWeek returns 3, and card 5 shows the 45.
        met[(CommonUtil.getWeek(new Date()) - 1) * 2 + 1] = 45;
        band.sendFrame(0x51, concat(new int[]{0x09}, met));

        pull();
        // The next window starts one day before the time saved by the first sync.
        assertArrayEquals("later syncs ask from the last one less a day", date(first - 24 * HOUR), band.getSetting("syncHourly"));
        // After the pull, no rows of that kind, no step rows and no sport sessions for the band
        // are left waiting for upload.
        assertTrue(DeviceOtherDataDao.getNoUpToServiceDateListByAll("心率").isEmpty());
        assertTrue(DeviceStepDao.getNoUpToServiceDateListByAll().isEmpty());
        assertTrue(BandSportDao.getNoUpToServiceDateListByAll(MAC).isEmpty());

        assertEquals(String.valueOf(hour > today ? 1000 : 400), text(main.findViewById(R.id.tv_step)));
        RecyclerView cards = main.findViewById(R.id.mRecyclerView);
        // Connecting with "[]" uses the product's own feature list, which gives seven cards here.
        assertEquals(7, cards.getChildCount());
        assertEquals("30 min 0 s", card(cards, 0, R.id.tv_value1, R.id.tv_unit1, R.id.tv_value2, R.id.tv_unit2, R.id.tv_value3, R.id.tv_unit3));
        assertEquals(hour > today ? "88" : "70", card(cards, 1, R.id.tv_value2));
        assertEquals("6 0", card(cards, 2, R.id.tv_value1, R.id.tv_value2));
        // With only one reading the second field is empty, which leaves a trailing space that trim
        // removes.
        assertEquals(hour > today ? "96 98" : "96", card(cards, 3, R.id.tv_value1, R.id.tv_value2).trim());
        assertEquals("45", card(cards, 5, R.id.tv_value1));
    }

    @Test
    public void homeShowsStateStepsInTheUnitCardsNoticeAndShares() throws Exception {
        StandInServer.notice("Service pause on Sunday night");
        // The feature list [5, 7] yields exactly two cards, with view types 5 and 7 in that order.
        connect("[5, 7]");
        TextView status = main.findViewById(R.id.tv_status);
        assertEquals("Band S1", status.getText().toString());
        RecyclerView cards = main.findViewById(R.id.mRecyclerView);
        assertEquals(2, cards.getChildCount());
        assertEquals(5, cards.getChildViewHolder(cards.getChildAt(0)).getItemViewType());
        assertEquals(7, cards.getChildViewHolder(cards.getChildAt(1)).getItemViewType());

        CommonBottomTipDialog notice = null;
        // The notice is the last shown dialog of that type that is still on screen.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CommonBottomTipDialog && d.isShowing()) notice = (CommonBottomTipDialog) d;
        assertEquals("Service pause on Sunday night", text(notice.findViewById(R.id.tv_tip_content)));
        ((ViewGroup) notice.findViewById(R.id.ll_tip_buttons)).getChildAt(0).performClick();
        assertFalse(notice.isShowing());
        // Tapping the first button dismisses the notice and stores its text under
        // sp_key_notice_data.
        assertEquals("Service pause on Sunday night", PreferencesUtils.getString(app, "sp_key_notice_data", ""));

        band.addHourly(dayStart(System.currentTimeMillis()), 2000, 80, 0, 0, 0, 0);
        pull();
        // 2000 steps show as 1.68 in the kilometre unit. The record's second argument, 80, appears
        // in the energy field.
        assertEquals("2000 1.68 80", text(main.findViewById(R.id.tv_step)) + " " + text(main.findViewById(R.id.tv_distance)) + " " + text(main.findViewById(R.id.tv_kcal)));
        assertEquals(StringDao.getString("unit_gongli"), text(main.findViewById(R.id.tv_distance_unit)));
        UnitActivity unit = Robolectric.buildActivity(UnitActivity.class).setup().get();
        unit.findViewById(R.id.ll_item2).performClick();
        waitFor("the unit saved", () -> UserDao.getUser().getUnit() == 2);
        // Unit 2 turns the same 1.68 km into miles: 1.68 / 1.609 is about 1.04.
        assertEquals("1.04 " + StringDao.getString("mile"), text(main.findViewById(R.id.tv_distance)) + " " + text(main.findViewById(R.id.tv_distance_unit)));

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.iv_share).performClick();
        ShareHomeActivity share = Robolectric.buildActivity(ShareHomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((ViewGroup) share.findViewById(R.id.mTopBar)).getChildAt(2).performClick();
        // The third child of the share screen's top bar starts a chooser whose inner intent
        // carries the stream to share.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        band.setInRange(false);
        idle(100);
        assertEquals(StringDao.getString("device_wulianjie"), status.getText().toString());
    }

    private static String card(RecyclerView cards, int i, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) s.append(s.length() > 0 ? " " : "").append(text(cards.getChildAt(i).findViewById(id)));
        return s.toString();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Returns five fields in the local time zone: year less 2000, month counted from 1, day, hour
     * and minute.
     */
    private static int[] date(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return new int[]{c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
    }

    private static int[] concat(int[] a, int[] b) {
        int[] c = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }
}
