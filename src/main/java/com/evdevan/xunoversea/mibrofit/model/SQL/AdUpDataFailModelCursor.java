/*
 * Writes AdUpDataFailModel objects into an ObjectBox store: put reads the two string properties
 * TAG and adType, sends them in one native collect call that carries both the first and complete
 * flags, and writes the id the store returns back into the entity. Factory is how the store builds
 * this cursor for a transaction.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class AdUpDataFailModelCursor extends Cursor<AdUpDataFailModel> {
    private static final AdUpDataFailModel_.AdUpDataFailModelIdGetter ID_GETTER = AdUpDataFailModel_.__ID_GETTER;
    private static final int __ID_TAG = AdUpDataFailModel_.TAG.id;
    private static final int __ID_adType = AdUpDataFailModel_.adType.id;

    public AdUpDataFailModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AdUpDataFailModel_.__INSTANCE, boxStore);
    }

    public final long getId(AdUpDataFailModel entity) {
        return ID_GETTER.getId(entity);
    }

    public final long put(AdUpDataFailModel entity) {
        String TAG = entity.getTAG();
        // A null string is passed with property id 0, which leaves that slot empty, so a null TAG
        // or adType is simply not written.
        int __id2 = TAG != null ? __ID_TAG : 0;
        String adType = entity.getAdType();
        int __id3 = adType != null ? __ID_adType : 0;
        // The trailing zero and null pairs fill the unused byte-array, long, int, float and double
        // slots of collect313311. An entity id of 0 makes the store assign a new one.
        long id = collect313311(this.cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id2, TAG, __id3, adType, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(id);
        return id;
    }

    @Internal
    static final class Factory implements CursorFactory<AdUpDataFailModel> {
        public Cursor<AdUpDataFailModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AdUpDataFailModelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
