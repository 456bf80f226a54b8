/*
 * Writes DeviceFeaturesModel rows into ObjectBox within a transaction. The static ids are property
 * ids looked up once from DeviceFeaturesModel_. put hands each stored field, tagged with its id,
 * to the base class's collect313311 call. Factory builds one cursor per transaction and cursor
 * handle.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "DeviceFeaturesModel".
 */
public final class DeviceFeaturesModelCursor extends Cursor<DeviceFeaturesModel> {
    private static final DeviceFeaturesModel_.DeviceFeaturesModelIdGetter ID_GETTER = DeviceFeaturesModel_.__ID_GETTER;


    private final static int __ID_mac = DeviceFeaturesModel_.mac.id;
    private final static int __ID_featuresType = DeviceFeaturesModel_.featuresType.id;
    private final static int __ID_index = DeviceFeaturesModel_.index.id;
    private final static int __ID_show = DeviceFeaturesModel_.show.id;
    private final static int __ID_TAG = DeviceFeaturesModel_.TAG.id;

    public DeviceFeaturesModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceFeaturesModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DeviceFeaturesModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(DeviceFeaturesModel entity) {
        String TAG = entity.getTAG();
        // A null string gets property id 0, which leaves its slot unused so the property is not
        // written; mac below follows the same rule.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id2 = mac != null ? __ID_mac : 0;
        // Arguments come in typed groups: four string slots, then long and int values each paired
        // with a property id. show is stored as 1 or 0, and slots passed with id 0 are left out.
        long id = collect313311(cursor, entity.getId(), 3,
                __id1, TAG, __id2, mac, 0, null,
                0, null,
                __ID_featuresType, entity.getFeaturesType(),
                __ID_index, entity.getIndex(),
                __ID_show, entity.isShow() ? 1L : 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // Writing the id back lets a later put of the same object update its row rather than
        // insert another.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<DeviceFeaturesModel> {
        @Override
        public Cursor<DeviceFeaturesModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceFeaturesModelCursor(tx, cursor, boxStore);
        }
    }
}
