package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes ServiceCacheModel entities through ObjectBox. Property ids come from ServiceCacheModel_, so the two
 * classes must change together.
 */
public final class ServiceCacheModelCursor extends Cursor<ServiceCacheModel> {
    private static final ServiceCacheModel_.ServiceCacheModelIdGetter ID_GETTER = ServiceCacheModel_.__ID_GETTER;

    private static final int __ID_url = ServiceCacheModel_.url.id;
    private static final int __ID_jsonStr = ServiceCacheModel_.jsonStr.id;

    public ServiceCacheModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ServiceCacheModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ServiceCacheModel entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * A null String passes property id 0 in its slot, so the store leaves it out. The first call
     * opens the put with id 0, the last one completes it with the entity's id and returns the id the
     * store kept.
     */
    @Override
    public final long put(ServiceCacheModel entity) {
        String url = entity.getUrl();
        int __id2 = url != null ? __ID_url : 0;
        String jsonStr = entity.getJsonStr();
        int __id3 = jsonStr != null ? __ID_jsonStr : 0;
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, url, __id3, jsonStr, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<ServiceCacheModel> {
        @Override
        public Cursor<ServiceCacheModel> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ServiceCacheModelCursor(tx, cursor, boxStore);
        }
    }
}
