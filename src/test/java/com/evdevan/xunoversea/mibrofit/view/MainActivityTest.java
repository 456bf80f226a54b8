/*
 * Checks that a 401 from the backend ends the session: after signIn, StandInServer.reset drops the
 * session, so opening MainActivity gets its call answered 401, the login is cleared, LoginActivity
 * is started and the activity finishes.
 */
package com.evdevan.xunoversea.mibrofit.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.StandInServer;

public class MainActivityTest extends HostTest {

    @Test
    public void aCallAnswered401LogsOutToLogin() {
        Intent main = signIn();
        StandInServer.reset();    // the backend no longer knows the session
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        waitFor("the logout", () -> !UserDao.hasLogin());
        idle(100);
        boolean login = false;
        // Drains every started screen, since others may come before LoginActivity; login records
        // whether any of them was it.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            login |= i.getComponent().getClassName().equals(LoginActivity.class.getName());
        }
        assertTrue(login);
        assertTrue(activity.isFinishing());
    }
}
