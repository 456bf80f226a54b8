/*
 * Feeds one night of sleep records to the simulated band, connects, and opens the sleep card. It
 * then checks the night's durations first on the day page, after paging back from today's empty
 * day, and then on the week page. times joins the four duration views into one string, so each
 * page is compared in a single assertion.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Sleep;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.view.home.HealthHostTest;
import com.evdevan.xunoversea.mibrofit.widget.time.HHmmView;

import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import org.junit.Test;

import java.util.Date;

import leo.work.support.Support.Common.DateSupport;

public class SleepActivityTest extends HealthHostTest {

    /** A night's records from the band (from 20:49) come back from the backend as deep, light and awake time. */
    @Test
    public void nightsByDayAndWeekWithPaging() throws Exception {
        // dayStart gives today's midnight, and 27 hours and 11 minutes before it is 20:49 on the
        // day before yesterday. The last record ends 9 hours later, on yesterday morning, which
        // leaves today's page empty.
        long night = dayStart(System.currentTimeMillis()) - 27 * HOUR - 11 * 60000;
        band.addSleep(night, 1, 480).addSleep(night + HOUR, 2, 90).addSleep(night + 4 * HOUR, 2, 60);
        band.addSleep(night + 8 * HOUR + 30 * 60000, 1, 30);
        connect();

        SleepActivity sleep = openCard(DeviceFeaturesModel.SLEEP, SleepActivity.class);
        View day = period(sleep, R.id.tv_day);
        waitFor("last night", () -> day.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        // Today is the newest day, so there is no later page to move to.
        assertEquals(View.INVISIBLE, day.findViewById(R.id.iv_right).getVisibility());
        day.findViewById(R.id.iv_last).performClick();
        waitFor("the night before", () -> !times(day).startsWith("--"));
        // The expected figures are sums of the records: 480 + 30 = 510 minutes in all, 90 + 60 =
        // 150 deep, and 510 - 150 = 360 light.
        assertEquals("8h30min 2h30min 6h0min 30min", times(day));
        assertEquals(DateSupport.toString(night, "yyyy/MM/dd"), text(day, R.id.tv_day));

        View week = period(sleep, R.id.tv_week);
        // When getWeek returns 1, the current week's page does not hold the night, so the test
        // pages back once.
        if (CommonUtil.getWeek(new Date()) == 1) week.findViewById(R.id.iv_last).performClick();
        waitFor("the week", () -> !times(week).startsWith("--"));
        assertEquals("8h30min 2h30min 6h0min 30min", times(week));
    }

    /**
     * A page without data shows text starting with "--", which is why the waits check that prefix.
     */
    private static String times(View page) {
        return ((HHmmView) page.findViewById(R.id.view_time_all)).getText() + " " + ((HHmmView) page.findViewById(R.id.view_time_deep)).getText()
                + " " + ((HHmmView) page.findViewById(R.id.view_time_shallow)).getText() + " " + ((HHmmView) page.findViewById(R.id.view_time_sober)).getText();
    }
}
