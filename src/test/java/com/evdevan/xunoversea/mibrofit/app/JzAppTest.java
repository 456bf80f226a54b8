/*
 * Covers two app-wide reactions. The first is a system language change after the launcher has
 * loaded a language pack: Robolectric qualifiers change the system configuration, and the test
 * checks that stored strings and the language preference stay as they were. The second posts a BLE
 * order on the EventBus while the device service is marked as not alive, then collects the write
 * results with a registered subscriber.
 */
package com.evdevan.xunoversea.mibrofit.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.service.JzDeviceService;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.app.LauncherActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JzAppTest extends HostTest {

    /**
     * Changes the system configuration through Robolectric qualifiers, hands a copy of it to the
     * app as the system would on a change, then idles one second so any work the app posted runs.
     */
    private void systemLanguage(String qualifier) {
        RuntimeEnvironment.setQualifiers(qualifier);
        app.onConfigurationChanged(new Configuration(Resources.getSystem().getConfiguration()));
        idle(1000);
    }

    /**
     * The reload's success ends the process (System.exit), so only the ways that keep it run here:
     * a language without a pack, and the pack already loaded.
     */
    @Test
    public void languageChangeKeepsThePackWhenTheNewLanguageHasNoneOrItIsLoaded() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class).setup();   // loads the pack as the start does
        // The preference turning to "en" is the sign that the pack has finished loading.
        waitFor("the language pack", () -> "en".equals(PreferencesUtils.getString("language")));
        String name = StringDao.getString("app_name");
        assertEquals("Band", name);

        // A precondition: with no French pack among the assets, switching to French takes the
        // no-pack path.
        assertFalse(Arrays.asList(app.getAssets().list("")).contains("fr_language.json"));
        systemLanguage("fr-rFR");
        assertEquals("fr", Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(name, StringDao.getString("app_name"));
        assertEquals("en", PreferencesUtils.getString("language"));

        // The stored pack version is checked before switching to British English, whose language
        // matches the loaded pack, so the already-loaded path runs.
        assertEquals("37", PreferencesUtils.getString("language_version"));
        systemLanguage("en-rGB");
        assertEquals(name, StringDao.getString("app_name"));
        assertEquals("en", PreferencesUtils.getString("language"));
    }

    /**
     * EventBus's default thread mode delivers in the posting thread, so the list is filled by the
     * time post returns.
     */
    public static class Results {
        public final List<BleWriteResultEvent> writes = new ArrayList<>();

        @Subscribe
        public void onBleWriteResultEvent(BleWriteResultEvent event) {
            writes.add(event);
        }
    }

    /** With the BLE service down, an order starts it and is answered as failed, so no one waits. */
    @Test
    public void anOrderWhileTheBleServiceIsDownStartsItAndFailsAtOnce() {
        // A static flag shared across the app; setting it false makes the posted order take the
        // service-down path.
        JzApp.isDeviceServiceAlive = false;
        Results results = new Results();
        EventBus.getDefault().register(results);
        EventBus.getDefault().post(new BleEvent("写数据", "同步时间", new byte[]{(byte) 0xAB, 0, 2, (byte) 0xFF, (byte) 0x93}));
        assertEquals(JzDeviceService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, results.writes.size());
        assertEquals("同步时间", results.writes.get(0).getDeviceOrder());
        // The failed answer carries the order's own name and type 2, as asserted.
        assertEquals(2, results.writes.get(0).getType());
    }
}
