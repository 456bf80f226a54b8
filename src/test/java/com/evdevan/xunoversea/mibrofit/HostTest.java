package com.evdevan.xunoversea.mibrofit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import com.clj.fastble.SimulatedBand;
import com.evdevan.xunoversea.mibrofit.Biz.AutoConnectBleBiz;
import com.evdevan.xunoversea.mibrofit.Biz.TimeOutBiz;
import com.evdevan.xunoversea.mibrofit.Biz.utils.DeviceTraceUtils;
import com.evdevan.xunoversea.mibrofit.Receiver.SmsReceiver;
import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.util.AMap.AMapLocationUtil;
import com.evdevan.xunoversea.mibrofit.view.app.LauncherActivity;
import com.evdevan.xunoversea.mibrofit.Biz.CheckPhoneBiz;
import com.evdevan.xunoversea.mibrofit.Biz.DeviceAnalyzeDataBiz;
import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.Biz.LanguageBiz;
import com.evdevan.xunoversea.mibrofit.Biz.UpDeviceDataBiz;
import com.evdevan.xunoversea.mibrofit.service.SendMessageBiz;
import com.evdevan.xunoversea.mibrofit.util.AudioUtil;
import com.evdevan.xunoversea.mibrofit.util.nordicsemi.OTAUtil;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.DeviceQrModel;
import com.evdevan.xunoversea.mibrofit.service.JzDeviceService;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.AddDeviceBizDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.Device.Market.CustomizeDialActivity;
import com.evdevan.xunoversea.mibrofit.view.Device.dial.DialMainActivity;
import com.evdevan.xunoversea.mibrofit.view.Device.dial.DialParamsUtils;
import com.evdevan.xunoversea.mibrofit.view.app.login.JDAuthHelper;
import com.evdevan.xunoversea.mibrofit.service.JzNotificationListenerService;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.google.gson.JsonElement;
import com.zhy.http.okhttp.OkHttpUtils;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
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
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    @Before
    public void hostUp() throws Exception {
        StandInServer.reset();
        SimulatedBand.reset();
        app = RuntimeEnvironment.getApplication();
        // ButterKnife's click debouncer is static and is switched on again by a message that a
        // test which ended right after a click never ran; FileProvider keeps the roots of the first
        // test's files dirs
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // a device has one; Robolectric's is empty
        android.provider.Settings.System.putString(app.getContentResolver(), "android_id", "4f2a9c01d3b87e65");
    }

    /**
     * Statics outlive the test's Application as a process would not: the services end (JzApp's
     * alive flag with them) and the add-device dialog closes. EventBus's default instance is dropped
     * with its subscribers.
     */
    @After
    public void hostDown() throws Exception {
        // the test's requests end with it: an answer still on its way would land in the next test
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 500 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();    // ButterKnife turns clicks back on by a post
        services.values().forEach(s -> s.destroy());
        freshProcess();
        com.evdevan.xunoversea.mibrofit.view.dialog.AddDeviceBizDialog.dismissAddDeviceDialog();
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The app's classes whose static fields hold a process's state. */
    private static final Class<?>[] PROCESS_STATE = {JzApp.class, JzDeviceService.class, JzNotificationListenerService.class,
            SmsReceiver.class, UpDeviceDataBiz.class, JzDeviceOrderBiz.class, AutoConnectBleBiz.class, DeviceAnalyzeDataBiz.class,
            DeviceTraceUtils.class, CheckPhoneBiz.class, TimeOutBiz.class, SendMessageBiz.class, AudioUtil.class, OTAUtil.class,
            AMapLocationUtil.class, DialParamsUtils.class, DialMainActivity.class, CustomizeDialActivity.class,
            AddDeviceBizDialog.class, CommonTipDialog.class, PermissionUtils.class, MainActivity.class, LauncherActivity.class,
            JDAuthHelper.class};

    /**
     * The next test is a new process: the app's static fields start over, at their declared
     * values (zero, false, null; an empty list; the few other initial values below).
     */
    private static void freshProcess() throws Exception {
        for (Class<?> c : PROCESS_STATE) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) || Modifier.isFinal(m) || f.getName().equals("TAG")) continue;
                f.setAccessible(true);
                Class<?> t = f.getType();
                f.set(null, t == boolean.class ? false : t == int.class ? 0 : t == long.class ? 0L : t == float.class ? 0f
                        : t == List.class ? new ArrayList<>() : null);
            }
        }
        DialParamsUtils.resolution = new int[]{0, 0};
        DialParamsUtils.bgPath = "";
        DialParamsUtils.location = 2;
        JzDeviceService.connectType = "";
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

    /** Loads the language pack as the launcher does, for a test that starts a later screen and reads texts. */
    protected static void loadLanguage() {
        boolean[] done = {false};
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
     * Binds the band the way a scanned QR code does (AddDeviceBizDialog.openQr) once the app's
     * services run, and waits until the app stored it and holds the link.
     */
    protected SimulatedBand bindBand(Activity activity, SimulatedBand band) throws Exception {
        band.register();
        BluetoothAdapter.getDefaultAdapter().enable();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        startServices();
        DeviceQrModel qr = new DeviceQrModel();
        qr.setMac(band.getMac());
        qr.setName(band.getName());
        AddDeviceBizDialog.openQr(activity, activity, qr);
        waitFor("the band bound and linked", () -> {
            idle(500);
            return JzDeviceDao.getCurrentDevice() != null && JzDeviceService.isConnected();
        });
        return band;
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

    /** The next screen of that class the app starts (waiting for it), created and shown. */
    protected <T extends Activity> T open(Class<T> cls) {
        Intent[] found = {null};
        waitFor(cls.getSimpleName() + " started", () -> (found[0] = started(cls)) != null);
        Intent intent = found[0];
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.put(screen.get(), screen);
        return screen.get();
    }

    /** The user leaves an opened screen: it is paused, stopped and destroyed. */
    protected void close(Activity screen) {
        screens.remove(screen).pause().stop().destroy();
    }

    /** The data of the backend's answer to GET path, asked with the signed-in user's token. */
    protected static JsonElement backend(String path) throws Exception {
        return JsonParser.parseString(backend("GET", path, UserDao.getToken(), null).get("data").toString());
    }

    /** Creates each service the app asked the system to start, once as the system does, and starts it. */
    protected void startServices() throws Exception {
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            String name = s.getComponent().getClassName();
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), s).create());
            }
            services.get(name).withIntent(s).startCommand(0, 1);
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

    /**
     * Binds the band to the signed-in user on the backend, keeps it as the app's device and
     * connects it through JzDeviceService until the band's info has arrived and the sync the app
     * asks for on connect is done.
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
        for (int i = 0; i < 600 && (JzDeviceInfoDao.getDeviceInfoModel(band.getMac()) == null
                || PreferencesUtils.getLong(app, DeviceKeyInfo.getLastRefreshBandTimestampKey(band.getMac()), -1) == -1); i++) {
            idle(100);
            Thread.sleep(2);
        }
    }
}
