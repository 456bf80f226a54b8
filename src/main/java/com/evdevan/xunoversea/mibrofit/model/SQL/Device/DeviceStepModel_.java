/*
 * Describes the DeviceStepModel entity to ObjectBox with its store name, entity id 15, and eight
 * Property objects covering the key, step counts, calories, timestamp, data type and upload flag.
 * DeviceStepModelCursor takes its property ids and IdGetter from here. The EntityInfo methods
 * return these fixed constants.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DeviceStepModel_ implements EntityInfo<DeviceStepModel> {
  public static final String __DB_NAME = "DeviceStepModel";

  /**
   * Entity type id 15 in the store's model, distinct from the setting (11) and sleep (14) entities
   * in this package.
   */
  public static final int __ENTITY_ID = 15;

  public static final String __ENTITY_NAME = "DeviceStepModel";

  public static final Class<DeviceStepModel> __ENTITY_CLASS = DeviceStepModel.class;

  /**
   * Must precede the Property fields, which pass it as their owner; static fields initialize in
   * source order, so a later declaration would give them null.
   */
  public static final DeviceStepModel_ __INSTANCE = new DeviceStepModel_();

  public static final Property<DeviceStepModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<DeviceStepModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

  public static final Property<DeviceStepModel> step = new Property<>(__INSTANCE, 2, 3, int.class, "step");

  /**
   * stepAll sits at ordinal 3 but has model id 8, the highest here, so kacl and the fields after
   * it keep ids 4 through 7.
   */
  public static final Property<DeviceStepModel> stepAll = new Property<>(__INSTANCE, 3, 8, int.class, "stepAll");

  public static final Property<DeviceStepModel> kacl = new Property<>(__INSTANCE, 4, 4, int.class, "kacl");

  public static final Property<DeviceStepModel> timestamp = new Property<>(__INSTANCE, 5, 5, long.class, "timestamp");

  public static final Property<DeviceStepModel> dataType = new Property<>(__INSTANCE, 6, 6, String.class, "dataType");

  /**
   * Declared boolean here; the cursor converts it to 1 or 0 because the native put only accepts
   * numeric slots.
   */
  public static final Property<DeviceStepModel> isUpToService = new Property<>(__INSTANCE, 7, 7, boolean.class, "isUpToService");

  /**
   * Eight entries whose array index matches each ordinal from 0 to 7; it must follow the field
   * declarations so no entry is still null when the array is built.
   */
  @SuppressWarnings("unchecked")
  public static final Property<DeviceStepModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      TAG,
      step,
      stepAll,
      kacl,
      timestamp,
      dataType,
      isUpToService
  };

  /**
   * The same object as id, which is the only property constructed with the primary-key flag set.
   */
  @SuppressWarnings("unchecked")
  public static final Property<DeviceStepModel> __ID_PROPERTY = id;

  public static final CursorFactory<DeviceStepModel> __CURSOR_FACTORY = new DeviceStepModelCursor.Factory();

  /**
   * Package-private so DeviceStepModelCursor can share this instance for its own getId.
   */
  static final DeviceStepModelIdGetter __ID_GETTER = new DeviceStepModelIdGetter();

  static final class DeviceStepModelIdGetter implements IdGetter<DeviceStepModel> {
    @Override
    public long getId(DeviceStepModel object) {
      return object.getId();
    }
  }

  @Override
  public Class<DeviceStepModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Property<DeviceStepModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<DeviceStepModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<DeviceStepModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<DeviceStepModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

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
