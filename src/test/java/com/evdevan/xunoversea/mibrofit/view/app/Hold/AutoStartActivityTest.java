/*
 * Checks the guides against the maker ShadowBuild reports: for Xiaomi the auto-start, power-saving
 * and lock guides list 5, 5 and 1 steps and the auto-start button opens a com.miui.securitycenter
 * screen; for an unknown maker the auto-start guide lists no steps, shows a tip and opens the
 * app's details settings. A second test checks OnePxActivity's 1x1 window and that it finishes on
 * the "finish" broadcast.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Hold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;

public class AutoStartActivityTest extends HostTest {

    /** Opened without a window: the rows' pictures would be fetched from the maker's hosts. */
    private static Activity openWithoutWindow(Class<? extends Activity> guide) {
        // Runs create, start and resume but not visible(), which setup() would add.
        return Robolectric.buildActivity(guide).create().start().resume().get();
    }

    private static int steps(Activity guide) {
        // A guide's step count is the item count of its RecyclerView's adapter.
        return ((RecyclerView) guide.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void guidesListTheMakersStepsAndOpenItsSettings() {
        loadLanguage();
        ShadowBuild.setManufacturer("Xiaomi");
        Activity autoStart = openWithoutWindow(AutoStartActivity.class);
        assertEquals(5, steps(autoStart));
        autoStart.findViewById(R.id.btn_go).performClick();
        assertEquals("com.miui.securitycenter", shadowOf(autoStart).getNextStartedActivity().getComponent().getPackageName());
        Activity powerSaving = openWithoutWindow(PowerSavingActivity.class);
        assertEquals(5, steps(powerSaving));
        assertEquals(1, steps(openWithoutWindow(LockActivity.class)));

        ShadowBuild.setManufacturer("unknown");
        // With no rows there are no pictures to fetch, so this guide is opened with setup().
        autoStart = Robolectric.buildActivity(AutoStartActivity.class).setup().get();
        assertEquals(0, steps(autoStart));
        assertTrue(((TextView) autoStart.findViewById(R.id.tv_tip)).getText().length() > 0);
        autoStart.findViewById(R.id.btn_go).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(autoStart).getNextStartedActivity().getAction());
        // The power-saving guide opened while the maker was Xiaomi is clicked after the change and
        // must open the battery-optimization settings.
        powerSaving.findViewById(R.id.btn_go).performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(powerSaving).getNextStartedActivity().getAction());
    }

    @Test
    public void onePixelWindowClosesOnTheFinishBroadcast() {
        Activity pixel = Robolectric.buildActivity(OnePxActivity.class).setup().get();
        assertEquals(1, pixel.getWindow().getAttributes().width);
        assertEquals(1, pixel.getWindow().getAttributes().height);
        app.sendBroadcast(new Intent("finish"));
        // idle(100) lets the looper deliver the broadcast before the check.
        idle(100);
        assertTrue(pixel.isFinishing());
    }
}
