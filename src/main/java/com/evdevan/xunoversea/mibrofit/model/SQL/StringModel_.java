/*
 * Constant metadata for StringModel, which the store reads through EntityInfo. StringModelCursor
 * caches TAG.id, key.id and value.id from here, then writes all three strings plus the id in a
 * single put call.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for StringModel, entity id 19: its property ids and the cursor factory the store
 * uses. Ordinals follow MyObjectBox's listing; the property ids are its ids.
 */
public final class StringModel_ implements EntityInfo<StringModel> {

    public static final String __DB_NAME = "StringModel";

    public static final int __ENTITY_ID = 19;

    public static final String __ENTITY_NAME = "StringModel";

    public static final Class<StringModel> __ENTITY_CLASS = StringModel.class;

    public static final CursorFactory<StringModel> __CURSOR_FACTORY = new StringModelCursor.Factory();

    /**
     * StringModelCursor takes this same instance as its ID_GETTER.
     */
    @Internal
    static final StringModelIdGetter __ID_GETTER = new StringModelIdGetter();

    /**
     * Declared before the properties, which take __INSTANCE while the class initialises.
     */
    public static final StringModel_ __INSTANCE = new StringModel_();

    /**
     * Ordinal 0, property id 1, and the id flag; __ID_PROPERTY points at this constant.
     */
    public static final Property<StringModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Holds the database key that StringModel's constructor fills in, stored as ordinal 1 with
     * property id 2.
     */
    public static final Property<StringModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    /**
     * key and value follow the same pattern of ordinal n with id n+1: key is ordinal 2 with id 3,
     * and value is ordinal 3 with id 4.
     */
    public static final Property<StringModel> key = new Property<>(__INSTANCE, 2, 3, String.class, "key");

    public static final Property<StringModel> value = new Property<>(__INSTANCE, 3, 4, String.class, "value");

    /**
     * Four entries in ordinal order 0 to 3, matching the constants above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<StringModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            key,
            value
    };

    public static final Property<StringModel> __ID_PROPERTY = id;

    @Override
    public Class<StringModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<StringModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<StringModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<StringModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<StringModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class StringModelIdGetter implements IdGetter<StringModel> {
        /**
         * Reads getId, which is 0 for a new StringModel until the cursor's put writes back the
         * kept id.
         */
        public long getId(StringModel object) {
            return object.getId();
        }
    }
}
