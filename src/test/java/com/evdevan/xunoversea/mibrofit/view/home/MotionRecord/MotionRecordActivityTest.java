/*
 * Checks how sport sessions from the simulated band reach the app. The first test syncs two
 * sessions and reads each back from the month list. Each row of that list holds a grid of the
 * month's sessions, filled in after the row appears. The second test syncs one GPS trace from the
 * stub data file twice, on different days, and compares the stored trace rows not yet uploaded.
 */
package com.evdevan.xunoversea.mibrofit.view.home.MotionRecord;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.BandTraceDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandTraceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.view.home.HealthHostTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;

public class MotionRecordActivityTest extends HealthHostTest {

    /** The sport sessions the band sent, each under its month: distance, time, energy. */
    @Test
    public void monthsListTheBandsSessions() throws Exception {
        long today = dayStart(System.currentTimeMillis());
        long run = today - 48 * HOUR + 7 * HOUR, walk = today - 120 * HOUR + 18 * HOUR;
        // Durations are in seconds: 1800 is 0:30:00 and 3725 is 1:02:05 (3600 + 120 + 5).
        // Distances 2.5 and 6.04 print with two decimals, and 150 and 320 are the energies shown.
        band.addSport(run, 1, 1800, 3000, 150, 2.5f).addSport(walk, 2, 3725, 7000, 320, 6.04f);
        connect();

        MotionRecordActivity records = openCard(DeviceFeaturesModel.MOTION_RECORD, MotionRecordActivity.class);
        RecyclerView months = records.findViewById(R.id.mRecyclerView);
        // The first row is the current month. The walk, five days back, may fall in the month
        // before, and session() finds that row by its title.
        assertEquals(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM"), title(months, 0));
        assertEquals("2.50 0:30:00 150", session(months, run));
        assertEquals("6.04 1:02:05 320", session(months, walk));
    }

    /** Two GPS runs synced together are kept each as the band recorded it: one heart rate a minute, the pace per kilometre, steps and speed. */
    @Test
    public void eachSyncedRunKeepsItsOwnHeartRatesAndPaces() throws Exception {
        // Takes the third element of the first trace in the stub file, which is a list of points
        // with five numbers each.
        JSONArray points = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/band.json")), StandardCharsets.UTF_8))
                .getJSONArray("trace").getJSONArray(0).getJSONArray(2);
        double[][] run = new double[points.length()][5];
        for (int i = 0; i < run.length; i++) for (int j = 0; j < 5; j++) run[i][j] = points.getJSONArray(i).getDouble(j);
        long today = dayStart(System.currentTimeMillis());
        // The same points are recorded at 07:00, three days and two days before today.
        band.addTrace(today - 72 * HOUR + 7 * HOUR, run).addTrace(today - 48 * HOUR + 7 * HOUR, run);
        connect();

        List<String> kept = new ArrayList<>();
        for (BandTraceModel m : BandTraceDao.getNoUpToServiceDateListByAll(MAC)) kept.add(m.getHeartRates() + " " + m.getDistributionSpeeds() + " " + m.getStepCount() + " " + m.getAvgSpeed());
        // 845 m in 295 s: one part-kilometre, 10.3 km/h; the band counts no steps
        assertEquals(Arrays.asList("139;110;127;136 295 0 103.0", "139;110;127;136 295 0 103.0"), kept);
    }

    private static String title(RecyclerView months, int i) {
        return ((TextView) months.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_title)).getText().toString();
    }

    /** The session's row under its month, once the month's records came in. */
    private static String session(RecyclerView months, long start) {
        // Finds the index of the row titled with the session's month.
        String month = DateSupport.toString(start, "yyyy-MM");
        int i = 0;
        while (!title(months, i).equals(month)) i++;
        int row = i;
        // looked up again each time: the reply's redraw may bind the row to another view
        waitFor("the month's sessions", () -> {
            idle(100);
            // The grid's adapter is set once the month's records have arrived.
            return ((GridView) months.getLayoutManager().findViewByPosition(row).findViewById(R.id.mGridView)).getAdapter() != null;
        });
        GridView grid = months.getLayoutManager().findViewByPosition(row).findViewById(R.id.mGridView);
        ListAdapter items = grid.getAdapter();
        for (int j = 0; j < items.getCount(); j++) {
            // Each grid item is built from the adapter and matched on its start time. The time is
            // written as month.day, weekday and hour:minute.
            android.view.View v = items.getView(j, null, grid);
            if (((TextView) v.findViewById(R.id.tv_time)).getText().toString().equals(DateSupport.toString(start, "MM.dd E HH:mm"))) {
                // Only the number before the first space of the energy text is kept.
                return ((TextView) v.findViewById(R.id.tv_title)).getText() + " " + ((TextView) v.findViewById(R.id.tv_duration)).getText()
                        + " " + ((TextView) v.findViewById(R.id.tv_kcal)).getText().toString().split(" ")[0];
            }
        }
        // When nothing matches, the returned text includes the item count, so a failed assertion
        // shows how many sessions came in.
        return "none of " + items.getCount();
    }
}
