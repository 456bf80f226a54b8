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
import com.evdevan.xunoversea.mibrofit.Biz.LanguageBiz;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.DeviceQrModel;
import com.evdevan.xunoversea.mibrofit.service.JzDeviceService;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.AddDeviceBizDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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
    public void hostUp() {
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
        services.values().forEach(s -> s.destroy());
        com.evdevan.xunoversea.mibrofit.view.dialog.AddDeviceBizDialog.dismissAddDeviceDialog();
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
    protected static JsonElement backend(String path) throws IOException {
        Request request = new Request.Builder().url(JzAppInfo.getServiceUrl() + path).header("token", UserDao.getToken()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        }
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
}
