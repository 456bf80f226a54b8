/*
 * Covers the home fragment with a bound band, and the immunity screen fed directly through the
 * backend. The first test syncs one hourly record and checks the step total and the heart card. It
 * then opens the customize screen for result, deletes the heart card and drags blood oxygen above
 * sleep. After saving, it hands the result back by hand so the home list reorders. The second test
 * posts two immunity readings to the backend and reads them off the day chart and the week range.
 */
package com.evdevan.xunoversea.mibrofit.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.SimulatedBand;
import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshHomeEvent;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.home.Immunity.ImmunityActivity;
import com.evdevan.xunoversea.mibrofit.view.home.Sleep.SleepActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

public class HomeFragmentTest extends HostTest {

    /** The row of the list whose title reads title, laid out now, or null. */
    static View card(View root, String title) {
        // Measuring the list and laying it out in a 1080 by 5000 area binds and positions its rows
        // before they are searched. This lets rows further down be found too.
        RecyclerView list = root.findViewById(R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_title);
            // A row carries its title in either tv_title or tv_name.
            if (t == null) t = list.getChildAt(i).findViewById(R.id.tv_name);
            if (t.getText().toString().equals(title)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void syncsTheBandShowsItsCardsAndHidesAndMovesThoseChosenInSettings() throws Exception {
        Intent mainIntent = signIn();
        loadLanguage();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        // Setting hour and minute leaves the seconds as they were. Rounding down to a whole minute
        // clears them along with the milliseconds, which gives today's midnight.
        long today = c.getTimeInMillis() / 60000 * 60000;
        connectBand(new SimulatedBand("Band S1", "D2:4F:61:0A:3C:7E").addHourly(today, 500, 20, 70, 98, 0, 0));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        HomeFragment home = new HomeFragment();
        // commitNow attaches the new fragment at once, so its view exists on the next line.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout, home).commitNow();
        View root = home.getView();
        // the sync time is saved once the upload and the home summary after it are done (the
        // summary the page asks for on opening may answer in the middle of the sync)
        String synced = DeviceKeyInfo.getLastRefreshBandTimestampKey("D2:4F:61:0A:3C:7E");
        // Posting RefreshHomeEvent starts the sync. The wait ends once the band's sync time is
        // saved.
        EventBus.getDefault().post(new RefreshHomeEvent());
        waitFor("the sync and the upload", () -> {
            idle(500);
            return PreferencesUtils.getLong(app, synced, -1) != -1;
        });
        assertEquals("500", ((TextView) root.findViewById(R.id.tv_step)).getText().toString());
        assertEquals("70", ((TextView) card(root, "Heart rate").findViewById(R.id.tv_value1)).getText().toString());

        root.findViewById(R.id.iv_set).performClick();
        // The settings screen is started for result, and its result code is handed to the main
        // screen with receiveResult further down.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        Activity customize = Robolectric.buildActivity(CustomizeHomeActivity.class, settings.intent).setup().get();
        View screen = customize.getWindow().getDecorView();
        card(screen, "Heart rate").findViewById(R.id.iv_del).performClick();
        // blood oxygen, held, is dragged up over sleep, the row above it
        View oxygen = card(screen, "Blood oxygen");
        RecyclerView rows = customize.findViewById(R.id.mRecyclerView);
        // Touches the middle of the row. After a long press, two moves and a release land one row
        // height plus 10 pixels higher, over the row above.
        float x = oxygen.getWidth() / 2f, y = oxygen.getTop() + oxygen.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(ViewConfiguration.getLongPressTimeout() + 200);
        for (int action : new int[]{MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y - oxygen.getHeight() - 10, 0));
        }
        ((ViewGroup) customize.findViewById(R.id.mTopBar)).getChildAt(2).performClick();
        // The third top bar child finishes the customize screen, leaving a result code.
        assertTrue(customize.isFinishing());
        shadowOf(main).receiveResult(settings.intent, shadowOf(customize).getResultCode(), null);
        assertTrue(card(root, "Heart rate") == null && card(root, "Sleep") != null);
        RecyclerView cards = root.findViewById(R.id.mRecyclerView);
        // The adapter positions show blood oxygen now ahead of sleep.
        assertTrue(cards.getChildAdapterPosition(card(root, "Blood oxygen")) < cards.getChildAdapterPosition(card(root, "Sleep")));
        card(root, "Sleep").findViewById(R.id.ll_main).performClick();
        assertEquals(SleepActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void immunityShowsTheDayAndTheWeekTheBackendHolds() throws Exception {
        signIn();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        // Dividing by 60000 and multiplying by 60 turns milliseconds into seconds, rounded down to
        // the minute; for example, 90,061,000 ms becomes 90,060 s. The readings at 8 and 9 hours
        // are offsets in seconds as well.
        long today = c.getTimeInMillis() / 60000 * 60;
        backend("POST", "/health/auth/setBatchImmunity?mac=D2:4F:61:0A:3C:7E", UserDao.getToken(),
                "[{\"timestamp\":" + (today + 8 * 3600) + ",\"value\":80},{\"timestamp\":" + (today + 9 * 3600) + ",\"value\":90}]");

        ImmunityActivity immunity = Robolectric.buildActivity(ImmunityActivity.class,
                new Intent().putExtra("mac", "D2:4F:61:0A:3C:7E")).setup().get();
        LineChart day = immunity.findViewById(R.id.mLineChart);
        // Waits until the day chart holds data that peaks at the later reading, 90.
        waitFor("the day's readings", () -> day.getData() != null && day.getData().getYMax() == 90);
        immunity.findViewById(R.id.tv_week).performClick();
        TextView highest = immunity.findViewById(R.id.tv_highest);
        // The week page's range spans both readings: highest 90, lowest 80.
        waitFor("the week's range", () -> highest.getText().toString().equals("90"));
        assertEquals("80", ((TextView) immunity.findViewById(R.id.tv_lowest)).getText().toString());
    }
}
