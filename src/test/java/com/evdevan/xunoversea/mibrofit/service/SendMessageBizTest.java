/*
 * Feeds a ringing call, an SMS broadcast and posted notifications into the app while a band is
 * connected. It checks which ones reach the band as messages and in what order. It also checks
 * which are held back by the per-app switches, the 3 s repeat rule and the master switch. allow
 * builds the stored app list, posted builds the notifications, and hex turns the PDU text into
 * bytes.
 */
package com.evdevan.xunoversea.mibrofit.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.evdevan.xunoversea.mibrofit.BandHostTest;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppMessageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SendMessageBizTest extends BandHostTest {

    /** A GSM SMS-DELIVER from +15551234567: "See you at 6". */
    private static final String PDU = "00040B915155214365F70000621091714023000CD37219947FD741613AC806";

    /**
     * Uses the package as both package and op package, id 1, the app's own uid and user, and the
     * current time as post time.
     */
    private static StatusBarNotification posted(String pkg, String title, String text) {
        Notification n = new Notification.Builder(org.robolectric.RuntimeEnvironment.getApplication(), "c").setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(pkg, pkg, 1, null, Process.myUid(), 0, n, Process.myUserHandle(), null, System.currentTimeMillis());
    }

    /**
     * Writes four entries in order: Call, Messages, com.chat.app and com.mail.app. Each is open
     * only if named. Also turns the master switch on, so the notice settings are known before any
     * event arrives.
     */
    private void allow(String... open) {
        List<AppMessageModel> list = new ArrayList<>();
        for (String pkg : Arrays.asList("Call", "Messages", "com.chat.app", "com.mail.app")) {
            AppMessageModel m = new AppMessageModel(pkg, pkg, 0);
            m.setOpen(Arrays.asList(open).contains(pkg));
            list.add(m);
        }
        DeviceSettingModel settings = JzDeviceSettingDao.getDeviceSettingModel(band.getMac());
        settings.setNoticeControl(true);
        settings.setNoticeJson(new Gson().toJson(list));
        JzDeviceSettingDao.save(settings);
    }

    @Test
    public void callSmsAndAppNoticesReachTheBandOneByOneWhenTheSettingsAllowAndPlayersSendTheirTitle() throws Exception {
        connectBand();
        allow("Call", "Messages", "com.chat.app");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
        JzNotificationListenerService listener = Robolectric.buildService(JzNotificationListenerService.class).create().get();

        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{hex(PDU)});
        app.sendBroadcast(sms);
        // The short idle lets the call and the SMS be handled before the notifications, which
        // gives the order asserted below.
        idle(10);
        listener.onNotificationPosted(posted("com.chat.app", "Ann", "Lunch at 1?"));
        listener.onNotificationPosted(posted("com.chat.app", "Ann", "Lunch at 1?"));   // the same within 3 s
        listener.onNotificationPosted(posted("com.mail.app", "Bob", "Invoice"));       // switched off
        listener.onNotificationPosted(posted("com.spotify.music", "Blue Moon", "Ella")); // a player: its title

        // Waits for three messages, then idles 3 s more. A fourth message, from the repeat or the
        // switched-off app, would then have time to arrive and fail the list check.
        runUntil("three notices on the band", 10000, () -> band.getMessages().size() >= 3);
        idle(3000);
        assertEquals(Arrays.asList("5551234", "+15551234567:See you at 6", "Ann:Lunch at 1?"), band.getMessages());
        assertArrayEquals(new int[]{100, 2}, band.getSetting("message"));
        assertEquals("Blue Moon", band.getText("musicName"));

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        idle(100);
        // Returning the call state to idle sends one more setting, notice2.
        assertArrayEquals(new int[]{2}, band.getSetting("notice2"));

        DeviceSettingModel settings = JzDeviceSettingDao.getDeviceSettingModel(band.getMac());
        settings.setNoticeControl(false);   // the master switch
        JzDeviceSettingDao.save(settings);
        listener.onNotificationPosted(posted("com.chat.app", "Ann", "Still there?"));
        idle(3000);
        // With the master switch off, the new chat notice is dropped even though com.chat.app is
        // still open.
        assertEquals(3, band.getMessages().size());
    }

    /**
     * Uses two hex digits per byte, so an odd trailing digit is dropped. The cast wraps values
     * over 127, so "91" gives 145 and then -111.
     */
    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
