/*
 * Builds one week's worth of frame data for the band, pulls it, and checks the week's total,
 * active-day count and per-day average. It compares these on the activity card and on the week
 * page, and reads today's bar from the week chart.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Valid;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.view.home.HealthHostTest;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;

import org.junit.Test;

import java.util.Date;

public class ValidActivityTest extends HealthHostTest {

    /** The week's MET-minutes the band measured (Monday to today) by day, in total and per active day. */
    @Test
    public void weekOfMetMinutes() throws Exception {
        connect();
        int weekday = CommonUtil.getWeek(new Date());
        // Days take every second slot from index 2. Day d goes to slot (d - 1) * 2 + 2, so Sunday,
        // day 7, lands at 14, the last of the 15 ints.
        int[] met = new int[15];
        met[0] = 0x09;
        met[(weekday - 1) * 2 + 2] = 60;
        // On day 1 both writes would hit slot 2, so the extra 30 goes in only when today is later
        // in the week. For example, on day 3 the sums are 60 + 30 = 90 over 2 days, an average of
        // 45.
        if (weekday > 1) met[2] = 30;
        band.sendFrame(0x51, met);
        pull();

        ValidActivity valid = openCard(DeviceFeaturesModel.VALID_ACTIVITY, ValidActivity.class);
        String total = weekday > 1 ? "90" : "60", days = weekday > 1 ? "2" : "1", avg = weekday > 1 ? "45" : "60";
        waitFor("the week's total", () -> valid.tvValue.getText().toString().equals(total));
        assertEquals(days + " " + avg, valid.tvValidCount.getText() + " " + valid.tvAvgMETmin.getText());
        View week = period(valid, R.id.tv_week);
        waitFor("the week page", () -> text(week, R.id.tv_all).equals(total));
        assertEquals(avg, text(week, R.id.tv_avg));
        // The week chart holds one point per day, so today's 60 sits at index weekday - 1.
        assertEquals(60, (int) ((BaseScaleView) week.findViewById(R.id.mNormalBarChart)).getChartData().get(weekday - 1).getY());
    }
}
