/*
 * Stand-in for ObjectBox's Property (io.objectbox:objectbox-java): ObjectBox's Java API is served, but its
 * native store is not built for Linux arm64, and the app must run and be tested on Arm and x86. This
 * package is a small pure-Java store behind the same API (see BoxStore).
 */
package io.objectbox;

/**
 * One stored property of an entity: rows keep its value under {@link #id}, and reads set the entity's
 * field named {@link #name}.
 */
public class Property<ENTITY> {
    public final EntityInfo<ENTITY> entity;
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final String dbName;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.dbName = dbName;
    }

    @Override
    public String toString() {
        return "Property \"" + name + "\" (id " + id + ")";
    }
}
