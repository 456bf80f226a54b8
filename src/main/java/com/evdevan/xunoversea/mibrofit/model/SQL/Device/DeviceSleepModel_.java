/*
 * Describes the DeviceSleepModel entity to ObjectBox with its store name, entity id 14, and seven
 * Property objects covering the key, tag, timestamp, data type, duration, MAC and upload flag.
 * DeviceSleepModelCursor reads its property ids and IdGetter from these static fields. The
 * EntityInfo getters return the same constants.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DeviceSleepModel_ implements EntityInfo<DeviceSleepModel> {
  public static final String __DB_NAME = "DeviceSleepModel";

  public static final int __ENTITY_ID = 14;

  public static final String __ENTITY_NAME = "DeviceSleepModel";

  public static final Class<DeviceSleepModel> __ENTITY_CLASS = DeviceSleepModel.class;

  /**
   * Declared ahead of the Property fields because each of them is built with __INSTANCE as its
   * owner, and static fields initialize top to bottom.
   */
  public static final DeviceSleepModel_ __INSTANCE = new DeviceSleepModel_();

  public static final Property<DeviceSleepModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public static final Property<DeviceSleepModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

  /**
   * Ordinal 2 but model id 7: the ordinal is the array position, while the model id is what the
   * cursor uses when writing this timestamp.
   */
  public static final Property<DeviceSleepModel> timestamp = new Property<>(__INSTANCE, 2, 7, long.class, "timestamp");

  public static final Property<DeviceSleepModel> dataType = new Property<>(__INSTANCE, 3, 8, int.class, "dataType");

  public static final Property<DeviceSleepModel> duration = new Property<>(__INSTANCE, 4, 9, int.class, "duration");

  /**
   * mac has model id 11 and isUpToService has model id 10, so the ids here run in reverse of the
   * declaration order.
   */
  public static final Property<DeviceSleepModel> mac = new Property<>(__INSTANCE, 5, 11, String.class, "mac");

  public static final Property<DeviceSleepModel> isUpToService = new Property<>(__INSTANCE, 6, 10, boolean.class, "isUpToService");

  /**
   * Each entry sits at the index matching its ordinal, 0 through 6; the array must stay below the
   * field declarations or it would capture nulls.
   */
  @SuppressWarnings("unchecked")
  public static final Property<DeviceSleepModel>[] __ALL_PROPERTIES = new Property[]{
      id,
      TAG,
      timestamp,
      dataType,
      duration,
      mac,
      isUpToService
  };

  @SuppressWarnings("unchecked")
  public static final Property<DeviceSleepModel> __ID_PROPERTY = id;

  /**
   * Uses the cursor's nested Factory, so every cursor this entity info produces is a
   * DeviceSleepModelCursor.
   */
  public static final CursorFactory<DeviceSleepModel> __CURSOR_FACTORY = new DeviceSleepModelCursor.Factory();

  /**
   * Package-private so DeviceSleepModelCursor can reuse this exact instance for its getId.
   */
  static final DeviceSleepModelIdGetter __ID_GETTER = new DeviceSleepModelIdGetter();

  static final class DeviceSleepModelIdGetter implements IdGetter<DeviceSleepModel> {
    @Override
    public long getId(DeviceSleepModel object) {
      return object.getId();
    }
  }

  @Override
  public Class<DeviceSleepModel> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public Property<DeviceSleepModel>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<DeviceSleepModel> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<DeviceSleepModel> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<DeviceSleepModel> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Returns 14, the id that identifies this entity type in the store's model.
   */
  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }
}
