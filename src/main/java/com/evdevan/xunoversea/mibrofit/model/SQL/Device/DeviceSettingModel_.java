/*
 * Describes the DeviceSettingModel entity to ObjectBox: the name it is stored under, its entity
 * id, and one Property per persisted field. Queries use these Property objects to name columns,
 * and the cursor reads property ids from them. The single __INSTANCE owns every Property.
 * __ALL_PROPERTIES lists them by ordinal, and each EntityInfo getter returns one of these static
 * constants. Id reads go through a small IdGetter, and new cursors come from the cursor class's
 * Factory.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DeviceSettingModel_ implements EntityInfo<DeviceSettingModel> {
  public static final String __DB_NAME = "DeviceSettingModel";

  /**
   * Numeric id the store's model uses for this entity type, kept apart from its name; the sibling
   * entities in this package use 14 (sleep) and 15 (steps).
   */
  public static final int __ENTITY_ID = 11;

  public static final String __ENTITY_NAME = "DeviceSettingModel";

  public static final Class<DeviceSettingModel> __ENTITY_CLASS = DeviceSettingModel.class;

  /**
   * Must be declared before the Property fields, because Java runs static initializers in textual
   * order and every Property below receives __INSTANCE as its owner; declared later, they would
   * all be handed null.
   */
  public static final DeviceSettingModel_ __INSTANCE = new DeviceSettingModel_();

  /**
   * Arguments are owner, ordinal (position in __ALL_PROPERTIES), model property id, Java type,
   * field name, the flag marking this as the primary key, and the stored column name; here ordinal
   * 0 and model id 1 both belong to the long key.
   */
  public static final Property<DeviceSettingModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<DeviceSettingModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

  public static final Property<DeviceSettingModel> mac = new Property<>(__INSTANCE, 2, 3, String.class, "mac");

  /**
   * Ordinal and model id diverge from here on: this field is ordinal 3 but model id 10. The
   * ordinal only gives the position in the array, while the model id is what the store and cursor
   * use to address the column.
   */
  public static final Property<DeviceSettingModel> lightScreenControl = new Property<>(__INSTANCE, 3, 10, int.class, "lightScreenControl");

  public static final Property<DeviceSettingModel> clockJson = new Property<>(__INSTANCE, 4, 11, String.class, "clockJson");

  public static final Property<DeviceSettingModel> weatherControl = new Property<>(__INSTANCE, 5, 12, boolean.class, "weatherControl");

  /**
   * The highest model ids, 47 here and 48 two fields below, sit in the middle of the ordinal
   * order, so a field's id cannot be inferred from its place in the list.
   */
  public static final Property<DeviceSettingModel> heartRateMonitorControl = new Property<>(__INSTANCE, 6, 47, boolean.class, "heartRateMonitorControl");

  public static final Property<DeviceSettingModel> hourMeasuringControl = new Property<>(__INSTANCE, 7, 13, boolean.class, "hourMeasuringControl");

  public static final Property<DeviceSettingModel> ontimeMeasuringControl = new Property<>(__INSTANCE, 8, 48, boolean.class, "ontimeMeasuringControl");

  public static final Property<DeviceSettingModel> contactJson = new Property<>(__INSTANCE, 9, 14, String.class, "contactJson");

  public static final Property<DeviceSettingModel> noticeControl = new Property<>(__INSTANCE, 10, 15, boolean.class, "noticeControl");

  public static final Property<DeviceSettingModel> noticeBrightControl = new Property<>(__INSTANCE, 11, 24, boolean.class, "noticeBrightControl");

  public static final Property<DeviceSettingModel> noticeJson = new Property<>(__INSTANCE, 12, 16, String.class, "noticeJson");

  /**
   * Despite the flag-like name, this is stored as an int, like the other *Control values that are
   * not declared boolean.
   */
  public static final Property<DeviceSettingModel> is12H = new Property<>(__INSTANCE, 13, 17, int.class, "is12H");

  public static final Property<DeviceSettingModel> sportRecognition = new Property<>(__INSTANCE, 14, 46, int.class, "sportRecognition");

  public static final Property<DeviceSettingModel> healthReminderJson = new Property<>(__INSTANCE, 15, 45, String.class, "healthReminderJson");

  /**
   * The six sedentariness fields use consecutive model ids 4 through 9 while occupying ordinals 16
   * through 21.
   */
  public static final Property<DeviceSettingModel> sedentarinessWarnControl = new Property<>(__INSTANCE, 16, 4, int.class, "sedentarinessWarnControl");

  public static final Property<DeviceSettingModel> sedentarinessWarnStartHour = new Property<>(__INSTANCE, 17, 5, int.class, "sedentarinessWarnStartHour");

  public static final Property<DeviceSettingModel> sedentarinessWarnStartMinute = new Property<>(__INSTANCE, 18, 6, int.class, "sedentarinessWarnStartMinute");

  public static final Property<DeviceSettingModel> sedentarinessWarnEndHour = new Property<>(__INSTANCE, 19, 7, int.class, "sedentarinessWarnEndHour");

  public static final Property<DeviceSettingModel> sedentarinessWarnEndMinute = new Property<>(__INSTANCE, 20, 8, int.class, "sedentarinessWarnEndMinute");

  public static final Property<DeviceSettingModel> sedentarinessWarnInterval = new Property<>(__INSTANCE, 21, 9, int.class, "sedentarinessWarnInterval");

  public static final Property<DeviceSettingModel> drinkWaterControl = new Property<>(__INSTANCE, 22, 18, int.class, "drinkWaterControl");

  public static final Property<DeviceSettingModel> drinkWaterStartHour = new Property<>(__INSTANCE, 23, 19, int.class, "drinkWaterStartHour");

  public static final Property<DeviceSettingModel> drinkWaterStartMinute = new Property<>(__INSTANCE, 24, 20, int.class, "drinkWaterStartMinute");

  public static final Property<DeviceSettingModel> drinkWaterEndHour = new Property<>(__INSTANCE, 25, 21, int.class, "drinkWaterEndHour");

  public static final Property<DeviceSettingModel> drinkWaterEndMinute = new Property<>(__INSTANCE, 26, 22, int.class, "drinkWaterEndMinute");

  public static final Property<DeviceSettingModel> drinkWaterInterval = new Property<>(__INSTANCE, 27, 23, int.class, "drinkWaterInterval");

  public static final Property<DeviceSettingModel> heartRateControl = new Property<>(__INSTANCE, 28, 25, int.class, "heartRateControl");

  public static final Property<DeviceSettingModel> heartRateWarningValue = new Property<>(__INSTANCE, 29, 26, int.class, "heartRateWarningValue");

  public static final Property<DeviceSettingModel> overLookControl = new Property<>(__INSTANCE, 30, 27, int.class, "overLookControl");

  public static final Property<DeviceSettingModel> overLookInterval = new Property<>(__INSTANCE, 31, 28, int.class, "overLookInterval");

  public static final Property<DeviceSettingModel> sportControl = new Property<>(__INSTANCE, 32, 29, int.class, "sportControl");

  public static final Property<DeviceSettingModel> sportTimeHour = new Property<>(__INSTANCE, 33, 30, int.class, "sportTimeHour");

  public static final Property<DeviceSettingModel> sportTimeMinute = new Property<>(__INSTANCE, 34, 31, int.class, "sportTimeMinute");

  /**
   * Each *Repeat value in the reminder groups is stored as a String, unlike the int hour, minute
   * and control fields around it.
   */
  public static final Property<DeviceSettingModel> sportRepeat = new Property<>(__INSTANCE, 35, 32, String.class, "sportRepeat");

  public static final Property<DeviceSettingModel> takeMedicineControl = new Property<>(__INSTANCE, 36, 33, int.class, "takeMedicineControl");

  public static final Property<DeviceSettingModel> takeMedicineTimeHour = new Property<>(__INSTANCE, 37, 34, int.class, "takeMedicineTimeHour");

  public static final Property<DeviceSettingModel> takeMedicineTimeMinute = new Property<>(__INSTANCE, 38, 35, int.class, "takeMedicineTimeMinute");

  public static final Property<DeviceSettingModel> takeMedicineRepeat = new Property<>(__INSTANCE, 39, 36, String.class, "takeMedicineRepeat");

  public static final Property<DeviceSettingModel> readControl = new Property<>(__INSTANCE, 40, 37, int.class, "readControl");

  public static final Property<DeviceSettingModel> readTimeHour = new Property<>(__INSTANCE, 41, 38, int.class, "readTimeHour");

  public static final Property<DeviceSettingModel> readTimeMinute = new Property<>(__INSTANCE, 42, 39, int.class, "readTimeMinute");

  public static final Property<DeviceSettingModel> readRepeat = new Property<>(__INSTANCE, 43, 40, String.class, "readRepeat");

  public static final Property<DeviceSettingModel> travelControl = new Property<>(__INSTANCE, 44, 41, int.class, "travelControl");

  public static final Property<DeviceSettingModel> travelTimeHour = new Property<>(__INSTANCE, 45, 42, int.class, "travelTimeHour");

  public static final Property<DeviceSettingModel> travelTimeMinute = new Property<>(__INSTANCE, 46, 43, int.class, "travelTimeMinute");

  public static final Property<DeviceSettingModel> travelRepeat = new Property<>(__INSTANCE, 47, 44, String.class, "travelRepeat");

  /**
   * Holds 48 entries, and each entry's index equals the ordinal it was built with (id at 0,
   * travelRepeat at 47). Their model ids cover 1 to 48 with each value used once. It must follow
   * the field declarations, or the array would capture nulls.
   */
  @SuppressWarnings("unchecked")
  public static final Property<DeviceSettingModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      TAG,
      mac,
      lightScreenControl,
      clockJson,
      weatherControl,
      heartRateMonitorControl,
      hourMeasuringControl,
      ontimeMeasuringControl,
      contactJson,
      noticeControl,
      noticeBrightControl,
      noticeJson,
      is12H,
      sportRecognition,
      healthReminderJson,
      sedentarinessWarnControl,
      sedentarinessWarnStartHour,
      sedentarinessWarnStartMinute,
      sedentarinessWarnEndHour,
      sedentarinessWarnEndMinute,
      sedentarinessWarnInterval,
      drinkWaterControl,
      drinkWaterStartHour,
      drinkWaterStartMinute,
      drinkWaterEndHour,
      drinkWaterEndMinute,
      drinkWaterInterval,
      heartRateControl,
      heartRateWarningValue,
      overLookControl,
      overLookInterval,
      sportControl,
      sportTimeHour,
      sportTimeMinute,
      sportRepeat,
      takeMedicineControl,
      takeMedicineTimeHour,
      takeMedicineTimeMinute,
      takeMedicineRepeat,
      readControl,
      readTimeHour,
      readTimeMinute,
      readRepeat,
      travelControl,
      travelTimeHour,
      travelTimeMinute,
      travelRepeat
  };

  /**
   * Same object as id, not a copy, so identity checks against either field match.
   */
  @SuppressWarnings("unchecked")
  public static final Property<DeviceSettingModel> __ID_PROPERTY = id;

  /**
   * Handed to ObjectBox through getCursorFactory; the Factory builds the cursor object that
   * performs puts for this entity.
   */
  public static final CursorFactory<DeviceSettingModel> __CURSOR_FACTORY = new DeviceSettingModelCursor.Factory();

  static final DeviceSettingModelIdGetter __ID_GETTER = new DeviceSettingModelIdGetter();

  /**
   * Reads the key through the entity's getId; the cursor class for this entity obtains this getter
   * through __ID_GETTER.
   */
  static final class DeviceSettingModelIdGetter implements IdGetter<DeviceSettingModel> {
    @Override
    public long getId(DeviceSettingModel object) {
      return object.getId();
    }
  }

  /**
   * Each EntityInfo method returns one of the static constants above, so every call yields the
   * same object and nothing is computed per call.
   */
  @Override
  public Class<DeviceSettingModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Property<DeviceSettingModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<DeviceSettingModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<DeviceSettingModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<DeviceSettingModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Returns 11, the same value as __ENTITY_ID.
   */
  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  /**
   * The stored name and the entity name are the same string for this type.
   */
  @Override
  public String getDbName() {
    return __DB_NAME;
  }
}
