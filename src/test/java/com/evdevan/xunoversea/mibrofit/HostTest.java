package com.evdevan.xunoversea.mibrofit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.clj.fastble.SimulatedBand;
import com.evdevan.xunoversea.mibrofit.Biz.LanguageBiz;
import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The host of every test: Robolectric with the app's own Application (JzApp, from the manifest),
 * the stand-in backend emptied and no simulated band in range before each test.
 */
@RunWith(HostRunner.class)
public abstract class HostTest {

    protected Application app;

    @Before
    public void hostUp() throws Exception {
        StandInServer.reset();
        SimulatedBand.reset();
        app = RuntimeEnvironment.getApplication();
        // a device has one; Robolectric's is empty
        android.provider.Settings.System.putString(app.getContentResolver(), "android_id", "4f2a9c01d3b87e65");
        // the last test's band service went with its Application
        JzApp.isDeviceServiceAlive = false;
        // FileProvider keeps its roots statically, and each test has its own files dir
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * EventBus's default instance outlives the test's Application: drop it and its subscribers.
     * Runs what is due on the main looper first: ButterKnife's click debouncer is static and turns
     * clicks back on by a post, which a test that ends on a click would leave off for the next.
     */
    @After
    public void hostDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until cond holds; answers of the backend arrive from other threads. */
    protected static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + "; last toast: "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Advances the main looper's clock, running what falls due. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Signs in the way a user does: the login screen, its terms box ticked, the sign-in button; the
     * app's own chain (sign-in stand-in, token, user info, platform login, devices, home summary)
     * runs against the stand-in backend until it opens MainActivity. Returns that intent.
     */
    protected Intent signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_agreement_privacy).performClick();
        login.findViewById(R.id.btn_login_jd).performClick();
        waitFor("sign-in to open MainActivity", () -> UserDao.hasLogin() && login.isFinishing());
        Intent main = shadowOf(app).getNextStartedActivity();
        while (main != null && !main.getComponent().getClassName().equals(MainActivity.class.getName())) {
            main = shadowOf(app).getNextStartedActivity();
        }
        return main;
    }

    /** Creates and starts each service the app asked the system to start. */
    protected void startServices() throws Exception {
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> cls = Class.forName(s.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(cls, s).create().startCommand(0, 1);
        }
    }

    /**
     * A request to the stand-in backend as another phone would send it (a JSON array body goes as
     * JSON, other text as a form); returns the answer's envelope.
     */
    protected static JSONObject backend(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("mibrofit.serviceUrl") + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("token", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", body.startsWith("[") ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Loads the language pack the way LauncherActivity does, for tests that read texts. */
    protected static void loadTexts() {
        boolean[] done = new boolean[1];
        new LanguageBiz().initLanguage(new LanguageBiz.OnLanguageBizCallBack() {
            public void onStartInit() {
            }

            public void onStartDownload() {
            }

            public void onSuccess() {
                done[0] = true;
            }

            public void onFail() {
                done[0] = true;
            }
        });
        waitFor("the language pack", () -> done[0]);
    }

    /**
     * Binds the band to the signed-in user on the backend, keeps it as the app's device and
     * connects it through JzDeviceService until the band's info has arrived.
     */
    protected void connectBand(SimulatedBand band) throws Exception {
        band.register();
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        DeviceModel[] bound = new DeviceModel[1];
        new BleNet().addDevice(band.getName(), band.getMac(), "37", "[]", 1.05f, new BleNet.OnAddDeviceCallBack() {
            public void onSuccess(DeviceModel model) {
                bound[0] = model;
            }

            public void onFail(int code, String msg) {
                fail(msg);
            }
        });
        waitFor("the band bound", () -> bound[0] != null);
        JzDeviceDao.addDevice(bound[0]);
        PreferencesUtils.putString("last_connection_device_mac", band.getMac());
        startServices();
        EventBus.getDefault().post(new BleEvent("Mac连接", band.getMac()));
        for (int i = 0; i < 100 && JzDeviceInfoDao.getDeviceInfoModel(band.getMac()) == null; i++) idle(100);
        idle(4000);
    }
}
