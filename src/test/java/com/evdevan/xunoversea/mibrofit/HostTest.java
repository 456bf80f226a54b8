package com.evdevan.xunoversea.mibrofit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.clj.fastble.SimulatedBand;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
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
     * The services end with the test's process (static state such as JzApp.isDeviceServiceAlive
     * outlives the Application); EventBus's default instance outlives it too: drop it and its
     * subscribers.
     */
    @After
    public void hostDown() throws Exception {
        for (Service s : services.values()) s.onDestroy();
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

    private final java.util.Map<String, Service> services = new java.util.HashMap<>();

    /** Starts each service the app asked the system to start, creating it once as the system does. */
    protected void startServices() throws Exception {
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            String name = s.getComponent().getClassName();
            if (!services.containsKey(name)) {
                Class<? extends Service> cls = Class.forName(name).asSubclass(Service.class);
                services.put(name, Robolectric.buildService(cls, s).create().get());
            }
            services.get(name).onStartCommand(s, 0, services.size());
        }
    }
}
