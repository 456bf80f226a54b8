/*
 * Checks the permission settings screen, reached as a guest from the fourth tab. A switch's state
 * is read from the resource its arrow bitmap was created from. The camera reads switch_off first,
 * and switch_on after a grant followed by a pause and resume. A denied contacts request shows a
 * CommonBottomTipDialog. Clicking an already granted row offers a dialog whose second button opens
 * the app details settings. The location, view_auto and view_background_alive rows each start a
 * system settings action.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonBottomTipDialog;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

public class PermissionSettingActivityTest extends HostTest {

    /**
     * Finds which mipmap a row's arrow shows by casting its drawable to BitmapDrawable and asking
     * Robolectric's bitmap shadow which resource id the bitmap was created from. Another drawable
     * type throws ClassCastException.
     */
    private static int switchOf(PermissionSettingActivity screen, int row) {
        ImageView arrow = ((FunctionSettingView) screen.findViewById(row)).getIvArrow();
        return shadowOf(((BitmapDrawable) arrow.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    @Test
    public void switchesAskForTheirPermissionThenOpenSettingsAndTheGuidesOpenSystemPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();    // a guest
        main.findViewById(R.id.ll_tab4).performClick();
        idle(100);
        main.findViewById(R.id.view_permission).performClick();
        Intent started;
        // Skips any other activities MainActivity started earlier and stops at the
        // PermissionSettingActivity intent. If none is queued, getNextStartedActivity returns null
        // and the loop throws NullPointerException.
        do started = shadowOf(app).getNextStartedActivity(); while (!started.getComponent().getClassName().equals(PermissionSettingActivity.class.getName()));
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<PermissionSettingActivity> controller = Robolectric.buildActivity(PermissionSettingActivity.class, started).setup();
        PermissionSettingActivity screen = controller.get();
        assertEquals(R.mipmap.switch_off, switchOf(screen, R.id.view_camera));

        // the camera row asks for the camera; granted, it shows on when the screen is back
        ((FunctionSettingView) screen.findViewById(R.id.view_camera)).getIvArrow().performClick();
        PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The grant is recorded on the application before the result is delivered, so the check on
        // resume sees it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The switch icon is read after a pause and resume, so the screen is cycled through both
        // before the check.
        controller.pause().resume();
        assertEquals(R.mipmap.switch_on, switchOf(screen, R.id.view_camera));

        // refused: the row points to the settings instead
        ((FunctionSettingView) screen.findViewById(R.id.view_contact)).getIvArrow().performClick();
        asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        // Nothing is granted here, so the denial is what the screen sees.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonBottomTipDialog);
        // The tip is dismissed so that the next getLatestDialog call returns the dialog opened by
        // the following click.
        ShadowDialog.getLatestDialog().dismiss();

        // granted already: the row offers the app's permission settings
        ((FunctionSettingView) screen.findViewById(R.id.view_camera)).getIvArrow().performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_tip_buttons)).getChildAt(1).performClick();
        // The second button of the dialog shown for an already granted camera starts the app
        // details settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // The location row's arrow is found by its own id inside view_location_switch.
        screen.findViewById(R.id.view_location_switch).findViewById(R.id.iv_function_arrow).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        screen.findViewById(R.id.view_auto).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        screen.findViewById(R.id.view_background_alive).performClick();
        // This action is matched only by substring, so any action containing BATTERY_OPTIMIZATION
        // passes.
        assertTrue(shadowOf(app).getNextStartedActivity().getAction().contains("BATTERY_OPTIMIZATION"));
    }
}
