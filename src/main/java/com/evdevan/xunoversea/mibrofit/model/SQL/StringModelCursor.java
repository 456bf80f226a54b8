package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes StringModel entities through ObjectBox. Property ids come from StringModel_, so the two
 * classes must change together.
 */
public final class StringModelCursor extends Cursor<StringModel> {
    private static final StringModel_.StringModelIdGetter ID_GETTER = StringModel_.__ID_GETTER;

    private static final int __ID_TAG = StringModel_.TAG.id;
    private static final int __ID_key = StringModel_.key.id;
    private static final int __ID_value = StringModel_.value.id;

    public StringModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, StringModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(StringModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * A null String passes property id 0 in its slot, so the store leaves it out. The first call
     * opens the put with id 0, the last one completes it with the entity's id and returns the id the
     * store kept.
     */
    @Override
    public final long put(StringModel entity) {
        String TAG = entity.getTAG();
        int __id2 = TAG != null ? __ID_TAG : 0;
        String key = entity.getKey();
        int __id3 = key != null ? __ID_key : 0;
        String value = entity.getValue();
        int __id4 = value != null ? __ID_value : 0;
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, TAG, __id3, key, __id4, value, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<StringModel> {
        @Override
        public Cursor<StringModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StringModelCursor(tx, cursor, boxStore);
        }
    }
}
