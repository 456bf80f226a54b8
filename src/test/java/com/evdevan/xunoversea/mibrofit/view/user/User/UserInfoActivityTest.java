/*
 * Covers the profile editor reached from the Mine tab of MainActivity. Nickname, birthday and
 * avatar edits are checked in the local store, on screen and in the backend's allInfo record; the
 * birthday edit is also checked in the userInfo setting of a simulated band. Screens opened for a
 * result are built by hand with Robolectric, and their result is fed back to the caller. A second
 * test points the service URL at a port where nothing listens, to show that a height edit that
 * never reaches the backend is rolled back. A third checks that a weight reopened and confirmed
 * unscrolled keeps its tenth.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.clj.fastble.SimulatedBand;
import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class UserInfoActivityTest extends HostTest {

    /** Runs the screen the caller started for a result and hands its result back. */
    private static void answer(Activity caller) throws Exception {
        // Takes the caller's next start-for-result and builds the activity named by that intent,
        // using the same intent. It then delivers that activity's result code and data back to the
        // caller, so the caller's result handling runs.
        IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // asSubclass stops the call with an exception if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(cls, started.intent).setup().get();
        shadowOf(caller).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void mineHeaderOpensProfileWhoseEditsReachBackendStoreHeaderAndBand() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        // The band is bound before any edit, so that the birthday change later has a device whose
        // userInfo setting can be checked.
        SimulatedBand band = bindBand(main, new SimulatedBand("Band S1", "C1:22:33:44:55:66"));
        main.findViewById(R.id.ll_tab4).performClick();
        idle(100);
        TextView name = main.findViewById(R.id.tv_name);
        assertEquals(UserDao.getUser().getNickname(), name.getText().toString());
        main.findViewById(R.id.ll_user).performClick();
        UserInfoActivity info = open(UserInfoActivity.class);

        // nickname: an empty one stays on its screen
        info.findViewById(R.id.view_nickname).performClick();
        // The nickname screen is driven by hand, not through answer, so the test can check that it
        // refuses an empty name before it is given a valid one.
        IntentForResult nick = shadowOf(info).getNextStartedActivityForResult();
        SetNickNameActivity set = Robolectric.buildActivity(SetNickNameActivity.class, nick.intent).setup().get();
        ((EditText) set.findViewById(R.id.et_name)).setText("");
        set.findViewById(R.id.ll_save).performClick();
        assertFalse(set.isFinishing());
        ((EditText) set.findViewById(R.id.et_name)).setText("Runner");
        set.findViewById(R.id.ll_save).performClick();
        // The result goes back to the caller by hand, as answer does.
        shadowOf(info).receiveResult(nick.intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        // The store changes asynchronously, so it is polled. The header TextView captured earlier
        // must then show the same name.
        waitFor("the nickname stored", () -> "Runner".equals(UserDao.getUser().getNickname()));
        assertEquals("Runner", name.getText().toString());

        // birthday: the year and month wheels
        info.findViewById(R.id.view_birthday).performClick();
        // In the birthday dialog the first wheel starts at 1920 and the second at January. Index
        // 1990 - 1920 = 70 is therefore 1990 and index 4 is May, so the label reads 1990/05.
        android.app.Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.wv_value1)).selectItem(1990 - 1920);
        ((WheelView) wheels.findViewById(R.id.wv_value2)).selectItem(4);
        wheels.findViewById(R.id.tv_confirm).performClick();
        waitFor("the birthday stored", () -> UserDao.getUser().getBirthday() != 631152000L);
        TextView birthday = info.findViewById(R.id.view_birthday).findViewById(R.id.tv_function_state);
        assertEquals("1990/05", birthday.getText().toString());
        // The backend's allInfo record must hold the new nickname and the same birthday seconds as
        // the local store.
        JsonObject held = backend("/user/auth/personal/allInfo").getAsJsonObject();
        assertEquals("Runner", held.get("nickname").getAsString());
        assertEquals(UserDao.getUser().getBirthday(), held.get("birthday").getAsLong());
        // The band's userInfo setting holds the year as two bytes, high at index 4 and low at
        // index 5, with the month at 6. For 1990, 1990 >> 8 is 7 and 1990 & 0xff is 198.
        waitFor("the profile on the band", () -> band.getSetting("userInfo")[4] == 1990 >> 8 && band.getSetting("userInfo")[6] == 5);
        assertEquals(1990 & 0xff, band.getSetting("userInfo")[5]);

        // avatar: picked, cropped, uploaded
        File picture = new File(app.getFilesDir(), "me.png");
        // A 40 by 30 PNG is written to app storage to serve as the picked picture.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture's path goes into the mibrofit.pickImage system property for the pick. It is
        // cleared in finally so it cannot leak into later tests.
        System.setProperty("mibrofit.pickImage", picture.getPath());
        // The storage and camera permissions are granted up front for the avatar flow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        try {
            info.findViewById(R.id.ll_avatar).performClick();
            // The avatar flow starts two screens for a result in turn, the pick and then the crop,
            // and answer runs each one.
            answer(info);
            answer(info);
        } finally {
            System.clearProperty("mibrofit.pickImage");
        }
        // A stored avatar containing /avatar/ marks the uploaded one, and the backend must report
        // the same string.
        waitFor("the new avatar stored", () -> UserDao.getUser().getAvatar().contains("/avatar/"));
        assertEquals(UserDao.getUser().getAvatar(), backend("/user/auth/personal/allInfo").getAsJsonObject().get("avatar").getAsString());
    }

    @Test
    public void anEditTheBackendNeverGetsIsUndoneOnScreenAndKeptOutOfTheStore() {
        signIn();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView height = info.findViewById(R.id.view_height).findViewById(R.id.tv_function_state);
        // Waiting until 170cm is shown ensures the edit starts from the loaded profile.
        waitFor("the profile", () -> height.getText().toString().equals("170cm"));
        // The current service URL is saved so that finally can restore it for the tests that
        // follow.
        String backend = System.getProperty("mibrofit.serviceUrl");
        System.setProperty("mibrofit.serviceUrl", "http://127.0.0.1:9/wearapi");    // nothing listens
        try {
            info.findViewById(R.id.view_height).performClick();
            // The height wheel starts at 50, so index 180 - 50 = 130 is 180.
            android.app.Dialog wheel = ShadowDialog.getLatestDialog();
            ((WheelView) wheel.findViewById(R.id.wv_value1)).selectItem(180 - 50);
            wheel.findViewById(R.id.tv_confirm).performClick();
            // The label shows the new height at once, before the upload has failed.
            assertEquals("180cm", height.getText().toString());
            // A toast marks the failed upload, after which finally restores the URL.
            waitFor("the failure", () -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setProperty("mibrofit.serviceUrl", backend);
        }
        // Once the upload fails, the label goes back to 170cm and the store still holds 170.
        assertEquals("170cm", height.getText().toString());
        assertEquals(170, UserDao.getUser().getHeight());
    }

    @Test
    public void aWeightOpenedAgainAndConfirmedUnscrolledKeepsItsTenth() throws Exception {
        signIn();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Waiting until the latest dialog is hidden lets the profile load before the weight dialog
        // opens.
        waitFor("the profile", () -> !ShadowDialog.getLatestDialog().isShowing());
        info.findViewById(R.id.view_weight).performClick();
        // The kilogram wheel starts at 1, so index 61 is 62, and index 3 on the tenths wheel is
        // .3, giving 62.3.
        android.app.Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.wv_value1)).selectItem(62 - 1);
        ((WheelView) wheels.findViewById(R.id.wv_value2)).selectItem(3);
        wheels.findViewById(R.id.tv_confirm).performClick();
        waitFor("62.3 stored", () -> UserDao.getUser().getWeight() == 62.3f);

        // Reopening and confirming without scrolling must send 62.3 again, not a whole number. The
        // dialog shown after confirm is the upload's loading dialog, and its closing marks the end
        // of the upload.
        info.findViewById(R.id.view_weight).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("the upload", () -> !loading.isShowing());
        // A zero delta is used because both values come from the same float literal, so they must
        // match exactly.
        assertEquals(62.3f, UserDao.getUser().getWeight(), 0f);
        assertEquals(62.3f, backend("/user/auth/personal/allInfo").getAsJsonObject().get("weight").getAsFloat(), 0.001f);
    }
}
