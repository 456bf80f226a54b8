/*
 * Stand-in for ObjectBox's Box (io.objectbox:objectbox-java): ObjectBox's Java API is served, but its
 * native store is not built for Linux arm64, and the app must run and be tested on Arm and x86. This
 * package is a small pure-Java store behind the same API (see BoxStore).
 */
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The rows of one entity class. Puts go through the entity's generated Cursor; reads build a new
 * object with the no-arg constructor and set its fields by property name, so each read is a copy.
 */
public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final Cursor<T> cursor;
    private final Constructor<T> constructor;
    /** The entity's field of each property, in the order of getAllProperties(). */
    private final Field[] fields;

    Box(BoxStore store, EntityInfo<T> entityInfo, long cursorHandle) {
        this.store = store;
        this.entityInfo = entityInfo;
        cursor = entityInfo.getCursorFactory().createCursor(new Transaction(store), cursorHandle, store);
        Class<T> entityClass = entityInfo.getEntityClass();
        try {
            constructor = entityClass.getDeclaredConstructor();
            constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(entityClass + " has no no-arg constructor", e);
        }
        Property<T>[] properties = entityInfo.getAllProperties();
        fields = new Field[properties.length];
        for (int i = 0; i < properties.length; i++) {
            fields[i] = findField(entityClass, properties[i].name);
        }
    }

    private static Field findField(Class<?> entityClass, String name) {
        for (Class<?> c = entityClass; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalStateException(entityClass + " has no field " + name);
    }

    /**
     * Inserts the entity when its id is 0, else stores it under its id; returns the id, which the
     * Cursor has also set on the entity.
     */
    public long put(T entity) {
        synchronized (store) {
            return cursor.putEntity(entity);
        }
    }

    /** Returns null when no row has this id. */
    public T get(long id) {
        synchronized (store) {
            Map<Integer, Object> row = store.table(entityInfo.getEntityId()).get(id);
            return row == null ? null : read(row);
        }
    }

    public List<T> getAll() {
        synchronized (store) {
            List<T> list = new ArrayList<>();
            for (Map<Integer, Object> row : rows()) {
                list.add(read(row));
            }
            return list;
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public void remove(long... ids) {
        if (ids == null) {
            return;
        }
        synchronized (store) {
            for (long id : ids) {
                store.removeRow(entityInfo.getEntityId(), id);
            }
        }
    }

    public void remove(Collection<T> entities) {
        if (entities == null) {
            return;
        }
        synchronized (store) {
            for (T entity : entities) {
                store.removeRow(entityInfo.getEntityId(), entityInfo.getIdGetter().getId(entity));
            }
        }
    }

    public BoxStore getStore() {
        return store;
    }

    /** The stored rows in id order; callers hold the store's lock. */
    @Internal
    public Collection<Map<Integer, Object>> rows() {
        return store.table(entityInfo.getEntityId()).values();
    }

    @Internal
    public long idOf(Map<Integer, Object> row) {
        return (Long) row.get(entityInfo.getIdProperty().id);
    }

    @Internal
    public T read(Map<Integer, Object> row) {
        try {
            T entity = constructor.newInstance();
            Property<T>[] properties = entityInfo.getAllProperties();
            for (int i = 0; i < properties.length; i++) {
                Object value = row.get(properties[i].id);
                if (value != null) {
                    fields[i].set(entity, value);
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not read a " + entityInfo.getEntityName(), e);
        }
    }
}
