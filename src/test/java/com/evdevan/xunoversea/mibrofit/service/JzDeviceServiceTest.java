package com.evdevan.xunoversea.mibrofit.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.bluetooth.BluetoothAdapter;

import com.clj.fastble.SimulatedBand;
import com.clj.fastble.data.BleDevice;
import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleSearchResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class JzDeviceServiceTest extends HostTest {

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
        assertEquals("搜索失败", results.types.get(0));
        startServices();
        EventBus.getDefault().post(new BleEvent("搜索蓝牙设备"));
        idle(1000);
        assertEquals(band.getMac(), results.found.getMac());

        EventBus.getDefault().post(new BleEvent("BleDevice连接", results.found));
        idle(6000);
        assertFalse(band.isConnected());
        assertNull(JzDeviceInfoDao.getDeviceInfoModel(band.getMac()));
    }
}
