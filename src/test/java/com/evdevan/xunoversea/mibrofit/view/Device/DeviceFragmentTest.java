/*
 * Covers adding, finding, resetting and removing a band from the device tab, through clicks on the
 * main screen's tab and dialogs. Each test checks the simulated band, the local device tables and
 * the backend's device list. Each starts signed in, with or without a band in range. The helpers
 * read the tab's first card, the add dialog's found-band list and the latest showing dialog of a
 * type, and they press a tip's last button to confirm.
 */
package com.evdevan.xunoversea.mibrofit.view.Device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.SimulatedBand;
import com.evdevan.xunoversea.mibrofit.BandHostTest;
import com.evdevan.xunoversea.mibrofit.Biz.LanguageBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.view.dialog.AddDeviceBizDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonBottomTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.google.gson.Gson;
import com.king.zxing.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DeviceFragmentTest extends BandHostTest {

    @Test
    public void bindByScanConnectsTheBandStoresItsInfoAndShowsItInTheTab() throws Exception {
        startSignedIn(new SimulatedBand("Band S1", MAC).setFirmware(1.07f).setBandVersion(42));
        tab();
        main.findViewById(R.id.iv_add).performClick();
        // found() is null until the add dialog shows, so this waits for both the dialog and
        // exactly one listed band.
        settle("the band listed", () -> found() != null && found().getChildCount() == 1);
        found().getChildAt(0).performClick();
        settle("the band bound", () -> JzDeviceDao.getDevice(MAC) != null);

        // the link: connected through BleEvent("BleDevice连接"), the 0x92 reply stored as the band holds it
        assertTrue(band.isConnected());
        DeviceInfoModel info = JzDeviceInfoDao.getDeviceInfoModel(MAC);
        assertEquals(42, info.getBandVersionCode());
        // The firmware set as 1.07 is stored as the OTA version, compared as a float within 0.001.
        assertEquals(1.07f, info.getOtaVersionCode(), 0.001f);
        // the first sync asks for the last 7 days: header, command 0x51, year - 2000, month, day
        Calendar from = Calendar.getInstance();
        // Seven days before now. MONTH is zero-based, hence the +1 below, and the year is sent as
        // its value less 2000.
        from.add(Calendar.DAY_OF_MONTH, -7);
        byte[] sync = band.getFrames().stream().filter(f -> f[4] == 0x51).findFirst().get();
        assertArrayEquals(new byte[]{(byte) 0xAB, 0, 7, (byte) 0xFF, 0x51, (byte) (from.get(Calendar.YEAR) - 2000),
                (byte) (from.get(Calendar.MONTH) + 1), (byte) from.get(Calendar.DAY_OF_MONTH)}, java.util.Arrays.copyOf(sync, 8));
        assertEquals("Band S1", shownDevice());
    }

    @Test
    public void aScanThatFindsNothingShowsItsTipAndAQrCodeBindsTheBand() throws Exception {
        startSignedIn(null);
        // Loads the language strings with no-op callbacks, so StringDao can supply the tip's text.
        new LanguageBiz().initLanguage(new LanguageBiz.OnLanguageBizCallBack() {
            public void onStartInit() {}
            public void onStartDownload() {}
            public void onSuccess() {}
            public void onFail() {}
        });
        tab();
        main.findViewById(R.id.iv_add).performClick();
        settle("the no-band tip", () -> showing(CommonTipDialog.class) != null);
        assertEquals(StringDao.getString("tip90"), ((TextView) showing(CommonTipDialog.class).findViewById(R.id.tv_tip_content)).getText().toString());
        // Guards the equality above, since two empty strings would match without the tip being
        // right.
        assertFalse(StringDao.getString("tip90").isEmpty());
        showing(AddDeviceBizDialog.class).findViewById(R.id.tv_add_close).performClick();

        // The band is registered only now, so the first scan had nothing to find.
        band = new SimulatedBand("Band S1", MAC).register();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // This is the scan result given to the QR path, holding the band's MAC and name. The
        // finally block clears it so it cannot reach later tests.
        System.setProperty("mibrofit.scanResult", "{\"Mac\":\"" + MAC + "\",\"Name\":\"Band S1\"}");
        try {
            main.findViewById(R.id.iv_scan).performClick();
            Intent scan = shadowOf(main).getNextStartedActivity();
            assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
            Activity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
            // The scanner's result is handed back to the main screen by hand, as the framework
            // would do on return.
            shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        } finally {
            System.clearProperty("mibrofit.scanResult");
        }
        settle("the band bound", () -> JzDeviceDao.getDevice(MAC) != null);
        assertTrue(band.isConnected());
        assertEquals("Band S1", shownDevice());
    }

    @Test
    public void aKnownBandConnectsFromItsCardIsFoundResetAndUnbound() throws Exception {
        startSignedIn(new SimulatedBand("Band S1", MAC));
        // The band is bound on the server first, so the tab shows its card before any connection
        // is made.
        bindOnServer();
        tab();
        settle("the card", () -> "Band S1".equals(shownDevice()));
        row(0).findViewById(R.id.tv_reconnect).performClick();
        settle("connected", () -> band.isConnected() && JzDeviceInfoDao.getDeviceInfoModel(MAC) != null);

        menu(4).performClick();    // find the band
        settle("found", () -> band.getSetting("findBand") != null);
        byte[] last = band.getFrames().get(band.getFrames().size() - 1);
        // The find request is the last frame sent: the header, then command 0x71.
        assertArrayEquals(new byte[]{(byte) 0xAB, 0, 2, (byte) 0xFF, 0x71}, last);

        main.findViewById(R.id.view_reset).performClick();
        confirm(showing(CommonBottomTipDialog.class));
        settle("reset", () -> band.getSetting("reset") != null);
        assertNull(band.getSetting("findBand"));    // wiped with the rest
        List<Byte> sent = new ArrayList<>();
        band.getFrames().forEach(f -> sent.add(f[4]));
        // The list holds boxed Bytes, so the (byte) casts are needed for indexOf to match. The
        // first check also fails if 0x94 was never sent.
        assertTrue(sent.indexOf((byte) 0x94) >= 0 && sent.indexOf((byte) 0x94) < sent.indexOf((byte) 0x95));    // clear data, then reset

        main.findViewById(R.id.view_delDevice).performClick();
        confirm(showing(CommonBottomTipDialog.class));
        settle("unbound", () -> JzDeviceDao.getDevice(MAC) == null && !band.isConnected());
        assertNull(shownDevice());
        List<List<DeviceModel>> held = new ArrayList<>();    // what the backend holds, by the app's own call
        new BleNet().getUserDeviceList(new BleNet.OnGetUserDeviceListCallBack() {
            public void onSuccess(List<DeviceModel> list) { held.add(list); }
            public void onFail(int errorCode, String errorStr) { fail(errorStr); }
        });
        waitFor("the backend's list", () -> !held.isEmpty());
        // After unbinding, the account's list on the backend is empty.
        assertTrue(held.get(0).isEmpty());
    }

    @Test
    public void aBandKeptBeforeSignInIsBoundToTheAccountWhenTheDeviceTabOpens() throws Exception {
        JzDeviceDao.addDevice(new Gson().fromJson("{\"mac\":\"" + MAC + "\",\"bluetoothName\":\"Band S1\",\"name\":\"Band S1\","
                + "\"version\":\"1.05\",\"isTemp\":true}", DeviceModel.class));
        startSignedIn(null);
        tab();
        // Either the kept row is gone or it is no longer marked temporary.
        settle("the kept band handed on", () -> JzDeviceDao.getDevice(MAC) == null || !JzDeviceDao.getDevice(MAC).isTemp());
        assertTrue(backend("/user/auth/device/list").toString().contains(MAC));
        settle("the tab lists it from the account", () -> "Band S1".equals(shownDevice())
                && JzDeviceDao.getDevice(MAC) != null && !JzDeviceDao.getDevice(MAC).isTemp());
        assertEquals(1, JzDeviceDao.getDeviceList().size());    // the account's copy alone, the kept row gone
        assertFalse(JzDeviceDao.getDevice(MAC).isTemp());
    }

    private View row(int i) {
        // tab() gives the device fragment. The row must already be laid out to have a view holder.
        RecyclerView list = tab().getView().findViewById(R.id.mRecyclerView);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The name on the first card, if it shows a band. */
    private String shownDevice() {
        idle(100);
        View card = row(0).findViewById(R.id.ll_main);
        // A hidden card, as after unbinding, gives null rather than stale text.
        return card.getVisibility() == View.VISIBLE ? ((TextView) card.findViewById(R.id.tv_name)).getText().toString() : null;
    }

    private static ViewGroup found() {
        Dialog add = showing(AddDeviceBizDialog.class);
        return add == null ? null : add.findViewById(R.id.ll_add_devices);
    }

    /**
     * Matches the exact class, not subclasses, and returns the last shown dialog that is still
     * showing, or null.
     */
    private static Dialog showing(Class<? extends Dialog> type) {
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getClass() == type && d.isShowing()) last = d;
        }
        return last;
    }

    /**
     * In these dialogs, the last button in the tip's button row is the confirm action.
     */
    private static void confirm(Dialog dialog) {
        ViewGroup buttons = dialog.findViewById(R.id.ll_tip_buttons);
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
    }
}
