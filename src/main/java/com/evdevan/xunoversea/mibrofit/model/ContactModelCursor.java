/*
 * Writes ContactModel entities into an ObjectBox store. put reads each field and packs them all
 * into one native collect call, keyed by property ids taken from ContactModel_. It then stores the
 * returned id back on the entity. The nested Factory is what ContactModel_ hands to the store so
 * it can build this cursor for a transaction.
 */
package com.evdevan.xunoversea.mibrofit.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ContactModelCursor extends Cursor<ContactModel> {
    private final static ContactModel_.ContactModelIdGetter ID_GETTER = ContactModel_.__ID_GETTER;

    private final static int __ID_TAG = ContactModel_.TAG.id;
    private final static int __ID_name = ContactModel_.name.id;
    private final static int __ID_phone = ContactModel_.phone.id;
    private final static int __ID_sos = ContactModel_.sos.id;

    public ContactModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ContactModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ContactModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ContactModel entity) {
        String TAG = entity.getTAG();
        // A property id of 0 tells collect to skip the slot, so a null TAG is left unwritten
        // rather than stored as null; name and phone follow the same rule.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String phone = entity.getPhone();
        int __id3 = phone != null ? __ID_phone : 0;

        // Slots with id 0 and empty values are unused, and the boolean sos goes in a numeric slot
        // as 1 or 0. One call carries both PUT_FLAG_FIRST and PUT_FLAG_COMPLETE because every
        // field fits in it.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, TAG, __id2, name, __id3, phone,
                0, null, __ID_sos, entity.isSos() ? 1 : 0,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        // The id the store returns is written back, so the caller's object carries its stored id
        // after put.
        entity.setId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<ContactModel> {
        @Override
        public Cursor<ContactModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ContactModelCursor(tx, cursor, boxStore);
        }
    }
}
