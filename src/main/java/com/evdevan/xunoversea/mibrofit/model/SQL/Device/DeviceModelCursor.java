/*
 * Turns a DeviceModel into ObjectBox property writes: put reads each getter, pairs every non-null
 * value with the property id copied from DeviceModel_, and sends the pairs in three collect calls
 * that together store one object. The store reaches this class through DeviceModel_'s cursor
 * factory. getId reads the id through the same id getter the metadata hands out, so both sides see
 * one id.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes DeviceModel entities through ObjectBox. Property ids come from DeviceModel_, so the two
 * classes must change together.
 */
public final class DeviceModelCursor extends Cursor<DeviceModel> {
    /**
     * The same getter object DeviceModel_ exposes, so the cursor and the metadata read ids the
     * same way.
     */
    private static final DeviceModel_.DeviceModelIdGetter ID_GETTER = DeviceModel_.__ID_GETTER;

    /**
     * Copied once from DeviceModel_; put writes each value under these ids, e.g. TAG under 2 and
     * messageIds under 13.
     */
    private static final int __ID_TAG = DeviceModel_.TAG.id;
    private static final int __ID_adapterType = DeviceModel_.adapterType.id;
    private static final int __ID_described = DeviceModel_.described.id;
    private static final int __ID_mac = DeviceModel_.mac.id;
    private static final int __ID_name = DeviceModel_.name.id;
    private static final int __ID_url = DeviceModel_.url.id;
    private static final int __ID_code = DeviceModel_.code.id;
    private static final int __ID_supports = DeviceModel_.supports.id;
    private static final int __ID_version = DeviceModel_.version.id;
    private static final int __ID_bluetoothName = DeviceModel_.bluetoothName.id;
    private static final int __ID_isTemp = DeviceModel_.isTemp.id;
    private static final int __ID_messageIds = DeviceModel_.messageIds.id;

    /**
     * Passes DeviceModel_.__INSTANCE as the entity info, which ties this cursor to DeviceModel's
     * property list.
     */
    public DeviceModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DeviceModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * A null String passes property id 0 in its slot, so the store leaves it out. The first call
     * opens the put with id 0, the last one completes it with the entity's id and returns the id the
     * store kept.
     */
    @Override
    public final long put(DeviceModel entity) {
        String TAG = entity.getTAG();
        int __id2 = TAG != null ? __ID_TAG : 0;
        String described = entity.getDescribed();
        int __id4 = described != null ? __ID_described : 0;
        String mac = entity.getMac();
        int __id5 = mac != null ? __ID_mac : 0;
        String name = entity.getName();
        int __id6 = name != null ? __ID_name : 0;
        // First call, which opens the put: its four string slots carry TAG, described, mac and
        // name.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, TAG, __id4, described, __id5, mac, __id6, name);
        String url = entity.getUrl();
        int __id7 = url != null ? __ID_url : 0;
        String code = entity.getCode();
        int __id8 = code != null ? __ID_code : 0;
        String supports = entity.getSupports();
        int __id9 = supports != null ? __ID_supports : 0;
        String version = entity.getVersion();
        int __id10 = version != null ? __ID_version : 0;
        // Middle call with flags 0, neither opening nor completing, so url, code, supports and
        // version can join the same object past the first call's four string slots.
        collect400000(cursor, 0, 0,
                __id7, url, __id8, code, __id9, supports, __id10, version);
        String bluetoothName = entity.getBluetoothName();
        int __id11 = bluetoothName != null ? __ID_bluetoothName : 0;
        String messageIds = entity.getMessageIds();
        int __id13 = messageIds != null ? __ID_messageIds : 0;
        // bluetoothName and messageIds take two string slots and the third stays empty;
        // adapterType and isTemp go in int slots, isTemp as 1 or 0, e.g. a temp device writes 1.
        // messageAppList is not passed, so it is never stored.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id11, bluetoothName, __id13, messageIds, 0, null, 0, null, 0, 0, 0, 0, 0, 0,
                __ID_adapterType, entity.getAdapterType(), __ID_isTemp, entity.isTemp() ? 1 : 0,
                0, 0, 0, 0, 0, 0);
        // Writes the kept id back, so an entity put with id 0 leaves holding its new id and a
        // second put updates that same object instead of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    /**
     * Builds a cursor over the transaction and native handle it is given;
     * DeviceModel_.__CURSOR_FACTORY holds the one instance.
     */
    static final class Factory implements CursorFactory<DeviceModel> {
        @Override
        public Cursor<DeviceModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceModelCursor(tx, cursor, boxStore);
        }
    }
}
