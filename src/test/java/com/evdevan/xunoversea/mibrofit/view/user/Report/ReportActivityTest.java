/*
 * Feeds one hourly sample at today's midnight and opens the report from the Mine tab. The test
 * walks the four pager pages and checks each page's four row titles and where today's 300 steps
 * sit on the steps chart. It then shares the report and checks that the chooser's wrapped intent
 * carries a stream.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareReportActivity;
import com.evdevan.xunoversea.mibrofit.view.home.HealthHostTest;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

public class ReportActivityTest extends HealthHostTest {

    /** From the mine tab: steps, sleep, heart rate and SpO2 of a day, week, month and year; then shared. */
    @Test
    public void fourPeriodsFromTheBackendAndShare() throws Exception {
        band.addHourly(dayStart(System.currentTimeMillis()), 300, 12, 75, 98, 0, 0);
        connect();
        main.findViewById(R.id.ll_tab4).performClick();
        idle(10);
        main.findViewById(R.id.view_report).performClick();
        ReportActivity report = open(ReportActivity.class);
        ViewPager pager = report.findViewById(R.id.mViewPager);

        Calendar c = Calendar.getInstance();
        // These are the chart indexes for today on each page: hour 0 on the day page, weekday - 1
        // on the week page, day of month - 1 on the month page, and the zero-based month on the
        // year page. For example, on the 15th the month slot is 14.
        int[] slot = {0, CommonUtil.getWeek(new Date()) - 1, c.get(Calendar.DAY_OF_MONTH) - 1, c.get(Calendar.MONTH)};
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i);
            // The pager's fragments are found by the tag format "android:switcher:<pager
            // id>:<position>".
            RecyclerView rows = report.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + i).getView().findViewById(R.id.mRecyclerView);
            waitFor("the report", () -> rows.getAdapter().getItemCount() == 4);
            StringBuilder titles = new StringBuilder();
            // Each row is scrolled into view so findViewByPosition can find it. Inserting at the
            // front keeps the titles in order 0 to 3.
            for (int k = 3; k >= 0; k--) {
                rows.scrollToPosition(k);
                idle(10);
                titles.insert(0, text(rows.getLayoutManager().findViewByPosition(k), R.id.tv_title) + " ");
            }
            assertEquals(StringDao.getString("qinyou_jibu") + " " + StringDao.getString("shuimian") + " " + StringDao.getString("home_xinlv") + " " + StringDao.getString("home_xueyang") + " ", titles.toString());
            // Row 0 holds the steps chart.
            assertEquals(300, (int) ((BaseScaleView) rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.mNormalBarChart)).getChartData().get(slot[i]).getY());
        }

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((ViewGroup) report.findViewById(R.id.mTopBar)).getChildAt(2).performClick();
        ShareReportActivity share = open(ShareReportActivity.class);
        ((ViewGroup) share.findViewById(R.id.mTopBar)).getChildAt(2).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The chooser wraps the send intent, and the report image is attached as its stream.
        assertNotNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
