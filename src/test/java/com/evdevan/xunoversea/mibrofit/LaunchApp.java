package com.evdevan.xunoversea.mibrofit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import com.clj.fastble.SimulatedBand;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Starts" the app as a user would, with Robolectric as the host: the Application named in the
 * manifest is created by Robolectric, the launcher activity is found through the PackageManager
 * (MAIN/LAUNCHER), launched, the clock advanced, and every activity it starts is followed.
 * Each screen is printed as a text tree and saved as a PNG under target/screens/. The stand-in
 * backend runs (HostRunner), one simulated band from stubs/data/band.json is in range, and each
 * service the app starts is created as the system would.
 *
 * Run: mvn -B test -Dtest=LaunchApp      (or: java -cp <test classpath> ...LaunchApp)
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + ", SDK " + android.os.Build.VERSION.SDK_INT);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        long seconds = Long.getLong("launch.seconds", 3);
        int maxScreens = Integer.getInteger("launch.screens", 5);
        File dir = new File(System.getProperty("launch.out", "target/screens"));
        dir.mkdirs();
        SimulatedBand.start("stubs/data/band.json");
        // a device has one; Robolectric's is empty
        android.provider.Settings.System.putString(app.getContentResolver(), "android_id", "4f2a9c01d3b87e65");
        for (int n = 1; intent != null && n <= maxScreens; n++) {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            startServices(app);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
            View root = a.getWindow().getDecorView();
            System.out.println("=== screen " + n + ": " + cls.getName());
            dump(root, "  ");
            File png = new File(dir, n + "-" + cls.getSimpleName() + ".png");
            save(root, png);
            System.out.println("saved " + png.getAbsolutePath());
            int d = 0;
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (!dialog.isShowing()) continue;
                View dv = dialog.getWindow().getDecorView();
                System.out.println("=== dialog on screen " + n + ": " + dialog.getClass().getName());
                dump(dv, "  ");
                File dpng = new File(dir, n + "-" + cls.getSimpleName() + "-dialog" + (++d) + ".png");
                save(dv, dpng);
                System.out.println("saved " + dpng.getAbsolutePath());
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
    }

    private static final java.util.Map<String, org.robolectric.android.controller.ServiceController<?>> SERVICES = new java.util.HashMap<>();

    /** Starts each service the app asked for, as the system would: created once, started on each ask. */
    static void startServices(Application app) throws Exception {
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            String name = s.getComponent().getClassName();
            if (!SERVICES.containsKey(name)) {
                SERVICES.put(name, Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), s).create());
                System.out.println("started service " + name);
            }
            SERVICES.get(name).withIntent(s).startCommand(0, 1);
        }
    }

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try { s.append(" #").append(v.getResources().getResourceEntryName(v.getId())); }
            catch (RuntimeException ignored) { }
        }
        if (v instanceof TextView) s.append(" \"").append(((TextView) v).getText()).append('"');
        s.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(s);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    static void save(View root, File png) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
