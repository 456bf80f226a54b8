/*
 * Writes ContactInfoModel entities to ObjectBox in a single native call carrying the name and
 * phone strings, then stores the returned id back on the entity. The nested Factory builds the
 * cursor for a transaction.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ContactInfoModelCursor extends Cursor<ContactInfoModel> {
    private static final ContactInfoModel_.ContactInfoModelIdGetter ID_GETTER = ContactInfoModel_.__ID_GETTER;

    private static final int __ID_name = ContactInfoModel_.name.id;
    private static final int __ID_phone = ContactInfoModel_.phone.id;

    public ContactInfoModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ContactInfoModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ContactInfoModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ContactInfoModel entity) {
        String name = entity.getName();
        // A null string gets property id 0, so ObjectBox writes nothing for it.
        int __id1 = name != null ? __ID_name : 0;
        String phone = entity.getPhone();
        int __id2 = phone != null ? __ID_phone : 0;
        // Flag 3 opens and completes the record in one call, and every remaining slot has id 0 and
        // is ignored. An entity id of 0 gets a newly assigned id.
        long __insertedId = collect313311(this.cursor, entity.getId(), 3, __id1, name, __id2, phone, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        entity.setId(__insertedId);
        return __insertedId;
    }

    static final class Factory implements CursorFactory<ContactInfoModel> {
        @Override // io.objectbox.internal.CursorFactory
        public Cursor<ContactInfoModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ContactInfoModelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
