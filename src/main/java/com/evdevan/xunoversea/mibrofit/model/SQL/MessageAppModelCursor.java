package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes MessageAppModel entities through ObjectBox. Property ids come from MessageAppModel_, so the two
 * classes must change together.
 */
public final class MessageAppModelCursor extends Cursor<MessageAppModel> {
    private static final MessageAppModel_.MessageAppModelIdGetter ID_GETTER = MessageAppModel_.__ID_GETTER;

    private static final int __ID_mac = MessageAppModel_.mac.id;
    private static final int __ID_appName = MessageAppModel_.appName.id;
    private static final int __ID_iconUrl = MessageAppModel_.iconUrl.id;
    private static final int __ID_messageId = MessageAppModel_.messageId.id;
    private static final int __ID_packageName = MessageAppModel_.packageName.id;

    public MessageAppModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MessageAppModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MessageAppModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * A null String passes property id 0 in its slot, so the store leaves it out. The first call
     * opens the put with id 0, the last one completes it with the entity's id and returns the id the
     * store kept.
     */
    @Override
    public final long put(MessageAppModel entity) {
        String mac = entity.getMac();
        int __id2 = mac != null ? __ID_mac : 0;
        String appName = entity.getAppName();
        int __id3 = appName != null ? __ID_appName : 0;
        String iconUrl = entity.getIconUrl();
        int __id4 = iconUrl != null ? __ID_iconUrl : 0;
        String packageName = entity.getPackageName();
        int __id6 = packageName != null ? __ID_packageName : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, mac, __id3, appName, __id4, iconUrl, __id6, packageName);
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0,
                __ID_messageId, entity.getMessageId(), 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<MessageAppModel> {
        @Override
        public Cursor<MessageAppModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MessageAppModelCursor(tx, cursor, boxStore);
        }
    }
}
