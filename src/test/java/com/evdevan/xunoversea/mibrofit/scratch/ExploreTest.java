package com.evdevan.xunoversea.mibrofit.scratch;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.clj.fastble.SimulatedBand;
import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ExploreTest extends HostTest {
    @Test
    public void explore() throws Exception {
        Intent main = signIn();
        BluetoothAdapter.getDefaultAdapter().enable();
        SimulatedBand band = new SimulatedBand("Band S1", "D2:4F:61:0A:3C:7E").setBandVersion(37).setFirmware(1.05f).register();
        DeviceModel[] bound = new DeviceModel[1];
        new BleNet().addDevice("Band S1", band.getMac(), "37", "[]", 1.05f, new BleNet.OnAddDeviceCallBack() {
            public void onFail(int c, String m) { throw new AssertionError(m); }
            public void onSuccess(DeviceModel d) { JzDeviceDao.addDevice(d); bound[0] = d; }
        });
        waitFor("bound", () -> bound[0] != null);
        System.out.println("supports " + bound[0].getSupports());
        EventBus.getDefault().post(new BleEvent("Mac连接", band.getMac()));
        startServices();
        EventBus.getDefault().post(new BleEvent("Mac连接", band.getMac()));
        for (int i = 0; i < 100 && JzDeviceInfoDao.getDeviceInfoModel(band.getMac()) == null; i++) idle(100);
        System.out.println("info " + JzDeviceInfoDao.getDeviceInfoModel(band.getMac()));
        System.out.println("connected " + band.isConnected());
        MainActivity a = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        a.findViewById(R.id.ll_tab2).performClick();
        idle(1000);
        GridView grid = a.findViewById(R.id.mGridView);
        System.out.println("grid " + grid.getCount() + " children " + grid.getChildCount());
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) System.out.println("started " + i);
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.rl_main).performClick();
        idle(100);
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) System.out.println("started " + i + " " + i.getExtras());
        System.out.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
