/*
 * Turns one DeviceSettingModel into the property-id/value pairs that ObjectBox's native put
 * expects, and sends them through a fixed series of eleven collect calls on one native cursor.
 * Cached static ids, read from DeviceSettingModel_ when the class loads, label each value that is
 * written. put sends the ten string properties through the string slots and the other 37
 * properties through numeric slots, turning booleans into 1 or 0. The order of calls is strict:
 * only the first call carries PUT_FLAG_FIRST, and only the last carries the entity id and
 * PUT_FLAG_COMPLETE, whose returned id is written back into the entity.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes DeviceSettingModel entities through ObjectBox. Property ids come from DeviceSettingModel_, so the two
 * classes must change together.
 */
public final class DeviceSettingModelCursor extends Cursor<DeviceSettingModel> {
    /**
     * getId reads the id through this getter, and one static instance serves every cursor, so
     * getId and put agree on where the id lives.
     */
    private static final DeviceSettingModel_.DeviceSettingModelIdGetter ID_GETTER = DeviceSettingModel_.__ID_GETTER;

    /**
     * These ids are read from the DeviceSettingModel_ property objects when the class loads, not
     * fixed at compile time. put passes only these names, never raw numbers, so each of the 47
     * properties is written under the id its meta class declares.
     */
    private static final int __ID_TAG = DeviceSettingModel_.TAG.id;
    private static final int __ID_mac = DeviceSettingModel_.mac.id;
    private static final int __ID_lightScreenControl = DeviceSettingModel_.lightScreenControl.id;
    private static final int __ID_clockJson = DeviceSettingModel_.clockJson.id;
    private static final int __ID_weatherControl = DeviceSettingModel_.weatherControl.id;
    private static final int __ID_heartRateMonitorControl = DeviceSettingModel_.heartRateMonitorControl.id;
    private static final int __ID_hourMeasuringControl = DeviceSettingModel_.hourMeasuringControl.id;
    private static final int __ID_ontimeMeasuringControl = DeviceSettingModel_.ontimeMeasuringControl.id;
    private static final int __ID_contactJson = DeviceSettingModel_.contactJson.id;
    private static final int __ID_noticeControl = DeviceSettingModel_.noticeControl.id;
    private static final int __ID_noticeBrightControl = DeviceSettingModel_.noticeBrightControl.id;
    private static final int __ID_noticeJson = DeviceSettingModel_.noticeJson.id;
    private static final int __ID_is12H = DeviceSettingModel_.is12H.id;
    private static final int __ID_sportRecognition = DeviceSettingModel_.sportRecognition.id;
    private static final int __ID_healthReminderJson = DeviceSettingModel_.healthReminderJson.id;
    private static final int __ID_sedentarinessWarnControl = DeviceSettingModel_.sedentarinessWarnControl.id;
    private static final int __ID_sedentarinessWarnStartHour = DeviceSettingModel_.sedentarinessWarnStartHour.id;
    private static final int __ID_sedentarinessWarnStartMinute = DeviceSettingModel_.sedentarinessWarnStartMinute.id;
    private static final int __ID_sedentarinessWarnEndHour = DeviceSettingModel_.sedentarinessWarnEndHour.id;
    private static final int __ID_sedentarinessWarnEndMinute = DeviceSettingModel_.sedentarinessWarnEndMinute.id;
    private static final int __ID_sedentarinessWarnInterval = DeviceSettingModel_.sedentarinessWarnInterval.id;
    private static final int __ID_drinkWaterControl = DeviceSettingModel_.drinkWaterControl.id;
    private static final int __ID_drinkWaterStartHour = DeviceSettingModel_.drinkWaterStartHour.id;
    private static final int __ID_drinkWaterStartMinute = DeviceSettingModel_.drinkWaterStartMinute.id;
    private static final int __ID_drinkWaterEndHour = DeviceSettingModel_.drinkWaterEndHour.id;
    private static final int __ID_drinkWaterEndMinute = DeviceSettingModel_.drinkWaterEndMinute.id;
    private static final int __ID_drinkWaterInterval = DeviceSettingModel_.drinkWaterInterval.id;
    private static final int __ID_heartRateControl = DeviceSettingModel_.heartRateControl.id;
    private static final int __ID_heartRateWarningValue = DeviceSettingModel_.heartRateWarningValue.id;
    private static final int __ID_overLookControl = DeviceSettingModel_.overLookControl.id;
    private static final int __ID_overLookInterval = DeviceSettingModel_.overLookInterval.id;
    private static final int __ID_sportControl = DeviceSettingModel_.sportControl.id;
    private static final int __ID_sportTimeHour = DeviceSettingModel_.sportTimeHour.id;
    private static final int __ID_sportTimeMinute = DeviceSettingModel_.sportTimeMinute.id;
    private static final int __ID_sportRepeat = DeviceSettingModel_.sportRepeat.id;
    private static final int __ID_takeMedicineControl = DeviceSettingModel_.takeMedicineControl.id;
    private static final int __ID_takeMedicineTimeHour = DeviceSettingModel_.takeMedicineTimeHour.id;
    private static final int __ID_takeMedicineTimeMinute = DeviceSettingModel_.takeMedicineTimeMinute.id;
    private static final int __ID_takeMedicineRepeat = DeviceSettingModel_.takeMedicineRepeat.id;
    private static final int __ID_readControl = DeviceSettingModel_.readControl.id;
    private static final int __ID_readTimeHour = DeviceSettingModel_.readTimeHour.id;
    private static final int __ID_readTimeMinute = DeviceSettingModel_.readTimeMinute.id;
    private static final int __ID_readRepeat = DeviceSettingModel_.readRepeat.id;
    private static final int __ID_travelControl = DeviceSettingModel_.travelControl.id;
    private static final int __ID_travelTimeHour = DeviceSettingModel_.travelTimeHour.id;
    private static final int __ID_travelTimeMinute = DeviceSettingModel_.travelTimeMinute.id;
    private static final int __ID_travelRepeat = DeviceSettingModel_.travelRepeat.id;

    /**
     * The entity info passed to the base Cursor tells it which entity this native cursor serves;
     * tx and the native handle come from the caller as they are.
     */
    public DeviceSettingModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceSettingModel_.__INSTANCE, boxStore);
    }

    /**
     * Reads through the same getter whose value put passes to its completing call, so both see the
     * same id.
     */
    @Override
    public final long getId(DeviceSettingModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * A null String passes property id 0 in its slot, so the store leaves it out. The first call
     * opens the put with id 0, the last one completes it with the entity's id and returns the id the
     * store kept.
     */
    @Override
    public final long put(DeviceSettingModel entity) {
        // Strings go first, four per collect400000 call. A null one sends id 0 with null in its
        // slot. For example, a null mac leaves only TAG, clockJson and contactJson to be stored
        // from the first call.
        String TAG = entity.getTAG();
        int __id2 = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id3 = mac != null ? __ID_mac : 0;
        String clockJson = entity.getClockJson();
        int __id11 = clockJson != null ? __ID_clockJson : 0;
        String contactJson = entity.getContactJson();
        int __id14 = contactJson != null ? __ID_contactJson : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, TAG, __id3, mac, __id11, clockJson, __id14, contactJson);
        String noticeJson = entity.getNoticeJson();
        int __id16 = noticeJson != null ? __ID_noticeJson : 0;
        String healthReminderJson = entity.getHealthReminderJson();
        int __id45 = healthReminderJson != null ? __ID_healthReminderJson : 0;
        String sportRepeat = entity.getSportRepeat();
        int __id32 = sportRepeat != null ? __ID_sportRepeat : 0;
        String takeMedicineRepeat = entity.getTakeMedicineRepeat();
        int __id36 = takeMedicineRepeat != null ? __ID_takeMedicineRepeat : 0;
        // Middle calls pass key 0 and flags 0 and only add values to the put opened above. Any new
        // batch must sit between the first and last call with the same zeros, or it would open or
        // close the put early.
        collect400000(cursor, 0, 0,
                __id16, noticeJson, __id45, healthReminderJson, __id32, sportRepeat,
                __id36, takeMedicineRepeat);
        String readRepeat = entity.getReadRepeat();
        int __id40 = readRepeat != null ? __ID_readRepeat : 0;
        String travelRepeat = entity.getTravelRepeat();
        int __id44 = travelRepeat != null ? __ID_travelRepeat : 0;
        // Carries the last two strings plus six numeric pairs. The unused third string and the
        // byte-array pair get id 0, and the trailing float and double pairs are 0 and 0, so
        // nothing is stored for them. Booleans become 1 or 0: weatherControl true is written as 1.
        collect313311(cursor, 0, 0,
                __id40, readRepeat, __id44, travelRepeat, 0, null, 0, null,
                __ID_hourMeasuringControl, entity.isHourMeasuringControl() ? 1 : 0,
                __ID_ontimeMeasuringControl, entity.isOntimeMeasuringControl() ? 1 : 0,
                __ID_noticeControl, entity.isNoticeControl() ? 1 : 0,
                __ID_lightScreenControl, entity.getLightScreenControl(),
                __ID_weatherControl, entity.isWeatherControl() ? 1 : 0,
                __ID_heartRateMonitorControl, entity.isHeartRateMonitorControl() ? 1 : 0, 0, 0,
                0, 0);
        // From here each collect004000 call moves four id/value pairs by position. Swapping two
        // getters between pairs would store each value under the other property's id with no
        // error.
        collect004000(cursor, 0, 0,
                __ID_noticeBrightControl, entity.isNoticeBrightControl() ? 1 : 0,
                __ID_is12H, entity.getIs12H(), __ID_sportRecognition, entity.getSportRecognition(),
                __ID_sedentarinessWarnControl, entity.getSedentarinessWarnControl());
        collect004000(cursor, 0, 0,
                __ID_sedentarinessWarnStartHour, entity.getSedentarinessWarnStartHour(),
                __ID_sedentarinessWarnStartMinute, entity.getSedentarinessWarnStartMinute(),
                __ID_sedentarinessWarnEndHour, entity.getSedentarinessWarnEndHour(),
                __ID_sedentarinessWarnEndMinute, entity.getSedentarinessWarnEndMinute());
        collect004000(cursor, 0, 0,
                __ID_sedentarinessWarnInterval, entity.getSedentarinessWarnInterval(),
                __ID_drinkWaterControl, entity.getDrinkWaterControl(),
                __ID_drinkWaterStartHour, entity.getDrinkWaterStartHour(),
                __ID_drinkWaterStartMinute, entity.getDrinkWaterStartMinute());
        collect004000(cursor, 0, 0,
                __ID_drinkWaterEndHour, entity.getDrinkWaterEndHour(),
                __ID_drinkWaterEndMinute, entity.getDrinkWaterEndMinute(),
                __ID_drinkWaterInterval, entity.getDrinkWaterInterval(),
                __ID_heartRateControl, entity.getHeartRateControl());
        collect004000(cursor, 0, 0,
                __ID_heartRateWarningValue, entity.getHeartRateWarningValue(),
                __ID_overLookControl, entity.getOverLookControl(),
                __ID_overLookInterval, entity.getOverLookInterval(),
                __ID_sportControl, entity.getSportControl());
        collect004000(cursor, 0, 0,
                __ID_sportTimeHour, entity.getSportTimeHour(),
                __ID_sportTimeMinute, entity.getSportTimeMinute(),
                __ID_takeMedicineControl, entity.getTakeMedicineControl(),
                __ID_takeMedicineTimeHour, entity.getTakeMedicineTimeHour());
        collect004000(cursor, 0, 0,
                __ID_takeMedicineTimeMinute, entity.getTakeMedicineTimeMinute(),
                __ID_readControl, entity.getReadControl(),
                __ID_readTimeHour, entity.getReadTimeHour(),
                __ID_readTimeMinute, entity.getReadTimeMinute());
        // Completes the put using entity.getId(): id 0 makes ObjectBox assign a new id, while a
        // nonzero id overwrites that stored object. Only three pairs remain, so the fourth is sent
        // as id 0 and value 0.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_travelControl, entity.getTravelControl(),
                __ID_travelTimeHour, entity.getTravelTimeHour(),
                __ID_travelTimeMinute, entity.getTravelTimeMinute(), 0, 0);
        // Writing the assigned id back means a later put of the same object updates its stored row
        // rather than adding a second one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Lets the store create a cursor for a given transaction and native handle through the
     * CursorFactory interface; each call returns a new DeviceSettingModelCursor.
     */
    static final class Factory implements CursorFactory<DeviceSettingModel> {
        @Override
        public Cursor<DeviceSettingModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceSettingModelCursor(tx, cursor, boxStore);
        }
    }
}
