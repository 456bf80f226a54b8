/*
 * Drives a firmware update end to end against StandInServer and a simulated band: the server
 * offers build 38 (1.06), the offer dialog and update screen start OTAUtil, and startServices runs
 * the DFU service so the package reaches the band. A second case gives OTAUtil a package whose
 * image has been altered and checks that neither the band, the stored device info nor the button
 * moves to 38.
 */
package com.evdevan.xunoversea.mibrofit.view.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.BandHostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.DeviceUpdataModel;
import com.evdevan.xunoversea.mibrofit.util.nordicsemi.OTAUtil;
import com.evdevan.xunoversea.mibrofit.view.dialog.UpBleDeviceDialog;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import server.StandInServer;

/** Firmware update, from the backend's offer through the DFU library to the band's new version. */
public class DeviceUpdataActivityTest extends BandHostTest {

    @Test
    public void offeredFirmwareIsDownloadedAndInstalledByDfu() throws Exception {
        // The offer is registered before connectBand so it is already in place when the app asks
        // the backend.
        StandInServer.offerFirmware(38, "1.06", 0);
        connectBand("[]");
        // JzApp asks the backend 5 s after the band's info, and offers the update
        idle(5000);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpBleDeviceDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_success).performClick();
        DeviceUpdataActivity screen = open(DeviceUpdataActivity.class);
        screen.findViewById(R.id.btn_update).performClick();
        // Pressing btn_update is what starts the DFU; isInstalling turning true shows OTAUtil has
        // started the DFU service, which does not run until startServices.
        waitFor("the DFU to start", () -> OTAUtil.getInstance().isInstalling());
        // the system runs the DFU service the app started: the library sends the package to the band
        startServices();
        waitFor("the DFU to end", () -> !OTAUtil.getInstance().isInstalling());

        // The new version must show in three places: the band itself, the row JzDeviceInfoDao
        // keeps for its MAC, and the screen's label, built as the tip53 string followed by 38;
        // with nothing newer on offer the update button is gone.
        assertEquals(38, band.getBandVersion());
        assertEquals(1.06f, band.getFirmware(), 0);
        assertEquals(38, JzDeviceInfoDao.getDeviceInfoModel(band.getMac()).getBandVersionCode());
        assertEquals(StringDao.getString("tip53") + 38, ((TextView) screen.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_update).getVisibility());
    }

    @Test
    public void imageThatFailsItsInitPacketsChecksumEndsInTheLibrarysError() throws Exception {
        StandInServer.offerFirmware(38, "1.06", 0);
        connectBand("[]");
        // Opens the update screen directly, without the offer dialog, and treats btn_update
        // becoming visible as the sign the offer has been fetched.
        DeviceUpdataActivity.open(main, band.getMac());
        DeviceUpdataActivity screen = open(DeviceUpdataActivity.class);
        Button update = screen.findViewById(R.id.btn_update);
        waitFor("the offer", () -> update.getVisibility() == View.VISIBLE);
        // the served package with one byte of its image changed
        File broken = new File(app.getFilesDir(), "broken.zip");
        // Downloads package 38 from the server's files path and rewrites it entry by entry into
        // the app's files dir.
        try (ZipInputStream in = new ZipInputStream(new URL(System.getProperty("mibrofit.serviceUrl") + "/files/firmware/38.zip").openStream());
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(broken))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                // XOR with 1 flips the lowest bit of the first byte of each .bin entry, while XOR
                // with 0 leaves every other entry byte for byte the same.
                b[0] ^= e.getName().endsWith(".bin") ? 1 : 0;
                // A fresh ZipEntry carries over only the name, so the output stream computes sizes
                // and CRC for the altered bytes itself.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
            }
        }
        // OTAUtil.start runs only after the try block has closed both streams, so the zip is
        // complete on disk; the model is parsed from JSON holding only code 38.
        OTAUtil.getInstance().start(band.getMac(), band.getName(), broken.getPath(), new Gson().fromJson("{\"code\":38}", DeviceUpdataModel.class));
        startServices();
        waitFor("the DFU to end", () -> !OTAUtil.getInstance().isInstalling());

        // Band and stored info both stay at 37, and the button is enabled again with the tip52
        // text.
        assertEquals(37, band.getBandVersion());
        assertEquals(37, JzDeviceInfoDao.getDeviceInfoModel(band.getMac()).getBandVersionCode());
        assertTrue(update.isEnabled());
        assertEquals(StringDao.getString("tip52"), update.getText().toString());
    }
}
