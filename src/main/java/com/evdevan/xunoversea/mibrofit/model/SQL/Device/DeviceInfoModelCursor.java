/*
 * Writes a DeviceInfoModel into the store. put splits the twelve non-key fields over two collect
 * calls, tags each value with its property id from DeviceInfoModel_, and then copies the id the
 * store returns back into the entity. getId and the Factory let the store read keys and open this
 * cursor inside a transaction.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes DeviceInfoModel entities through ObjectBox. Property ids come from DeviceInfoModel_, so the two
 * classes must change together.
 */
public final class DeviceInfoModelCursor extends Cursor<DeviceInfoModel> {
    private static final DeviceInfoModel_.DeviceInfoModelIdGetter ID_GETTER = DeviceInfoModel_.__ID_GETTER;

    /**
     * Read once when the class loads, which also initialises DeviceInfoModel_ and its properties.
     */
    private static final int __ID_TAG = DeviceInfoModel_.TAG.id;
    private static final int __ID_mac = DeviceInfoModel_.mac.id;
    private static final int __ID_otaVersionCode = DeviceInfoModel_.otaVersionCode.id;
    private static final int __ID_bandVersionCode = DeviceInfoModel_.bandVersionCode.id;
    private static final int __ID_protocolVersionCode = DeviceInfoModel_.protocolVersionCode.id;
    private static final int __ID_byte15 = DeviceInfoModel_.byte15.id;
    private static final int __ID_byte16 = DeviceInfoModel_.byte16.id;
    private static final int __ID_byte17 = DeviceInfoModel_.byte17.id;
    private static final int __ID_byte18 = DeviceInfoModel_.byte18.id;
    private static final int __ID_info2Byte5 = DeviceInfoModel_.info2Byte5.id;
    private static final int __ID_info2Byte6 = DeviceInfoModel_.info2Byte6.id;
    private static final int __ID_info2Byte7 = DeviceInfoModel_.info2Byte7.id;

    /**
     * cursor is the handle of the underlying store cursor, and every collect call in put passes it
     * on.
     */
    public DeviceInfoModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeviceInfoModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DeviceInfoModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * A null String passes property id 0 in its slot, so the store leaves it out. The first call
     * opens the put with id 0, the last one completes it with the entity's id and returns the id the
     * store kept.
     */
    @Override
    public final long put(DeviceInfoModel entity) {
        String TAG = entity.getTAG();
        int __id2 = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id3 = mac != null ? __ID_mac : 0;
        // This call's slots are three strings, one byte array, three longs, three ints, one float
        // and one double. The third string, the byte array and the double are unused and get id 0,
        // and the int values byte16 to byte18 go into the long slots. With all its long and int
        // slots full, the three info2 values need the second call.
        collect313311(cursor, 0, PUT_FLAG_FIRST,
                __id2, TAG, __id3, mac, 0, null, 0, null, __ID_byte16, entity.getByte16(),
                __ID_byte17, entity.getByte17(), __ID_byte18, entity.getByte18(),
                __ID_bandVersionCode, entity.getBandVersionCode(),
                __ID_protocolVersionCode, entity.getProtocolVersionCode(),
                __ID_byte15, entity.getByte15(), __ID_otaVersionCode, entity.getOtaVersionCode(),
                0, 0);
        // This call has only long slots, four of them, and the fourth is unused. If entity.getId()
        // is 0, the store treats the object as new and returns a fresh id.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __ID_info2Byte5, entity.getInfo2Byte5(), __ID_info2Byte6, entity.getInfo2Byte6(),
                __ID_info2Byte7, entity.getInfo2Byte7(), 0, 0);
        // Storing the returned id makes a later put of the same object update this record instead
        // of adding another.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<DeviceInfoModel> {
        @Override
        public Cursor<DeviceInfoModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DeviceInfoModelCursor(tx, cursor, boxStore);
        }
    }
}
