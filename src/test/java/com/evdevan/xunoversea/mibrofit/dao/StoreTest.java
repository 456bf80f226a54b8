/*
 * Exercises the local store through its daos: the app config, key-value strings, device rows, and
 * timed values per category. The first test writes through the daos, builds a new ObjectBox store
 * on the same files dir, and reads the rows back. The second checks a one-day query (its range and
 * newest-first order), skipping of a duplicate time, removal scoped to one category, and the
 * contains and equality helpers that OR over two properties.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evdevan.xunoversea.mibrofit.HostTest;
import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.model.MyObjectBox;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppConfig;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.StringModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.StringModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The local store the app opens at start, through the daos and the query forms they rest on. */
public class StoreTest extends HostTest {

    private static DeviceModel device(String mac, String supports, boolean temp) {
        // Builds the model from JSON text, so fields are set without setters. The mac and supports
        // values are pasted in unescaped, so they must not contain quotes.
        return new Gson().fromJson("{\"mac\":\"" + mac + "\",\"name\":\"Band\",\"supports\":\"" + supports
                + "\",\"isTemp\":" + temp + "}", DeviceModel.class);
    }

    @Test
    public void daosStoreReadAndSurviveARestart() {
        // JzApp.init opened the store and made the config
        AppConfig config = AppConfigDao.getConfig();
        // In a fresh store the config made at start still reports a first run.
        assertTrue(config.isFirst());
        config.setAgreePrivacy(true);
        AppConfigDao.edit(config);
        StringDao.save("nan", "Man");
        assertEquals("Man", StringDao.getString("nan"));
        // A key never saved reads back as an empty string, not null.
        assertEquals("", StringDao.getString("nv"));

        JzDeviceDao.addDevice(Arrays.asList(device("AA:00:00:00:00:01", "[4,5,63]", false)));
        JzDeviceDao.addDevice(device("AA:00:00:00:00:02", "[4]", true));
        // isSupport answers from the devices stored so far: the first feature is among their
        // supports, the second is not.
        assertTrue(JzDeviceDao.isSupport(DeviceFeaturesModel.HEALTH_REMINDER_NUM_NO_LIMIT));
        assertFalse(JzDeviceDao.isSupport(DeviceFeaturesModel.NOTIFICATION_APP_NO_LIMIT));
        JzDeviceDao.addDevice(Arrays.asList(device("AA:00:00:00:00:03", "[64]", false)));
        assertNull(JzDeviceDao.getDevice("AA:00:00:00:00:01"));    // replaced, the temporary one kept
        // After the list add the store holds 02 and 03, which is why two devices are read back
        // after the restart.
        assertEquals("AA:00:00:00:00:02", JzDeviceDao.getDevice("AA:00:00:00:00:02").getMac());

        // a restart: a new store on the same files dir reads the rows back
        JzApp.boxStore = MyObjectBox.builder().androidContext(app).build();
        // Read through the new store, so this passes only if the earlier edit reached the files.
        assertTrue(AppConfigDao.getConfig().isAgreePrivacy());
        assertEquals("Man", StringDao.getString("nan"));
        assertEquals(2, JzDeviceDao.getDeviceList().size());
    }

    @Test
    public void queryFormsAndOrAndBetweenSortedAndRemove() {
        // A fixed epoch-millisecond base. The rows below sit at +1 s, +2 s and +3 s, and at
        // exactly one day and one day plus 1 ms later.
        long day = 1_700_000_000_000L;
        DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", 70, day + 1000, "单次数据"));
        DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", 80, day + 3000, "单次数据"));
        DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", 75, day + 86_400_000L, "单次数据"));
        DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", 90, day + 86_400_001L, "单次数据"));
        DeviceOtherDataDao.save(new DeviceOtherDataModel("血氧", 98, day + 2000, "单次数据"));
        // This row has the same category and time as the 80 row, so it is not saved and 99 never
        // appears in the queries.
        DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", 99, day + 3000, "单次数据"));    // same time: skipped

        // Only the 70 and 80 heart-rate rows fall in the day. The blood-oxygen row at +2 s has
        // another category.
        List<DeviceOtherDataModel> oneDay = DeviceOtherDataDao.getDateListByOneDay("心率", day);
        assertEquals(2, oneDay.size());    // the next midnight's row is the next day's, other category left out
        assertEquals(80f, oneDay.get(0).getValue1(), 0f);    // newest first
        assertEquals(70f, oneDay.get(1).getValue1(), 0f);

        DeviceOtherDataDao.removeDate("心率", day + 3000);
        assertFalse(DeviceOtherDataDao.hasData("心率", day + 3000));
        // Removing heart rate at +3 s leaves the other category's row untouched.
        assertTrue(DeviceOtherDataDao.hasData("血氧", day + 2000));

        StringDao.save("heart_rate", "Heart rate");
        StringDao.save("rate_unit", "bpm");
        StringDao.save("sleep", "Sleep");
        List<StringModel> contains = SQLiteUtil.checkContains(StringModel.class, "rate", StringModel_.key, StringModel_.value);
        // "heart_rate" and "rate_unit" match, and "Heart rate" matches in its value as well, yet
        // that row is counted once. The "sleep" row matches in neither property.
        assertEquals(2, contains.size());    // key OR value contains it
        List<StringModel> either = SQLiteUtil.checkEqual(StringModel.class, "Sleep", StringModel_.key, StringModel_.value);
        // Only the "sleep" row matches, through its value, so the OR still returns one row.
        assertEquals(1, either.size());
        assertEquals("sleep", either.get(0).getKey());
    }
}
