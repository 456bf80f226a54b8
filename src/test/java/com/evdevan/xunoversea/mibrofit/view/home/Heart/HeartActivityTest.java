/*
 * Drives the heart rate screen end to end, starting from hourly readings on the simulated band
 * that sync up. It then checks the day page, the health tip link, week paging and the offline week
 * against those readings. The week page text captured online is the reference that the screen
 * rebuilt offline must reproduce.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Heart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.home.HealthHostTest;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HeartActivityTest extends HealthHostTest {

    /**
     * A day of heart rates goes up with the sync (setBatchHeartbeat) and comes back through the
     * app's list call: each value in its hour, the day's highest, average and lowest; the week
     * drawn from the backend's list (TempBiz) and, offline, from the local store (JzDeviceBiz)
     * look the same.
     */
    @Test
    public void heartScreenShowsSyncedDaysFromBackendAndOfflineAlike() throws Exception {
        long today = dayStart(System.currentTimeMillis()), yesterday = today - 24 * HOUR;
        // Rates follow 60 + 2 * (h % 12), giving 60, 62 … 82 twice over. So yesterday's highest is
        // 82, its lowest is 60 and its average is 852 / 12 = 71.
        for (int h = 0; h < 24; h++) band.addHourly(yesterday + h * HOUR, 100, 4, 60 + 2 * (h % 12), 97, 0, 0);
        // Today's single reading, 75, is both the latest value and today's highest.
        band.addHourly(today, 100, 4, 75, 97, 0, 0);
        connect();

        HeartActivity heart = openCard(DeviceFeaturesModel.HEARTRATE, HeartActivity.class);
        waitFor("the latest heart rate", () -> heart.tvValue.getText().toString().equals("75"));
        assertEquals("75", heart.tvHighest.getText().toString());
        View day = period(heart, R.id.tv_day);
        // Steps the day page back from today to yesterday.
        day.findViewById(R.id.iv_last).performClick();
        waitFor("yesterday", () -> text(day, R.id.tv_highest).equals("82"));
        assertEquals("71 60", text(day, R.id.tv_avg) + " " + text(day, R.id.tv_lowest));
        java.util.List<com.evdevan.xunoversea.mibrofit.model.BaseChartModel> hours = ((BaseScaleView) day.findViewById(R.id.mBaseScaleView)).getChartData();
        // The day chart holds one point per hour, in hour order.
        for (int h = 0; h < 24; h++) assertEquals(60 + 2 * (h % 12), (int) hours.get(h).getY());

        heart.findViewById(R.id.view_health_tip).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The tip address is the service root from the mibrofit.serviceUrl system property plus
        // the heart rate tip path.
        assertEquals(System.getProperty("mibrofit.serviceUrl") + "/files/tip/heartrate", web.getStringExtra("url"));

        String online = bars(period(heart, R.id.tv_week), R.id.mNormalBarView);
        View week = period(heart, R.id.tv_week);
        String thisWeek = text(week, R.id.tv_day);
        // On the current week there is no later week, so the forward arrow is hidden; it is shown
        // once the page goes back a week.
        assertEquals(View.INVISIBLE, week.findViewById(R.id.iv_right).getVisibility());
        week.findViewById(R.id.iv_last).performClick();
        waitFor("last week", () -> !text(week, R.id.tv_day).equals(thisWeek));
        assertEquals(View.VISIBLE, week.findViewById(R.id.iv_right).getVisibility());
        // Two forward clicks from last week must still land on the current week.
        week.findViewById(R.id.iv_right).performClick();
        week.findViewById(R.id.iv_right).performClick();
        waitFor("this week again", () -> text(week, R.id.tv_day).equals(thisWeek));

        offline();
        HeartActivity offline = Robolectric.buildActivity(HeartActivity.class, heart.getIntent()).setup().get();
        assertEquals(online, bars(period(offline, R.id.tv_week), R.id.mNormalBarView));
    }
}
