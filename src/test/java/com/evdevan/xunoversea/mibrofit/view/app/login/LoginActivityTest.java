/*
 * Checks sign-in, logout and a second sign-in against the backend. The first test binds a band
 * through BleNet.addDevice and logs out from SafeActivity. The user and the local device list must
 * then be cleared. Signing in to the same account again must restore the same uid, one token held
 * by both UserDao and the user, the band, and a saved home summary for the band's MAC. The second
 * test checks that the login button with the terms box unchecked shows a toast and signs no one
 * in.
 */
package com.evdevan.xunoversea.mibrofit.view.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.user.User.SafeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends HostTest {

    @Test
    public void signInStoresUserTokenDevicesAndHomeSummary() {
        assertFalse(UserDao.hasLogin());
        assertNotNull(signIn());
        int uid = UserDao.getUser().getUid();
        boolean[] bound = {false};    // the account's band, bound on another phone
        // onFail throws an AssertionError carrying the backend's message, so a refused binding
        // reports its reason.
        new BleNet().addDevice("Band S1", "C0:11:22:33:44:55", "101", "", 1.0f, new BleNet.OnAddDeviceCallBack() {
            public void onSuccess(DeviceModel model) {
                bound[0] = true;
            }

            public void onFail(int errorCode, String errorStr) {
                throw new AssertionError(errorStr);
            }
        });
        waitFor("the band bound", () -> bound[0]);
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        safe.findViewById(R.id.btn_logout).performClick();    // log out
        // Logout starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserDao.hasLogin());
        // The local device list is emptied at logout, so the band found after the next sign-in
        // must come back from the backend.
        assertTrue(JzDeviceDao.getDeviceList().isEmpty());

        assertNotNull(signIn());    // the same account again
        assertEquals(uid, UserDao.getUser().getUid());
        assertFalse(UserDao.getToken().isEmpty());
        assertEquals(UserDao.getToken(), UserDao.getUser().getToken());
        assertEquals("Band S1", JzDeviceDao.getDevice("C0:11:22:33:44:55").getBluetoothName());
        // The home summary is stored under a preference key built from the band's MAC and must
        // contain a stepInfo entry.
        assertTrue(PreferencesUtils.getString(DeviceKeyInfo.getLastHomeFeaturesBundelJson("C0:11:22:33:44:55")).contains("stepInfo"));
    }

    @Test
    public void uncheckedTermsBoxStopsTheSignIn() {
        loadLanguage();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login button is clicked with the terms box left as the screen starts. The expected
        // toast text relies on loadLanguage having loaded the strings.
        login.findViewById(R.id.btn_login_jd).performClick();
        idle(1000);
        assertEquals("Please agree to the User Agreement and Privacy Policy first", ShadowToast.getTextOfLatestToast());
        assertFalse(UserDao.hasLogin());
        assertFalse(login.isFinishing());
    }
}
