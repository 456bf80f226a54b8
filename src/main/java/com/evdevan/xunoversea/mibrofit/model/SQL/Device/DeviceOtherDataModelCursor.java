/*
 * Writes a DeviceOtherDataModel as ObjectBox properties: put spreads its fields over three collect
 * calls by type, the four Strings first, then timestamp, isUpToService and value1, then value2,
 * and returns the id the store assigns. The store gets this cursor from DeviceOtherDataModel_'s
 * factory, and getId reads ids through the metadata's id getter.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes DeviceOtherDataModel entities through ObjectBox. Property ids come from DeviceOtherDataModel_, so the two
 * classes must change together.
 */
public final class DeviceOtherDataModelCursor extends Cursor<DeviceOtherDataModel> {
    private static final DeviceOtherDataModel_.DeviceOtherDataModelIdGetter ID_GETTER = DeviceOtherDataModel_.__ID_GETTER;

    /**
     * Copied from DeviceOtherDataModel_; they do not follow field order, e.g. typeCategory is 8,
     * value3 7, timestamp 6.
     */
    private static final int __ID_TAG = DeviceOtherDataModel_.TAG.id;
    private static final int __ID_dataType = DeviceOtherDataModel_.dataType.id;
    private static final int __ID_typeCategory = DeviceOtherDataModel_.typeCategory.id;
    private static final int __ID_value1 = DeviceOtherDataModel_.value1.id;
    private static final int __ID_value2 = DeviceOtherDataModel_.value2.id;
    private static final int __ID_value3 = DeviceOtherDataModel_.value3.id;
    private static final int __ID_timestamp = DeviceOtherDataModel_.timestamp.id;
    private static final int __ID_isUpToService = DeviceOtherDataModel_.isUpToService.id;

    public DeviceOtherDataModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceOtherDataModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DeviceOtherDataModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * A null String passes property id 0 in its slot, so the store leaves it out. The first call
     * opens the put with id 0, the last one completes it with the entity's id and returns the id the
     * store kept.
     */
    @Override
    public final long put(DeviceOtherDataModel entity) {
        String TAG = entity.getTAG();
        int __id2 = TAG != null ? __ID_TAG : 0;
        String dataType = entity.getDataType();
        int __id3 = dataType != null ? __ID_dataType : 0;
        String typeCategory = entity.getTypeCategory();
        // Local names follow property ids, so __id8 carries typeCategory and __id7 value3.
        int __id8 = typeCategory != null ? __ID_typeCategory : 0;
        String value3 = entity.getValue3();
        int __id7 = value3 != null ? __ID_value3 : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, TAG, __id3, dataType, __id8, typeCategory, __id7, value3);
        // Second call: timestamp in a long slot, isUpToService as 1 or 0 in an int slot, value1 in
        // the call's only float slot; its string slots stay empty since all four Strings went in
        // the first call.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), 0, 0,
                0, 0, __ID_isUpToService, entity.isUpToService() ? 1 : 0, 0, 0, 0, 0,
                __ID_value1, entity.getValue1(), 0, 0);
        // value2 needs a second float slot, which this call provides; it also completes the put
        // with the entity's id, so an object with id 0 is inserted and one with a stored id
        // replaced.
        long __assignedId = collect002033(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, 0, 0, 0, __ID_value2, entity.getValue2(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back lets a later put of the same object update it, e.g. after
        // setUpToService(true).
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Builds a cursor over the transaction and native handle it is given;
     * DeviceOtherDataModel_.__CURSOR_FACTORY holds the one instance.
     */
    static final class Factory implements CursorFactory<DeviceOtherDataModel> {
        @Override
        public Cursor<DeviceOtherDataModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceOtherDataModelCursor(tx, cursor, boxStore);
        }
    }
}
