package com.evdevan.xunoversea.mibrofit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Parcel;
import android.widget.GridView;

import com.clj.fastble.SimulatedBand;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Tests of the band's settings screens: a signed-in user with a bound, connected band, and the
 * device tab of MainActivity.
 */
public abstract class BandTest extends HostTest {

    protected SimulatedBand band;
    protected MainActivity main;
    private final Map<Activity, ActivityController<?>> screens = new HashMap<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /** The services end with the test, as with the app's process (their flags are static). */
    @After
    public void stopServices() {
        for (ServiceController<? extends Service> service : services.values()) service.destroy();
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
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            // created once, as the system does, however often it is asked to start
            if (!services.containsKey(s.getComponent().getClassName())) {
                services.put(s.getComponent().getClassName(),
                        Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s).create());
            }
            services.get(s.getComponent().getClassName()).withIntent(s).startCommand(0, 1);
        }
        EventBus.getDefault().post(new BleEvent("Mac连接", band.getMac()));
        runUntil("the band's info", () -> JzDeviceInfoDao.getDeviceInfoModel(band.getMac()) != null);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        main.findViewById(R.id.ll_tab2).performClick();
        idle(500);
    }

    /** Taps the device tab's menu entry of that type (DeviceFragment's menu grid). */
    protected void clickMenu(int type) {
        GridView grid = main.findViewById(R.id.mGridView);
        for (int i = 0; i < grid.getCount(); i++) {
            if (((com.evdevan.xunoversea.mibrofit.model.SQL.DeviceMenuModel) grid.getItemAtPosition(i)).getType() == type) {
                grid.getAdapter().getView(i, null, grid).findViewById(R.id.rl_main).performClick();
                idle(100);
                return;
            }
        }
        fail("no menu entry " + type);
    }

    /**
     * The next screen of that class the app started (others are passed over), as the system hands
     * it over: a copy of the intent through a Parcel. Null if none.
     */
    protected Intent started(Class<? extends Activity> cls) {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(cls.getName())) {
                Parcel parcel = Parcel.obtain();
                i.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                Intent copy = Intent.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                return copy;
            }
        }
        return null;
    }

    /** The next screen of that class the app started, created and shown. */
    protected <T extends Activity> T open(Class<T> cls) {
        Intent intent = started(cls);
        assertNotNull(cls.getSimpleName() + " not started", intent);
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.put(screen.get(), screen);
        return screen.get();
    }

    /** The user leaves an opened screen: it is paused, stopped and destroyed. */
    protected void close(Activity screen) {
        screens.remove(screen).pause().stop().destroy();
    }

    /** Advances the main looper's clock in steps until cond holds: the band answers at its pace. */
    protected static void runUntil(String what, BooleanSupplier cond) {
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            idle(100);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!cond.getAsBoolean()) fail("timed out waiting for " + what);
    }
}
