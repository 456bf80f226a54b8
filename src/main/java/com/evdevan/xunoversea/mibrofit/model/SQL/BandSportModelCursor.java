/*
 * Writes BandSportModel objects into an ObjectBox store with a single native call that both starts
 * and completes the write. The call carries the strings TAG and mac and the seven numeric and
 * boolean properties. Property ids come from BandSportModel_, the id the store returns is written
 * back into the entity, and Factory is what BandSportModel_ hands to the store to create this
 * cursor.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

@Internal
public final class BandSportModelCursor extends Cursor<BandSportModel> {
    private static final BandSportModel_.BandSportModelIdGetter ID_GETTER = BandSportModel_.__ID_GETTER;

    private static final int __ID_TAG = BandSportModel_.TAG.id;
    private static final int __ID_mac = BandSportModel_.mac.id;
    private static final int __ID_type = BandSportModel_.type.id;
    private static final int __ID_timestamp = BandSportModel_.timestamp.id;
    private static final int __ID_exerciseTimeSecond = BandSportModel_.exerciseTimeSecond.id;
    private static final int __ID_step = BandSportModel_.step.id;
    private static final int __ID_kcal = BandSportModel_.kcal.id;
    private static final int __ID_distance = BandSportModel_.distance.id;
    private static final int __ID_isUpToService = BandSportModel_.isUpToService.id;

    public BandSportModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BandSportModel_.__INSTANCE, boxStore);
    }

    public final long getId(BandSportModel entity) {
        return ID_GETTER.getId(entity);
    }

    public final long put(BandSportModel entity) {
        String TAG = entity.getTAG();
        int __id2 = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id3 = mac != null ? __ID_mac : 0;

        // The slot layout of collect313311 works like this. TAG and mac fill two of the three
        // string slots, and the byte-array slot is unused. timestamp, type and exerciseTimeSecond
        // take the three long slots, with the int values widening to long. step, kcal and
        // isUpToService (as 1 or 0) take the int slots, distance takes the float slot, and the
        // double slot stays zero.
        long id = collect313311(this.cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, TAG, __id3, mac, 0, null, 0, null,
                __ID_timestamp, entity.getTimestamp(),
                __ID_type, entity.getType(),
                __ID_exerciseTimeSecond, entity.getExerciseTimeSecond(),
                __ID_step, entity.getStep(),
                __ID_kcal, entity.getKcal(),
                __ID_isUpToService, entity.isUpToService() ? 1 : 0,
                __ID_distance, entity.getDistance(),
                0, 0);
        // Writing the id back lets a later put of the same instance update its stored object
        // instead of adding a new one.
        entity.setId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<BandSportModel> {
        public Cursor<BandSportModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BandSportModelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
