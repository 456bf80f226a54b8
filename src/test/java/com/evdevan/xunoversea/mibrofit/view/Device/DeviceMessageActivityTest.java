/*
 * Checks the notice settings screen. Each switch the user flips is sent to the band as a numbered
 * notice setting and kept in the stored JSON list of apps for the band's MAC. Permissions and the
 * notification-listener setting are granted beforehand so the switches act at once. In the second
 * test, the master switch first asks for the SMS permissions.
 */
package com.evdevan.xunoversea.mibrofit.view.Device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.SimulatedBand;
import com.evdevan.xunoversea.mibrofit.BandHostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppMessageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

public class DeviceMessageActivityTest extends BandHostTest {

    @Test
    public void theSwitchesReachTheBandAndTheStoredList() throws Exception {
        // Adds a launcher entry for one extra app, so the screen lists three rows: Call, Messages
        // and this one.
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "org.example.chat";
        chat.activityInfo.name = "org.example.chat.Main";
        chat.nonLocalizedLabel = "Chat";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), chat);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        // Names this app's listener service in the secure setting that marks notification access
        // as granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.evdevan.xunoversea.mibrofit.service.JzNotificationListenerService");
        startConnected(new SimulatedBand("Band S1", MAC));

        DeviceMessageActivity screen = open(0, DeviceMessageActivity.class).get();
        RecyclerView rows = screen.findViewById(R.id.mRecyclerView);
        waitFor("the app list", () -> rows.getAdapter().getItemCount() == 3);    // Call, Messages, Chat
        screen.findViewById(R.id.mSwitchByMsg).performClick();
        screen.findViewById(R.id.mSwitchByMsgBright).performClick();
        // The idle lets the list settle after the master switch before its rows are clicked.
        idle(100);
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_switch).performClick();    // Chat on
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_switch).performClick();    // Call off
        // Waits for the last two effects: the bright switch, and Call's row turned off (notice1).
        settle("the band's switches", () -> band.getSetting("noticeBright") != null && band.getSetting("notice1")[0] == 0);

        assertArrayEquals(new int[]{1}, band.getSetting("notice100"));    // master switch
        assertArrayEquals(new int[]{1}, band.getSetting("notice3"));      // Messages, on with it
        assertArrayEquals(new int[]{1}, band.getSetting("noticeBright"));
        DeviceSettingModel stored = JzDeviceSettingDao.getDeviceSettingModel(MAC);
        assertTrue(stored.isNoticeControl());
        assertTrue(stored.isNoticeBrightControl());
        // The stored list keeps screen order: Call, Messages, then the launcher app.
        AppMessageModel[] apps = new Gson().fromJson(stored.getNoticeJson(), AppMessageModel[].class);
        assertEquals("Call", apps[0].getPackageName());
        assertFalse(apps[0].isOpen());
        assertTrue(apps[1].isOpen());
        assertEquals("org.example.chat", apps[2].getPackageName());
        assertTrue(apps[2].isOpen());
        assertNull(band.getSetting("notice0"));    // an app without a band id is kept on the phone only
    }

    @Test
    public void grantingMessagesAfterTheMasterSwitchLeavesTheCallRowOn() throws Exception {
        // No SMS permissions yet and no extra launcher app, so only the Call and Messages rows
        // appear.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.CALL_PHONE);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.evdevan.xunoversea.mibrofit.service.JzNotificationListenerService");
        startConnected(new SimulatedBand("Band S1", MAC));
        DeviceMessageActivity screen = open(0, DeviceMessageActivity.class).get();
        RecyclerView rows = screen.findViewById(R.id.mRecyclerView);
        waitFor("the app list", () -> rows.getAdapter().getItemCount() == 2);    // Call, Messages
        screen.findViewById(R.id.mSwitchByMsg).performClick();    // asks for the SMS permissions too

        // This is the request raised by the master switch. Its code and permission list are passed
        // back below as granted.
        PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        int[] allGranted = new int[asked.requestedPermissions.length];    // PERMISSION_GRANTED is 0
        // Calling the result method directly plays the user's answer to the permission dialog.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, allGranted);
        settle("Messages on the band", () -> band.getSetting("notice3") != null && band.getSetting("notice3")[0] == 1);
        // Call, switched on with the master switch, stays on after Messages is granted.
        assertArrayEquals(new int[]{1}, band.getSetting("notice1"));    // Call
        AppMessageModel[] apps = new Gson().fromJson(JzDeviceSettingDao.getDeviceSettingModel(MAC).getNoticeJson(), AppMessageModel[].class);
        // Both rows are kept open in the stored list as well.
        assertTrue(apps[0].isOpen() && apps[1].isOpen());
    }
}
