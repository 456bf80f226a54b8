/*
 * Saves one FamilyVerificationMessageModel by packing its six strings and one long into two native
 * collect calls, using property ids cached when the class loads. getId reads the id through the
 * metadata's id getter, and Factory lets the store create this cursor for a transaction.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes FamilyVerificationMessageModel entities through ObjectBox. Property ids come from FamilyVerificationMessageModel_, so the two
 * classes must change together.
 */
public final class FamilyVerificationMessageModelCursor extends Cursor<FamilyVerificationMessageModel> {
    private static final FamilyVerificationMessageModel_.FamilyVerificationMessageModelIdGetter ID_GETTER = FamilyVerificationMessageModel_.__ID_GETTER;

    /**
     * These are looked up once, when this class loads; put only reads the constants.
     */
    private static final int __ID_TAG = FamilyVerificationMessageModel_.TAG.id;
    private static final int __ID_fromUsername = FamilyVerificationMessageModel_.fromUsername.id;
    private static final int __ID_avatar = FamilyVerificationMessageModel_.avatar.id;
    private static final int __ID_nickName = FamilyVerificationMessageModel_.nickName.id;
    private static final int __ID_messageCreateTime = FamilyVerificationMessageModel_.messageCreateTime.id;
    private static final int __ID_content = FamilyVerificationMessageModel_.content.id;
    private static final int __ID_type = FamilyVerificationMessageModel_.type.id;

    public FamilyVerificationMessageModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FamilyVerificationMessageModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(FamilyVerificationMessageModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * A null String passes property id 0 in its slot, so the store leaves it out. The first call
     * opens the put with id 0, the last one completes it with the entity's id and returns the id the
     * store kept.
     */
    @Override
    public final long put(FamilyVerificationMessageModel entity) {
        String TAG = entity.getTAG();
        int __id2 = TAG != null ? __ID_TAG : 0;
        String fromUsername = entity.getFromUsername();
        int __id8 = fromUsername != null ? __ID_fromUsername : 0;
        String avatar = entity.getAvatar();
        int __id3 = avatar != null ? __ID_avatar : 0;
        String nickName = entity.getNickName();
        int __id4 = nickName != null ? __ID_nickName : 0;
        // This call carries four strings and passes id 0 with PUT_FLAG_FIRST, so it only begins
        // the record.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, TAG, __id8, fromUsername, __id3, avatar, __id4, nickName);
        // content and type do not fit in the first call, so they travel in the completing call
        // together with messageCreateTime.
        String content = entity.getContent();
        int __id6 = content != null ? __ID_content : 0;
        String type = entity.getType();
        int __id7 = type != null ? __ID_type : 0;
        // Unused slots carry id 0 and are skipped in the same way as a null string.
        // messageCreateTime is a primitive whose property id is always passed, so it is written
        // even when its value is 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id6, content, __id7, type, 0, null, 0, null,
                __ID_messageCreateTime, entity.getMessageCreateTime(), 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0);
        // Writing the kept id back means a second put of the same object updates this row rather
        // than adding a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<FamilyVerificationMessageModel> {
        @Override
        public Cursor<FamilyVerificationMessageModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new FamilyVerificationMessageModelCursor(tx, cursor, boxStore);
        }
    }
}
