/*
 * Checks the privacy screen, opened from SettingActivity, against the backend. The first test
 * clicks two items and waits until the stored user has healthType 1 and listType 2. It then reads
 * the same two values from the backend's allInfo path. The second test calls StandInServer.reset
 * after the screen opens, so the next request fails for the session. It checks that the user is
 * signed out, LoginActivity is started and the expiry toast shows.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

public class PrivacyActivityTest extends HostTest {

    @Test
    public void healthDataAndRankingVisibilityReachTheBackend() throws Exception {
        signIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.view_privacy).performClick();
        PrivacyActivity privacy = open(PrivacyActivity.class);

        privacy.findViewById(R.id.ll_item2).performClick();
        // The values are awaited rather than asserted at once, since the user changes only after
        // the click's request finishes.
        waitFor("health data visibility stored", () -> UserDao.getUser().getHealthType() == 1);
        privacy.findViewById(R.id.ll_item3).performClick();
        waitFor("ranking visibility stored", () -> UserDao.getUser().getListType() == 2);
        JsonObject held = backend("/user/auth/personal/allInfo").getAsJsonObject();
        assertEquals(1, held.get("healthType").getAsInt());
        assertEquals(2, held.get("listType").getAsInt());
    }

    @Test
    public void aLapsedSessionEndsOnTheLoginScreenAfterTheScreensOwnFailure() throws Exception {
        loadLanguage();
        Robolectric.buildActivity(MainActivity.class, signIn()).setup();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.view_privacy).performClick();
        PrivacyActivity privacy = open(PrivacyActivity.class);
        // Only the backend is reset, so the app still holds a token that the backend no longer
        // accepts.
        StandInServer.reset();    // the backend no longer knows the session

        privacy.findViewById(R.id.ll_item2).performClick();
        // The wait ends once UserDao reports no login, and only then are the started screen and
        // toast checked.
        waitFor("the logout", () -> !UserDao.hasLogin());
        assertNotNull(started(LoginActivity.class));
        assertEquals("Login expired, please log in again", ShadowToast.getTextOfLatestToast());
    }
}
