/*
 * Tests the Mine tab against the backend. The first test binds a simulated band and waits until
 * the synced steps have earned medals. It then checks the level label, the grade list rows and the
 * medal list, each row against the backend's own answer. The second test checks the update button:
 * with the installed version it shows a toast, and with the version code lowered it shows the
 * store dialog.
 */
package com.evdevan.xunoversea.mibrofit.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.SimulatedBand;
import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.GoToAppStoreDialog;
import com.evdevan.xunoversea.mibrofit.view.user.Grade.UserGradeActivity;
import com.evdevan.xunoversea.mibrofit.view.user.Medal.MedalActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import leo.work.support.Support.Common.DateSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class MineFragmentTest extends HostTest {

    /**
     * Builds the main activity, switches to the fourth tab, and idles so the tab's views can load.
     */
    private MainActivity mineTab(Intent main) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        activity.findViewById(R.id.ll_tab4).performClick();
        idle(100);
        return activity;
    }

    @Test
    public void gradeAndMedalsComeFromTheStepsTheBackendHolds() throws Exception {
        loadLanguage();
        Intent start = signIn();
        bindBand(Robolectric.buildActivity(MainActivity.class, start).setup().get(), SimulatedBand.fromJson("stubs/data/band.json"));
        // the band's days of 5 000 steps and more reach the backend with the sync
        waitFor("the synced steps on the backend", () -> {
            idle(500);
            return profile().get("medalNum").getAsInt() > 0;
        });
        // held is fetched after the new start, so the level label is compared with the same
        // profile it read.
        MainActivity main = mineTab(start);    // the next start reads the profile again
        JsonObject held = profile();
        waitFor("the level on the Mine tab", () -> ((TextView) main.findViewById(R.id.tv_gradeCount)).getText().toString().equals("LV." + held.get("levelNum")));

        main.findViewById(R.id.ll_grade).performClick();
        UserGradeActivity grade = open(UserGradeActivity.class);
        JsonArray levels = backend("/user/auth/grade/getgradeInfo/" + UserDao.getUser().getUid()).getAsJsonObject().getAsJsonArray("list");
        RecyclerView rows = grade.findViewById(R.id.mRecyclerView);
        // The wait needs more than one laid-out child as well as a full adapter, so the loop below
        // has rows to read.
        waitFor("the levels", () -> rows.getAdapter().getItemCount() == levels.size() && rows.getChildCount() > 1);
        // Only laid-out rows are visited, so getChildAdapterPosition maps each child back to its
        // backend entry.
        for (int i = 0; i < rows.getChildCount(); i++) {
            String reached = ((TextView) rows.getChildAt(i).findViewById(R.id.tv_time)).getText().toString();
            int level = rows.getChildAdapterPosition(rows.getChildAt(i));
            // A level not reached (isGot 0) must show the grade_weidadao string, and a reached
            // level must not.
            assertEquals(levels.get(level).getAsJsonObject().get("isGot").getAsInt() == 0, reached.equals(StringDao.getString("grade_weidadao")));
            // the first level is reached when the account is made, today
            if (level == 0) assertEquals(DateSupport.toString(System.currentTimeMillis(), "yyyy.MM.dd"), reached);
        }

        main.findViewById(R.id.ll_medal).performClick();
        MedalActivity medals = open(MedalActivity.class);
        assertEquals(held.get("medalNum").getAsString(), ((TextView) medals.findViewById(R.id.tv_count)).getText().toString());
        // each group's title, then its medals with the day each was got
        ViewGroup list = medals.findViewById(R.id.ll_list);
        waitFor("the medals", () -> list.getChildCount() > 0);
        // row walks ll_list in order: each group's title, then that group's medals.
        int row = 0;
        for (JsonElement group : backend("/user/auth/medal").getAsJsonArray()) {
            assertEquals(group.getAsJsonObject().get("name").getAsString(), ((TextView) list.getChildAt(row++)).getText().toString());
            for (JsonElement medal : group.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject m = medal.getAsJsonObject();
                View shown = list.getChildAt(row++);
                assertEquals(m.get("name").getAsString(), ((TextView) shown.findViewById(R.id.tv_name)).getText().toString());
                // gotTime is in seconds, hence the factor of 1000 before formatting.
                assertEquals(m.get("isGot").getAsInt() == 1 ? DateSupport.toString(m.get("gotTime").getAsLong() * 1000, "yyyy.MM.dd")
                        : StringDao.getString("grade_weidadao"), ((TextView) shown.findViewById(R.id.tv_time)).getText().toString());
            }
        }
        // The count must match exactly, so the list has no rows beyond the backend's groups and
        // medals.
        assertEquals(row, list.getChildCount());
    }

    /**
     * Turns any failure into an unchecked AssertionError, so the waitFor condition can call it
     * without a throws clause.
     */
    private static JsonObject profile() {
        try {
            return backend("/user/auth/personal/allInfo").getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void updateCheckOffersTheStoreOnlyWhenTheBackendHasANewerVersion() throws Exception {
        loadLanguage();
        MainActivity main = mineTab(signIn());
        View update = main.findViewById(R.id.view_update);

        // The backend's version is not newer than the installed one, so the click only shows a
        // toast.
        update.performClick();
        waitFor("the backend's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("already the latest version", ShadowToast.getTextOfLatestToast());

        // Lowering the shadow package's versionCode to 0 makes the backend's version count as
        // newer on the second click.
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.versionCode = 0;    // an older build installed
        update.performClick();
        waitFor("the store dialog", () -> ShadowDialog.getLatestDialog() instanceof GoToAppStoreDialog);
        ViewGroup buttons = ShadowDialog.getLatestDialog().findViewById(R.id.ll_tip_buttons);
        // The dialog's last button is the update button.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();    // update
        Intent store;
        // Other activities may start first, so started intents are taken until the first VIEW
        // intent appears.
        do store = shadowOf(app).getNextStartedActivity(); while (!Intent.ACTION_VIEW.equals(store.getAction()));
        assertTrue(store.getDataString().endsWith("id=" + app.getPackageName()));
    }
}
