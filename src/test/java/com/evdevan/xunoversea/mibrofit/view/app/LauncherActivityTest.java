package com.evdevan.xunoversea.mibrofit.view.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.view.dialog.PrivacyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LauncherActivityTest extends HostTest {

    @Test
    public void firstRunShowsLauncherAndPrivacyDialogUntilAgreed() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // the language pack is read on another thread
        waitFor("the language pack", () -> ((TextView) activity.findViewById(R.id.btn_login)).getText().toString().equals("Get started"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        assertFalse(AppConfigDao.getConfig().isAgreePrivacy());

        dialog.dismiss();    // closing without agreeing brings it back
        idle(100);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof PrivacyDialog && again.isShowing());

        ((android.view.ViewGroup) again.findViewById(R.id.ll_tip_buttons)).getChildAt(0).performClick();
        idle(100);
        assertFalse(again.isShowing());
        assertTrue(AppConfigDao.getConfig().isAgreePrivacy());
    }
}
