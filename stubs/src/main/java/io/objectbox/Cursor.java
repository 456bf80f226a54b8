/*
 * Stand-in for ObjectBox's Cursor (io.objectbox:objectbox-java): ObjectBox's Java API is served, but its
 * native store is not built for Linux arm64, and the app must run and be tested on Arm and x86. This
 * package is a small pure-Java store behind the same API (see BoxStore).
 */
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the generated Cursors. Their put() hands the entity's values to the static collect calls,
 * each slot a property id and a value (id 0 = no value, e.g. a null String). The first call of a put
 * carries PUT_FLAG_FIRST and starts the row; the call with PUT_FLAG_COMPLETE stores it under its key
 * (0 = give out the next id) and returns the id the row got.
 */
public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    /** The cursor whose put is running on this thread; the collect calls write to its row. */
    private static final ThreadLocal<Cursor<?>> ACTIVE = new ThreadLocal<>();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;
    private Map<Integer, Object> row;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    /** Runs the generated put() with this cursor as the target of its collect calls. */
    long putEntity(T entity) {
        ACTIVE.set(this);
        try {
            return put(entity);
        } finally {
            ACTIVE.remove();
            row = null;
        }
    }

    private static Cursor<?> start(long cursor, int flags) {
        Cursor<?> active = ACTIVE.get();
        if (active == null || active.cursor != cursor) {
            throw new IllegalStateException("No put is running on cursor " + cursor);
        }
        if ((flags & PUT_FLAG_FIRST) != 0 || active.row == null) {
            active.row = new HashMap<>();
        }
        return active;
    }

    private void value(int propertyId, Object value) {
        if (propertyId != 0) {
            row.put(propertyId, value);
        }
    }

    private long finish(long keyIfComplete, int flags) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        return boxStoreForEntities.putRow(entityInfo, keyIfComplete, row);
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        Cursor<?> c = start(cursor, flags);
        c.value(idStr1, valueStr1);
        c.value(idStr2, valueStr2);
        c.value(idStr3, valueStr3);
        c.value(idStr4, valueStr4);
        return c.finish(keyIfComplete, flags);
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idInt1, int valueInt1,
                                        int idInt2, int valueInt2, int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        Cursor<?> c = start(cursor, flags);
        c.value(idStr1, valueStr1);
        c.value(idStr2, valueStr2);
        c.value(idStr3, valueStr3);
        c.value(idBA1, valueBA1);
        c.value(idLong1, valueLong1);
        c.value(idLong2, valueLong2);
        c.value(idLong3, valueLong3);
        c.value(idInt1, valueInt1);
        c.value(idInt2, valueInt2);
        c.value(idInt3, valueInt3);
        c.value(idFloat1, valueFloat1);
        c.value(idDouble1, valueDouble1);
        return c.finish(keyIfComplete, flags);
    }

    protected static long collect004000(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3, int idLong4, long valueLong4) {
        Cursor<?> c = start(cursor, flags);
        c.value(idLong1, valueLong1);
        c.value(idLong2, valueLong2);
        c.value(idLong3, valueLong3);
        c.value(idLong4, valueLong4);
        return c.finish(keyIfComplete, flags);
    }

    protected static long collect002033(long cursor, long keyIfComplete, int flags,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idFloat1, float valueFloat1, int idFloat2, float valueFloat2,
                                        int idFloat3, float valueFloat3, int idDouble1, double valueDouble1,
                                        int idDouble2, double valueDouble2, int idDouble3, double valueDouble3) {
        Cursor<?> c = start(cursor, flags);
        c.value(idLong1, valueLong1);
        c.value(idLong2, valueLong2);
        c.value(idFloat1, valueFloat1);
        c.value(idFloat2, valueFloat2);
        c.value(idFloat3, valueFloat3);
        c.value(idDouble1, valueDouble1);
        c.value(idDouble2, valueDouble2);
        c.value(idDouble3, valueDouble3);
        return c.finish(keyIfComplete, flags);
    }
}
