/*
 * Writes DeviceSleepModel objects into ObjectBox. The property ids it passes come from
 * DeviceSleepModel_, and its nested Factory is what DeviceSleepModel_ hands out as the cursor
 * factory. put packs every field into one native call and then stores the returned key back on the
 * entity.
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
public final class DeviceSleepModelCursor extends Cursor<DeviceSleepModel> {
  /**
   * Shares the IdGetter instance held by DeviceSleepModel_, so id lookups here and through the
   * entity info use the same logic.
   */
  private static final DeviceSleepModel_.DeviceSleepModelIdGetter ID_GETTER = DeviceSleepModel_.__ID_GETTER;

  /**
   * Copied from DeviceSleepModel_'s Property ids, so changing an id there changes which column
   * each value is written to.
   */
  private static final int __ID_TAG = DeviceSleepModel_.TAG.id;
  private static final int __ID_timestamp = DeviceSleepModel_.timestamp.id;
  private static final int __ID_dataType = DeviceSleepModel_.dataType.id;
  private static final int __ID_duration = DeviceSleepModel_.duration.id;
  private static final int __ID_mac = DeviceSleepModel_.mac.id;
  private static final int __ID_isUpToService = DeviceSleepModel_.isUpToService.id;

  public DeviceSleepModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DeviceSleepModel_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(DeviceSleepModel entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(DeviceSleepModel entity) {
    String TAG = entity.getTAG();
    // A property id of 0 tells the native call to skip that slot, so a null TAG is left out of the
    // write instead of being passed as a value.
    int __id2 = TAG != null ? __ID_TAG : 0;
    String mac = entity.getMac();
    int __id11 = mac != null ? __ID_mac : 0;
    // The three String slots take TAG, mac and one unused slot, and the byte-array slot is unused.
    // The three long slots take timestamp, dataType and duration, with the ints widened. The
    // boolean becomes 1 or 0 in the first int slot, and the remaining int, float and double slots
    // are zeroed. Flags 3 sends everything in this single call.
    long __assignedId = collect313311(cursor, entity.getId(), 3, __id2, TAG, __id11, mac, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_dataType, entity.getDataType(), __ID_duration, entity.getDuration(), __ID_isUpToService, entity.isUpToService() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0);
    // Writing the assigned key back means a later put of the same object updates that record
    // rather than inserting a new one.
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<DeviceSleepModel> {
    @Override
    public Cursor<DeviceSleepModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new DeviceSleepModelCursor(tx, cursor, boxStore);
    }
  }
}
