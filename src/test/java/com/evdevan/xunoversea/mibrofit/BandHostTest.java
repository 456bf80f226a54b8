package com.evdevan.xunoversea.mibrofit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.GridView;
import android.view.View;
import android.view.ViewGroup;

import com.clj.fastble.SimulatedBand;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.DeviceMenuModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.service.JzDeviceService;
import com.evdevan.xunoversea.mibrofit.view.Device.DeviceFragment;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * A signed-in user with Bluetooth and location allowed and on, a simulated band in range (and bound
 * on the backend and stored as the app's bind stores it), and the app on MainActivity with the
 * services it started running; the auto-connect loop links the band.
 */
public abstract class BandHostTest extends HostTest {

    protected static final String MAC = "C0:11:22:33:44:55";
    protected SimulatedBand band;
    protected MainActivity main;

    /** Starts signed in; a null band leaves none in range. */
    protected void startSignedIn(SimulatedBand inRange) throws Exception {
        band = inRange == null ? null : inRange.register();
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        main = Robolectric.buildActivity(MainActivity.class, signIn()).setup().get();
        startServices();
    }

    /** The band was bound before (the backend and the store hold it); the app connects it by itself. */
    protected void startConnected(SimulatedBand inRange) throws Exception {
        startSignedIn(inRange);
        bindOnServer();
        link();
    }

    /** The band of the data file, bound and linked. */
    protected void connectBand() throws Exception {
        startConnected(SimulatedBand.fromJson("stubs/data/band.json"));
    }

    /**
     * Signs in, binds the band on the backend the way the add dialog does once the band has told
     * who it is (BleNet.addDevice, then JzDeviceDao), connects it through JzDeviceService until
     * its info (0x92) is stored, and opens the device tab. supports "[]" takes the product's
     * feature list from the backend.
     */
    protected void connectBand(String supports) throws Exception {
        Intent intent = signIn();
        BluetoothAdapter.getDefaultAdapter().enable();
        band = new SimulatedBand("Band S1", "D2:4F:61:0A:3C:7E").setBandVersion(37).setFirmware(1.05f).register();
        DeviceModel[] bound = new DeviceModel[1];
        new BleNet().addDevice(band.getName(), band.getMac(), "37", supports, 1.05f, new BleNet.OnAddDeviceCallBack() {
            @Override
            public void onFail(int code, String msg) {
                fail(msg);
            }

            @Override
            public void onSuccess(DeviceModel deviceModel) {
                JzDeviceDao.addDevice(deviceModel);
                bound[0] = deviceModel;
            }
        });
        waitFor("the band bound", () -> bound[0] != null);
        // the first order starts JzDeviceService (JzApp), the second reaches it
        EventBus.getDefault().post(new BleEvent("Mac连接", band.getMac()));
        startServices();
        EventBus.getDefault().post(new BleEvent("Mac连接", band.getMac()));
        runUntil("the band's info", () -> JzDeviceInfoDao.getDeviceInfoModel(band.getMac()) != null);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        main.findViewById(R.id.ll_tab2).performClick();
        idle(500);
    }

    /** The app's own bind call, stored as the add dialog stores it. */
    protected void bindOnServer() {
        new BleNet().addDevice(band.getName(), band.getMac(), "1", "[]", 1.0f, new BleNet.OnAddDeviceCallBack() {
            @Override
            public void onSuccess(DeviceModel model) {
                JzDeviceDao.addDevice(model);
            }

            @Override
            public void onFail(int errorCode, String errorStr) {
                fail(errorStr);
            }
        });
        waitFor("the band bound", () -> JzDeviceDao.getDevice(band.getMac()) != null);
    }

    /**
     * Runs the auto-connect loop until the band is linked, has told the app who it is and has
     * answered the sync the app asks for on connect.
     */
    protected void link() {
        runUntil("the link, the band's info and the first sync", 60000,
                () -> band.isConnected() && JzDeviceInfoDao.getDeviceInfoModel(band.getMac()) != null
                        && PreferencesUtils.getLong(app, DeviceKeyInfo.getLastRefreshBandTimestampKey(band.getMac()), -1) != -1);
        assertNotNull(JzDeviceService.getConnectedDevice());
    }

    /** The device tab, shown. */
    protected DeviceFragment tab() {
        main.findViewById(R.id.ll_tab2).performClick();
        idle(100);
        return (DeviceFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DeviceFragment).findFirst().get();
    }

    /** An entry of the device tab's menu grid (0 messages, 1 weather, 3 alarms, 4 find the band). */
    protected View menu(int i) {
        ViewGroup grid = tab().getView().findViewById(R.id.mGridView);
        return grid.getChildAt(i).findViewById(R.id.rl_main);
    }

    /** The screen an entry of the menu opens, started as the system starts it. */
    protected <T extends Activity> ActivityController<T> open(int menuEntry, Class<T> screen) {
        menu(menuEntry).performClick();
        return Robolectric.buildActivity(screen, started(screen)).setup();
    }

    /** Taps the device tab's menu entry of that type (DeviceFragment's menu grid). */
    protected void clickMenu(int type) {
        GridView grid = main.findViewById(R.id.mGridView);
        for (int i = 0; i < grid.getCount(); i++) {
            if (((DeviceMenuModel) grid.getItemAtPosition(i)).getType() == type) {
                grid.getAdapter().getView(i, null, grid).findViewById(R.id.rl_main).performClick();
                idle(100);
                return;
            }
        }
        fail("no menu entry " + type);
    }

    /** Advances the clock 100 ms at a time, letting backend answers in, until cond holds (60 s at most). */
    protected static void settle(String what, BooleanSupplier cond) {
        runUntil(what, 60000, cond);
    }

    protected static void runUntil(String what, BooleanSupplier cond) {
        runUntil(what, 30000, cond);
    }

    /** Advances the main looper's clock in steps until cond holds, giving other threads time. */
    protected static void runUntil(String what, long maxMillis, BooleanSupplier cond) {
        for (long t = 0; !cond.getAsBoolean(); t += 100) {
            if (t > maxMillis) fail("timed out waiting for " + what);
            idle(100);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
