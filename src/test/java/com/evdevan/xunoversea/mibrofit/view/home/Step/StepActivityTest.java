/*
 * Checks the step screen against hourly samples fed to the simulated band before connecting. The
 * first test reads yesterday's hourly bars, total and average after paging back from today. It
 * then checks that the week, month and year pages include yesterday only when yesterday falls in
 * the same period. The other two tests cover the first hour after midnight and the distance unit
 * label stored in the user profile.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Step;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.view.home.HealthHostTest;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;

import org.junit.Test;

import java.util.Calendar;
import java.util.List;

public class StepActivityTest extends HealthHostTest {

    /** Each hour's steps (worked out from the band's running totals; 9:00 has no sample) by day, week, month and year. */
    @Test
    public void stepsByPeriodWithPaging() throws Exception {
        long today = dayStart(System.currentTimeMillis()), yesterday = today - 24 * HOUR;
        // Yesterday has samples at 8:00 and 10:00 and today has one at midnight. These make a
        // 4000-step yesterday and a 300-step today.
        band.addHourly(yesterday + 8 * HOUR, 1000, 40, 0, 0, 0, 0)
                .addHourly(yesterday + 10 * HOUR, 3000, 120, 0, 0, 0, 0).addHourly(today, 300, 12, 0, 0, 0, 0);
        connect();

        main.findViewById(R.id.layout_step).performClick();
        StepActivity steps = open(StepActivity.class);
        assertEquals("300", text(steps, R.id.tv_step));
        View day = period(steps, R.id.tv_day);
        // Yesterday's 4000 steps beat today's 300, so the best-day label shows yesterday's total
        // even while today's page is open.
        waitFor("the best day", () -> text(day, R.id.tv_maxStep).startsWith("4000"));
        assertEquals(View.INVISIBLE, day.findViewById(R.id.iv_right).getVisibility());
        day.findViewById(R.id.iv_last).performClick();
        waitFor("yesterday", () -> text(day, R.id.tv_allStep).equals("4000"));
        List<BaseChartModel> hours = ((BaseScaleView) day.findViewById(R.id.mNormalBarChart)).getChartData();
        // Hour 9 has no sample and shows 0, and the average is 4000 / 2 = 2000, taken over the two
        // hours with steps.
        assertEquals("1000 0 3000 2000", (int) hours.get(8).getY() + " " + (int) hours.get(9).getY() + " " + (int) hours.get(10).getY() + " " + text(day, R.id.tv_avgStep));

        Calendar c = Calendar.getInstance();
        int[] tabs = {R.id.tv_week, R.id.tv_month, R.id.tv_year};
        // Yesterday shares today's week unless today is Monday, today's month unless today is the
        // 1st, and today's year unless today is 1 January. For example, on a Monday the week total
        // is only today's 300, while the month total is 4300.
        boolean[] withYesterday = {c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY, c.get(Calendar.DAY_OF_MONTH) != 1, c.get(Calendar.DAY_OF_YEAR) != 1};
        for (int i = 0; i < tabs.length; i++) {
            View page = period(steps, tabs[i]);
            String total = withYesterday[i] ? "4300" : "300";
            waitFor("the period's total", () -> text(page, R.id.tv_allStep).equals(total));
        }
    }

    /** The band's running total starts again at midnight: today's first hour keeps its steps though yesterday ended higher. */
    @Test
    public void theFirstHourAfterMidnightShowsItsStepsAfterAHigherEveningTotal() throws Exception {
        long today = dayStart(System.currentTimeMillis());
        // The 23:00 sample of 1000 is higher than midnight's 300, yet hour 0 and the average both
        // stay 300.
        band.addHourly(today - HOUR, 1000, 40, 0, 0, 0, 0).addHourly(today, 300, 12, 0, 0, 0, 0);
        connect();

        main.findViewById(R.id.layout_step).performClick();
        View day = period(open(StepActivity.class), R.id.tv_day);
        waitFor("today's hours", () -> !text(day, R.id.tv_avgStep).isEmpty());
        List<BaseChartModel> hours = ((BaseScaleView) day.findViewById(R.id.mNormalBarChart)).getChartData();
        assertEquals("300 300", (int) hours.get(0).getY() + " " + text(day, R.id.tv_avgStep));
    }

    /** With imperial units the distance, given in miles, is labelled in miles. */
    @Test
    public void imperialUnitsLabelTheDistanceInMiles() throws Exception {
        connect();
        UserModel user = UserDao.getUser();
        // The unit is saved through UserDao before the step screen opens, so the screen reads the
        // changed value when it is created.
        user.setUnit(2);
        UserDao.editUser(user);

        main.findViewById(R.id.layout_step).performClick();
        assertEquals("Distance/mi", text(open(StepActivity.class), R.id.tv_distanceUnit));
    }
}
