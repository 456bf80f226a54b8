/*
 * Exercises the background device service against simulated bands. It covers the link the service
 * keeps across Bluetooth going off and on, the tip offered when a scan finds nothing, and how
 * search and connect requests posted on EventBus are answered. Results is the subscriber that
 * records what the search reports.
 */
package com.evdevan.xunoversea.mibrofit.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.view.ViewGroup;
import com.clj.fastble.BleManager;
import com.clj.fastble.SimulatedBand;
import com.clj.fastble.data.BleDevice;
import com.evdevan.xunoversea.mibrofit.BandHostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleSearchResultEvent;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class JzDeviceServiceTest extends BandHostTest {

    @Test
    public void serviceOwnsTheLinkAndTheLoopReconnectsAfterBluetoothOffAndOn() throws Exception {
        connectBand();
        assertTrue(JzApp.isDeviceServiceAlive);
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // While it runs, the service shows notification id 1 on its own channel.
        assertEquals("DeviceServiceNotificationId", shadowOf(notices).getNotification(1).getChannelId());

        BleManager.getInstance().disableBluetooth();
        // Both sides, the band and the service, must report the drop before the wait starts.
        runUntil("the link to drop", 5000, () -> !band.isConnected() && !JzDeviceService.isConnected());
        // off for a while: the loop waits, and its 5 s cooldown after a link counts wall-clock time
        idle(12000);
        Thread.sleep(5000);
        assertFalse(band.isConnected());

        BleManager.getInstance().enableBluetooth();
        // Allows up to 30 s, since the loop retries by itself once the radio is back.
        runUntil("the loop to reconnect", 30000, () -> band.isConnected() && JzDeviceService.isConnected());
        assertNull(band.getSetting("weather"));   // this band has no weather (byte 17)
    }

    /** JzApp's way out of a scan that finds nothing: Bluetooth off, and on again at the off event. */
    @Test
    public void scanFindingNothingOffersToRestartBluetoothWhichGoesOffAndOnAgain() throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();   // on, and no band in range
        Robolectric.buildActivity(MainActivity.class, signIn()).setup();
        startServices();
        // This is the search request. With no band in range, the tip dialog is up by the end of
        // the 21 s idled next.
        EventBus.getDefault().post(new BleEvent("搜索蓝牙设备"));
        idle(21000);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof CommonTipDialog && tip.isShowing());

        ViewGroup buttons = tip.findViewById(R.id.ll_tip_buttons);
        // The tip's last button is the one that restarts Bluetooth. The adapter is off at once and
        // on again one second later.
        buttons.getChildAt(buttons.getChildCount() - 1).performClick();
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        idle(1000);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    /**
     * EventBus needs the subscriber method to be public. types keeps each reported result type in
     * order, and found keeps the latest result that carried a device.
     */
    public static class Results {
        final List<String> types = new ArrayList<>();
        BleDevice found;

        @Subscribe
        public void on(BleSearchResultEvent event) {
            types.add(event.getType());
            if (event.getBleDevice() != null) found = event.getBleDevice();
        }
    }

    /** A search finds the band; a band neither bound nor being bound is dropped on connect. */
    @Test
    public void theSearchFindsTheBandAndAnUnknownBandIsDropped() throws Exception {
        SimulatedBand band = new SimulatedBand("Band S1", "C0:11:22:33:44:66").register();
        BluetoothAdapter.getDefaultAdapter().enable();
        Results results = new Results();
        EventBus.getDefault().register(results);

        EventBus.getDefault().post(new BleEvent("搜索蓝牙设备"));    // the service is not running: the app starts it
        // Read straight after post with no idle, since EventBus delivers on the posting thread by
        // default. The failure for a service not yet running is therefore already recorded.
        assertEquals("搜索失败", results.types.get(0));
        startServices();
        EventBus.getDefault().post(new BleEvent("搜索蓝牙设备"));
        idle(1000);
        assertEquals(band.getMac(), results.found.getMac());

        // Asks to connect to a band that was never bound. After 6 s the link is gone and no device
        // info was stored for it.
        EventBus.getDefault().post(new BleEvent("BleDevice连接", results.found));
        idle(6000);
        assertFalse(band.isConnected());
        assertNull(JzDeviceInfoDao.getDeviceInfoModel(band.getMac()));
    }
}
