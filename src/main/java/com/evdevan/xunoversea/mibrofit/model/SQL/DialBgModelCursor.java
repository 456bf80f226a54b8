/*
 * Writes DialBgModel entities to ObjectBox with one native call holding mac, path and the isSelect
 * flag, then stores the returned id on the entity. The Factory builds this cursor for each
 * transaction.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DialBgModelCursor extends Cursor<DialBgModel> {
    private static final DialBgModel_.DialBgModelIdGetter ID_GETTER = DialBgModel_.__ID_GETTER;

    private static final int __ID_mac = DialBgModel_.mac.id;
    private static final int __ID_path = DialBgModel_.path.id;
    private static final int __ID_isSelect = DialBgModel_.isSelect.id;

    public DialBgModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DialBgModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DialBgModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DialBgModel entity) {
        String mac = entity.getMac();
        // A null mac or path gets property id 0, so that value is skipped rather than written.
        int __id1 = mac != null ? __ID_mac : 0;
        String path = entity.getPath();
        int __id2 = path != null ? __ID_path : 0;
        // Flag 3 opens and completes the record in one call. isSelect goes into the first long
        // slot as 1 or 0, since there is no boolean slot, and all other slots have id 0. An entity
        // id of 0 gets a newly assigned id.
        long __insertedId = collect313311(this.cursor, entity.getId(), 3, __id1, mac, __id2, path, 0, null, 0, null, __ID_isSelect, entity.isSelect() ? 1 : 0, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__insertedId);
        return __insertedId;
    }

    static final class Factory implements CursorFactory<DialBgModel> {
        @Override // io.objectbox.internal.CursorFactory
        public Cursor<DialBgModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DialBgModelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
