/*
 * Checks the step ranking using two backend accounts. The test posts day steps for each token,
 * then checks rank, names, step counts and a like that a fresh screen reads back. It also checks
 * the year tab and the share preview. row forces a layout on each call, so waits can poll list
 * rows that the test environment would not otherwise draw.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.view.app.Share.RankingShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RankActivityTest extends HostTest {

    /**
     * The timestamp is the current time in seconds, so the steps count for today's ranking.
     */
    static void steps(String token, int steps) throws Exception {
        backend("POST", "/movement/auth/updateEdayStepData?mac=AA:BB:CC:DD:EE:01", token,
                "[[{\"timestamp\":" + System.currentTimeMillis() / 1000 + ",\"step\":" + steps + "}]]");
    }

    /** The text of a view in a row of the list, as laid out now. */
    static String row(RankActivity rank, int position, int id) {
        // measure and layout create the visible children. A position not yet laid out yields "",
        // so a waitFor on it keeps polling.
        RecyclerView list = rank.findViewById(R.id.mRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list.getChildCount() <= position ? "" : ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsUsersByStepsLikesAndShares() throws Exception {
        signIn();
        loadLanguage();
        steps(UserDao.getToken(), 3000);
        // platformlogin returns a token under data for a second user, named Runner.
        String other = backend("POST", "/user/platformlogin", null, "openId=runner&nickname=Runner").getJSONObject("data").getString("token");
        steps(other, 9000);

        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        // Runner's 9000 steps outrank the signed-in user's 3000, putting Runner in row 0 and the
        // user at rank 2.
        waitFor("the day ranking", () -> row(rank, 0, R.id.tv_name).equals("Runner"));
        assertEquals("2", ((TextView) rank.findViewById(R.id.tv_rank)).getText().toString());
        assertEquals("3000", ((TextView) rank.findViewById(R.id.tv_stepCount)).getText().toString());
        assertEquals("0", row(rank, 0, R.id.tv_like));
        assertEquals("9000", row(rank, 0, R.id.tv_step));

        ((RecyclerView) rank.findViewById(R.id.mRecyclerView)).getChildAt(0).findViewById(R.id.ll_like).performClick();
        waitFor("the like", () -> row(rank, 0, R.id.tv_like).equals("1"));
        // A new screen reads the like count from the backend rather than from the first screen's
        // state.
        RankActivity again = Robolectric.buildActivity(RankActivity.class).setup().get();
        waitFor("the like kept by the backend", () -> row(again, 0, R.id.tv_like).equals("1"));
        again.findViewById(R.id.tv_year).performClick();
        waitFor("the year's ranking", () -> row(again, 1, R.id.tv_name).startsWith("User"));

        // Sharing needs storage permissions, which are granted in advance.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        rank.findViewById(R.id.iv_share).performClick();
        idle(2000);
        Intent share = shadowOf(rank).getNextStartedActivity();
        assertEquals(RankingShareActivity.class.getName(), share.getComponent().getClassName());
        // The rank shown on the screen, 2, travels to the share preview as the ranking extra.
        assertEquals(2, share.getIntExtra("ranking", 0));
        RankingShareActivity preview = Robolectric.buildActivity(RankingShareActivity.class, share).setup().get();
        assertEquals("Global ranking 2", ((TextView) preview.findViewById(R.id.tv_time)).getText().toString());
    }

    /**
     * Points the service URL at a port with no listener, so the ranking load fails with a toast.
     * Tapping the user's own like afterwards must not close the screen.
     */
    @Test
    public void tappingTheOwnLikeAfterTheRankingFailedToLoadKeepsTheScreen() {
        signIn();
        String backend = System.getProperty("mibrofit.serviceUrl");
        System.setProperty("mibrofit.serviceUrl", "http://127.0.0.1:9/wearapi");    // nothing listens
        try {
            RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
            waitFor("the failure", () -> ShadowToast.getTextOfLatestToast() != null);
            rank.findViewById(R.id.ll_like).performClick();
            assertFalse(rank.isFinishing());
        } finally {
            // The original URL is restored in finally, so later tests still reach the backend.
            System.setProperty("mibrofit.serviceUrl", backend);
        }
    }
}
