/*
 * Describes the HealthTipModel entity to ObjectBox as static constants: nine properties (the id
 * plus eight strings), the id property, the database and entity names, the entity id and the
 * cursor factory. The EntityInfo getters simply return these constants. HealthTipModelCursor takes
 * its per-field property ids and its id getter from here. Editing a property id therefore moves
 * where that field is written.
 */
package com.evdevan.xunoversea.mibrofit.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class HealthTipModel_ implements EntityInfo<HealthTipModel> {

    /**
     * Must precede the properties, because each Property constructor receives it; declared later,
     * it would still be null when they are created.
     */
    public final static HealthTipModel_ __INSTANCE = new HealthTipModel_();

    // Leave initializing properties here, on top, so that entity properties are defined
    public static final Property<HealthTipModel> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The arguments are owner, ordinal, property id, type and name. Each id is one above its
     * ordinal, so heartrate is ordinal 8 and id 9, and only id carries the flag marking the id
     * property.
     */
    public static final Property<HealthTipModel> TAG =
            new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<HealthTipModel> oxygen =
            new Property<>(__INSTANCE, 2, 3, String.class, "oxygen");
    public static final Property<HealthTipModel> fatigue =
            new Property<>(__INSTANCE, 3, 4, String.class, "fatigue");
    public static final Property<HealthTipModel> sleep =
            new Property<>(__INSTANCE, 4, 5, String.class, "sleep");
    public static final Property<HealthTipModel> mett =
            new Property<>(__INSTANCE, 5, 6, String.class, "mett");
    public static final Property<HealthTipModel> weight =
            new Property<>(__INSTANCE, 6, 7, String.class, "weight");
    public static final Property<HealthTipModel> step =
            new Property<>(__INSTANCE, 7, 8, String.class, "step");
    public static final Property<HealthTipModel> heartrate =
            new Property<>(__INSTANCE, 8, 9, String.class, "heartrate");
    /**
     * Kept in ordinal order, 0 through 8, so an array index equals the property's ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<HealthTipModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            oxygen,
            fatigue,
            sleep,
            mett,
            weight,
            step,
            heartrate
    };
    /**
     * The same instance as id, so getIdProperty and index 0 of __ALL_PROPERTIES return one object.
     */
    public static final Property<HealthTipModel> __ID_PROPERTY = id;

    /** See {@link EntityInfo}. */
    public static final Class<HealthTipModel> __ENTITY_CLASS = HealthTipModel.class;

    /** See {@link EntityInfo}. */
    public static final String __DB_NAME = "HealthTipModel";

    /** See {@link EntityInfo}. */
    public static final int __ENTITY_ID = 28;

    /** See {@link EntityInfo}. */
    public static final String __ENTITY_NAME = "HealthTipModel";

    /** See {@link EntityInfo}. */
    public static final CursorFactory<HealthTipModel> __CURSOR_FACTORY = new HealthTipModelCursor.Factory();

    /**
     * Package-private so HealthTipModelCursor can hold this same instance as its ID_GETTER.
     */
    static final HealthTipModelIdGetter __ID_GETTER = new HealthTipModelIdGetter();

    @Override
    public Class<HealthTipModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns the shared static array without copying it, so writes into the result affect every
     * caller.
     */
    @Override
    public Property<HealthTipModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HealthTipModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<HealthTipModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<HealthTipModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    static final class HealthTipModelIdGetter implements IdGetter<HealthTipModel> {
        @Override
        public long getId(HealthTipModel object) {
            // Returns whatever id the entity holds, which is the value put last stored through
            // setId.
            return object.getId();
        }
    }
}
