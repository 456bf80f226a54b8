/*
 * Writes DeviceStepModel objects into ObjectBox using the property ids published by
 * DeviceStepModel_. It also supplies the Factory that DeviceStepModel_ returns as its cursor
 * factory. put sends all fields in one native call and records the key it gets back on the entity.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox generated code: This code is responsible for reading/writing your objects.
 */
@SuppressWarnings("all")
public final class DeviceStepModelCursor extends Cursor<DeviceStepModel> {
  private static final DeviceStepModel_.DeviceStepModelIdGetter ID_GETTER = DeviceStepModel_.__ID_GETTER;

  /**
   * Each constant is the model id of the matching DeviceStepModel_ property, used to address that
   * column in put.
   */
  private static final int __ID_TAG = DeviceStepModel_.TAG.id;
  private static final int __ID_step = DeviceStepModel_.step.id;
  private static final int __ID_stepAll = DeviceStepModel_.stepAll.id;
  private static final int __ID_kacl = DeviceStepModel_.kacl.id;
  private static final int __ID_timestamp = DeviceStepModel_.timestamp.id;
  private static final int __ID_dataType = DeviceStepModel_.dataType.id;
  private static final int __ID_isUpToService = DeviceStepModel_.isUpToService.id;

  public DeviceStepModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DeviceStepModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(DeviceStepModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(DeviceStepModel entity) {
    String TAG = entity.getTAG();
    int __id2 = TAG != null ? __ID_TAG : 0;
    // dataType is a String in this entity, unlike the int dataType of the sleep entity, so it
    // takes a string slot and is skipped through id 0 when null.
    String dataType = entity.getDataType();
    int __id6 = dataType != null ? __ID_dataType : 0;
    // The string slots take TAG and dataType. The long slots take timestamp, then step and stepAll
    // read straight from the fields, and the int slots take kacl and the upload flag as 1 or 0.
    // The unused slots carry id 0 and zero values, and flags 3 completes the write in one call.
    long __assignedId = collect313311(cursor, entity.getId(), 3, __id2, TAG, __id6, dataType, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_step, entity.step, __ID_stepAll, entity.stepAll, __ID_kacl, entity.kacl, __ID_isUpToService, entity.isUpToService() ? 1 : 0, 0, 0, 0, 0, 0, 0);
    // The returned key is stored on the entity, so putting the same object again targets the same
    // record.
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<DeviceStepModel> {
    @Override
    public Cursor<DeviceStepModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new DeviceStepModelCursor(tx, cursor, boxStore);
    }
  }
}
