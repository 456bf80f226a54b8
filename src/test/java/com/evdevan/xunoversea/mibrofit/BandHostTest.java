package com.evdevan.xunoversea.mibrofit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.clj.fastble.SimulatedBand;
import com.evdevan.xunoversea.mibrofit.Biz.CheckPhoneBiz;
import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.service.JzDeviceService;
import com.evdevan.xunoversea.mibrofit.service.SendMessageBiz;
import com.evdevan.xunoversea.mibrofit.util.AudioUtil;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The system's side of the app with a band bound: signed in, the band bound on the backend and
 * stored as the app's bind stores it, MainActivity up, the BLE service it starts running, and the
 * auto-connect loop linked to the band.
 */
public abstract class BandHostTest extends HostTest {

    protected SimulatedBand band;
    protected ActivityController<MainActivity> main;

    /**
     * Each test is a new process with a new Application: the app's statics that hold on to the
     * last one's services and EventBus go.
     */
    @Before
    public void freshProcess() throws Exception {
        JzApp.isDeviceServiceAlive = false;
        for (Class<?> single : new Class<?>[]{SendMessageBiz.class, AudioUtil.class, CheckPhoneBiz.class}) {
            Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Binds the band of the data file, starts the app's main screen and service, links. */
    protected void connectBand() throws Exception {
        connectBand(SimulatedBand.start("stubs/data/band.json"));
    }

    protected void connectBand(SimulatedBand simulated) throws Exception {
        startApp(simulated);
        link();
    }

    /** Up to the link: signed in, the band bound, MainActivity and the BLE service started. */
    protected void startApp(SimulatedBand simulated) throws Exception {
        band = simulated.register();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = signIn();
        DeviceModel[] bound = new DeviceModel[1];
        new BleNet().addDevice(band.getName(), band.getMac(), "37", "[]", 1.05f, new BleNet.OnAddDeviceCallBack() {
            @Override
            public void onFail(int code, String msg) {
                fail("bind: " + msg);
            }

            @Override
            public void onSuccess(DeviceModel deviceModel) {
                bound[0] = deviceModel;
            }
        });
        waitFor("the band bound on the backend", () -> bound[0] != null);
        JzDeviceDao.addDevice(bound[0]);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        startServices();
    }

    /** Runs the auto-connect loop until the band is linked and has told the app who it is. */
    protected void link() {
        runUntil("the link and the band's info", 30000,
                () -> band.isConnected() && JzDeviceInfoDao.getDeviceInfoModel(band.getMac()) != null);
        assertNotNull(JzDeviceService.getConnectedDevice());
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
