package com.evdevan.xunoversea.mibrofit.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.clj.fastble.BleManager;
import com.evdevan.xunoversea.mibrofit.BandHostTest;
import com.evdevan.xunoversea.mibrofit.app.JzApp;

import org.junit.Test;

public class JzDeviceServiceTest extends BandHostTest {

    @Test
    public void serviceOwnsTheLinkAndTheLoopReconnectsAfterBluetoothOffAndOn() throws Exception {
        connectBand();
        assertTrue(JzApp.isDeviceServiceAlive);

        BleManager.getInstance().disableBluetooth();
        runUntil("the link to drop", 5000, () -> !band.isConnected() && !JzDeviceService.isConnected());
        // off for a while: the loop waits, and its 5 s cooldown after a link counts wall-clock time
        idle(12000);
        Thread.sleep(5000);
        assertFalse(band.isConnected());

        BleManager.getInstance().enableBluetooth();
        runUntil("the loop to reconnect", 30000, () -> band.isConnected() && JzDeviceService.isConnected());
    }
}
