package com.evdevan.xunoversea.mibrofit.view.Device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdevan.xunoversea.mibrofit.BandHostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.util.nordicsemi.DfuService;
import com.evdevan.xunoversea.mibrofit.util.nordicsemi.OTAUtil;
import com.evdevan.xunoversea.mibrofit.view.dialog.UpBleDeviceDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import no.nordicsemi.android.dfu.DfuBaseService;
import server.StandInServer;

/** Job: firmware update, from the backend's offer to the band's new version stored. */
public class DeviceUpdataActivityTest extends BandHostTest {

    @Test
    public void offeredFirmwareIsDownloadedAndInstalledByDfu() throws Exception {
        StandInServer.offerFirmware(38, "1.06", 0);
        connectBand("[]");
        // JzApp asks the backend 5 s after the band's info, and offers the update
        idle(5000);
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpBleDeviceDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_success).performClick();
        DeviceUpdataActivity screen = open(DeviceUpdataActivity.class);
        screen.findViewById(R.id.btn_update).performClick();
        waitFor("the DFU to start", () -> OTAUtil.getInstance().isInstalling());

        Intent dfu = shadowOf(app).getNextStartedService();
        while (!dfu.getComponent().getClassName().equals(DfuService.class.getName())) dfu = shadowOf(app).getNextStartedService();
        assertEquals(band.getMac(), dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        assertEquals(1024, new File(dfu.getStringExtra(DfuBaseService.EXTRA_FILE_PATH)).length());

        // the DFU service reports completion the way it does, by a local broadcast
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(DfuBaseService.BROADCAST_PROGRESS)
                .putExtra(DfuBaseService.EXTRA_DATA, DfuBaseService.PROGRESS_COMPLETED)
                .putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, band.getMac()));
        idle(500);
        assertEquals(38, JzDeviceInfoDao.getDeviceInfoModel(band.getMac()).getBandVersionCode());
        assertEquals(false, OTAUtil.getInstance().isInstalling());
    }
}
