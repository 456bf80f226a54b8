/*
 * Writes HealthTipModel entities into an ObjectBox store. put reads the eight String fields and
 * sends them in two native collect calls of four each. The first call opens the write with
 * PUT_FLAG_FIRST; the second closes it with PUT_FLAG_COMPLETE and returns the id, which is stored
 * back on the entity. Property ids come from HealthTipModel_, and the nested Factory lets the
 * store build this cursor for each transaction.
 */
package com.evdevan.xunoversea.mibrofit.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class HealthTipModelCursor extends Cursor<HealthTipModel> {
    private final static HealthTipModel_.HealthTipModelIdGetter ID_GETTER = HealthTipModel_.__ID_GETTER;

    private final static int __ID_TAG = HealthTipModel_.TAG.id;
    private final static int __ID_oxygen = HealthTipModel_.oxygen.id;
    private final static int __ID_fatigue = HealthTipModel_.fatigue.id;
    private final static int __ID_sleep = HealthTipModel_.sleep.id;
    private final static int __ID_mett = HealthTipModel_.mett.id;
    private final static int __ID_weight = HealthTipModel_.weight.id;
    private final static int __ID_step = HealthTipModel_.step.id;
    private final static int __ID_heartrate = HealthTipModel_.heartrate.id;

    public HealthTipModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HealthTipModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(HealthTipModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(HealthTipModel entity) {
        String TAG = entity.getTAG();
        // Each slot gets its property id only when the value is non-null, and 0 otherwise, which
        // makes collect skip it. For example, an entity with only oxygen set sends ids 0, 3, 0, 0
        // here, so just oxygen is written.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String oxygen = entity.getOxygen();
        int __id2 = oxygen != null ? __ID_oxygen : 0;
        String fatigue = entity.getFatigue();
        int __id3 = fatigue != null ? __ID_fatigue : 0;
        String sleep = entity.getSleep();
        int __id4 = sleep != null ? __ID_sleep : 0;

        // This call passes 0 as the id and its return value is dropped. The flags mark it as the
        // first part of one put and the later call as the last, so their order must stay as it is.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, TAG, __id2, oxygen, __id3, fatigue, __id4, sleep);

        String mett = entity.getMett();
        int __id5 = mett != null ? __ID_mett : 0;
        String weight = entity.getWeight();
        int __id6 = weight != null ? __ID_weight : 0;
        String step = entity.getStep();
        int __id7 = step != null ? __ID_step : 0;
        String heartrate = entity.getHeartrate();
        int __id8 = heartrate != null ? __ID_heartrate : 0;

        // Only this closing call carries the entity's id, and only its result is the stored id.
        long __assignedId = collect400000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, mett, __id6, weight, __id7, step, __id8, heartrate);
        // Writing the id back lets a later put of the same object update that record rather than
        // add another.
        entity.setId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<HealthTipModel> {
        @Override
        public Cursor<HealthTipModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new HealthTipModelCursor(tx, cursor, boxStore);
        }
    }
}
