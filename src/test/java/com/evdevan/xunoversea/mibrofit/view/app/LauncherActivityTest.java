/*
 * Walks LauncherActivity's first-run and later-run paths: the privacy dialog that returns until
 * agreed, start via GuideActivity to LoginActivity, skipping to MainActivity as a guest with the
 * two-press back exit, and the direct hand-off to LoginActivity or MainActivity once the first-run
 * flag is cleared. The helpers work in one order: launch waits for the language pack's text and
 * lets pending dialogs appear, clickButton presses a button in a dialog's ll_tip_buttons row and
 * lets its effect run, and nextScreen takes the next started screen from the application's queue.
 */
package com.evdevan.xunoversea.mibrofit.view.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppConfig;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.app.Guide.GuideActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.app.setting.ProtocolActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonBottomTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.PrivacyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LauncherActivityTest extends HostTest {

    private LauncherActivity launch() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TextView skip = activity.findViewById(R.id.tv_jump);    // set once the language pack is in
        waitFor("the launcher's views", () -> skip.length() > 0);
        // A further 100 ms lets posted work run, so the latest dialog is in place before a test
        // reads it.
        idle(100);
        return activity;
    }

    private String nextScreen() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Returns null when nothing has been started, otherwise the started screen's class name.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void clickButton(Dialog dialog, int index) {
        ((ViewGroup) dialog.findViewById(R.id.ll_tip_buttons)).getChildAt(index).performClick();
        idle(100);
    }

    @Test
    public void firstRunShowsLauncherAndPrivacyDialogUntilAgreed() {
        LauncherActivity activity = launch();
        assertEquals("Get started", ((TextView) activity.findViewById(R.id.btn_login)).getText().toString());
        View video = activity.findViewById(R.id.mVideoView);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The video view's URI ends in that raw resource id, which must resolve to the
        // launcher_video entry.
        assertEquals("launcher_video", app.getResources().getResourceEntryName(2131755008));
        assertTrue(shadowOf((android.widget.VideoView) video).getVideoURIString().endsWith("/2131755008"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        // Showing the dialog alone leaves isAgreePrivacy false in AppConfig.
        assertFalse(AppConfigDao.getConfig().isAgreePrivacy());

        dialog.dismiss();    // closing without agreeing brings it back
        idle(100);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof PrivacyDialog && again.isShowing());

        TextView text = again.findViewById(R.id.tv_tip_content);    // "look": a name in the text
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        assertEquals(ProtocolActivity.class.getName(), nextScreen());

        // Button 0 agrees: the dialog closes and the agreement is stored, so it does not come
        // back.
        clickButton(again, 0);
        assertFalse(again.isShowing());
        assertTrue(AppConfigDao.getConfig().isAgreePrivacy());
    }

    @Test
    public void startGoesThroughTheGuideToLogin() {
        LauncherActivity activity = launch();
        // Each test that gets past the launcher first agrees to the privacy dialog.
        clickButton(ShadowDialog.getLatestDialog(), 0);
        activity.findViewById(R.id.btn_login).performClick();
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ViewPager pager = guideActivity.findViewById(R.id.mViewPager);
        TextView login = guideActivity.findViewById(R.id.btn_login);
        // The guide keeps its login button invisible until the pager reaches its last page.
        assertEquals(View.INVISIBLE, login.getVisibility());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals("Log in", login.getText().toString());
        login.performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertTrue(guideActivity.isFinishing());
        // Leaving the guide through login clears the first-run flag, the state the last test sets
        // by hand.
        assertFalse(AppConfigDao.getConfig().isFirst());
    }

    @Test
    public void skipOpensMainAsGuestAndBackOpensTheExitWindow() throws Exception {
        LauncherActivity activity = launch();
        clickButton(ShadowDialog.getLatestDialog(), 0);
        activity.findViewById(R.id.tv_jump).performClick();
        Dialog skip = ShadowDialog.getLatestDialog();
        assertTrue(skip instanceof CommonBottomTipDialog && skip.isShowing());
        assertEquals("Skip", ((TextView) ((ViewGroup) skip.findViewById(R.id.ll_tip_buttons)).getChildAt(0)).getText().toString());
        clickButton(skip, 0);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity guest = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle(1000);
        assertEquals("Home", ((TextView) guest.findViewById(R.id.tv_tab1)).getText().toString());

        // back once: the tip, then a two-second window; a second press inside it would end the process
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // isExit is a private static field, so it is read by reflection with a null instance.
        java.lang.reflect.Field isExit = LauncherActivity.class.getDeclaredField("isExit");
        isExit.setAccessible(true);
        assertTrue(isExit.getBoolean(null));
        // The flag resets by itself once the window has passed; the checked IllegalAccessException
        // is rethrown as an AssertionError because the condition lambda cannot throw it.
        waitFor("the exit window to close", () -> {
            try {
                return !isExit.getBoolean(null);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void laterRunsGoToLoginOrWhenSignedInToMain() {
        // Clearing the first-run flag by hand puts the app in the state a finished guide leaves.
        AppConfig config = AppConfigDao.getConfig();
        config.setFirst(false);
        AppConfigDao.edit(config);
        // Without a sign-in the launcher finishes at once and starts LoginActivity.
        assertTrue(launch().isFinishing());
        assertEquals(LoginActivity.class.getName(), nextScreen());

        signIn();
        // Clears screens still queued, so nextScreen sees the one the second launch starts.
        shadowOf(app).clearNextStartedActivities();
        assertTrue(launch().isFinishing());
        assertEquals(MainActivity.class.getName(), nextScreen());
    }
}
