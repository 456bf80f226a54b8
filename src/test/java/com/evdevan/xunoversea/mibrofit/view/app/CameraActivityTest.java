/*
 * Connects a band, grants camera and storage permissions, opens the shutter screen from the band
 * menu and checks the band's camera setting is 1 while the screen is open and 0 after it closes. A
 * shutter press from the band in between must leave one photo in the app's image cache and a
 * media-scanner broadcast.
 */
package com.evdevan.xunoversea.mibrofit.view.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.evdevan.xunoversea.mibrofit.BandHostTest;
import com.evdevan.xunoversea.mibrofit.info.AppPath;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;

import org.junit.Test;

import java.io.File;

/** The remote shutter (menu 17): the band's 0x79 press takes a photo. */
public class CameraActivityTest extends BandHostTest {

    @Test
    public void theBandsShutterTakesAPhoto() throws Exception {
        connectBand("[]");
        // Granted before opening, so the screen already holds them when it starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        clickMenu(DeviceFeaturesModel.SHAKE_TO_TAKE_PICTURES);
        CameraActivity camera = open(CameraActivity.class);
        idle(500);
        assertArrayEquals(new int[]{1}, band.getSetting("camera"));

        band.cameraShutter();
        idle(500);
        // Exactly one file: the single shutter press saves a single photo into a cache expected to
        // be empty before it.
        assertEquals(1, new File(AppPath.getAppImageCache()).listFiles().length);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));

        close(camera);
        idle(500);
        assertArrayEquals(new int[]{0}, band.getSetting("camera"));
    }
}
