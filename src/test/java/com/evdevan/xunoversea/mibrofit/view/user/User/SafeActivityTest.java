/*
 * Signs in, notes the user id, then opens SafeActivity, taps cancel and confirms in the tip
 * dialog. It checks that the screen finishes, the store no longer has a login and LoginActivity is
 * the next screen started. Signing in again with the same account must then give a different user
 * id with info 1, which SetSexActivityTest treats as a fresh account.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;

import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SafeActivityTest extends HostTest {

    @Test
    public void cancelledAccountIsDroppedByTheBackendAndTheAppIsBackAtLogin() {
        signIn();
        int uid = UserDao.getUser().getUid();
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        safe.findViewById(R.id.tv_cancel).performClick();
        // Child index 1 of the dialog's button row is its second button, the one that goes ahead
        // with the cancellation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((ViewGroup) confirm.findViewById(R.id.ll_tip_buttons)).getChildAt(1).performClick();
        // The sign-out happens asynchronously, so the test polls until the activity is finishing
        // before it checks the store.
        waitFor("the app back at login", safe::isFinishing);
        assertFalse(UserDao.hasLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        signIn();    // the same sign-in account now makes a new one
        assertNotEquals(uid, UserDao.getUser().getUid());
        assertEquals(1, UserDao.getUser().getInfo());
    }
}
