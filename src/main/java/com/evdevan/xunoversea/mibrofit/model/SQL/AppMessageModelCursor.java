/*
 * Writes AppMessageModel objects into an ObjectBox store in two native calls. collect400000 opens
 * the write with the four string properties TAG, appName, packageName and versionName.
 * collect004000 then adds versionCode, messageId and isOpen, passes the entity id and finishes the
 * write. The returned id is set back on the entity, and Factory builds this cursor for the store.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class AppMessageModelCursor extends Cursor<AppMessageModel> {
    private static final AppMessageModel_.AppMessageModelIdGetter ID_GETTER = AppMessageModel_.__ID_GETTER;
    private static final int __ID_TAG = AppMessageModel_.TAG.id;
    private static final int __ID_appName = AppMessageModel_.appName.id;
    private static final int __ID_packageName = AppMessageModel_.packageName.id;
    private static final int __ID_versionName = AppMessageModel_.versionName.id;
    private static final int __ID_versionCode = AppMessageModel_.versionCode.id;
    private static final int __ID_isOpen = AppMessageModel_.isOpen.id;
    private static final int __ID_messageId = AppMessageModel_.messageId.id;

    public AppMessageModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AppMessageModel_.__INSTANCE, boxStore);
    }
    public final long getId(AppMessageModel entity) {
        return ID_GETTER.getId(entity);
    }
    public final long put(AppMessageModel entity) {
        String tag = entity.getTAG();
        int __id2 = tag != null ? __ID_TAG : 0;

        String appName = entity.getAppName();
        int __id3 = appName != null ? __ID_appName : 0;

        String packageName = entity.getPackageName();
        int __id4 = packageName != null ? __ID_packageName : 0;

        String versionName = entity.getVersionName();
        int __id5 = versionName != null ? __ID_versionName : 0;

        // The key is 0 here because only the finishing call carries the id. A null string is sent
        // with property id 0 and left out.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, tag, __id3,
                appName,__id4,
                packageName, __id5, versionName);

        // isOpen is stored as 1 or 0 in a long slot, and the fourth long slot is unused. This call
        // alone passes the entity id. An id of 0 gets a new one from the store, and setId keeps it
        // on the entity so a later put updates the same object.
        long id = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_versionCode,
                entity.getVersionCode(),__ID_messageId, entity.getMessageId(),__ID_isOpen, entity.isOpen() ? 1 : 0, 0, 0);
        entity.setId(id);
        return id;
    }
    @Internal
    static final class Factory implements CursorFactory<AppMessageModel> {
        public Cursor<AppMessageModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AppMessageModelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
