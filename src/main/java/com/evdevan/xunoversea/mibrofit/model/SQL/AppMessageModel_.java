/*
 * Describes the stored AppMessageModel to the database. Each Property pairs a field with its
 * ordinal, its property id and its Java type, and the getters hand the store these shared static
 * values. The cursor factory creates the AppMessageModelCursor that writes records, and the id
 * getter reads an entity's key through getId.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for AppMessageModel, entity id 13: its property ids and the cursor factory the store
 * uses. Ordinals follow MyObjectBox's listing; the property ids are its ids.
 */
public final class AppMessageModel_ implements EntityInfo<AppMessageModel> {

    public static final String __DB_NAME = "AppMessageModel";

    /**
     * Has to agree with the entity id that the store's model lists for AppMessageModel.
     */
    public static final int __ENTITY_ID = 13;

    public static final String __ENTITY_NAME = "AppMessageModel";

    public static final Class<AppMessageModel> __ENTITY_CLASS = AppMessageModel.class;

    /**
     * Every cursor the store opens for this entity comes from this factory.
     */
    public static final CursorFactory<AppMessageModel> __CURSOR_FACTORY = new AppMessageModelCursor.Factory();

    @Internal
    static final AppMessageModelIdGetter __ID_GETTER = new AppMessageModelIdGetter();

    /**
     * Declared before the properties, which take __INSTANCE while the class initialises.
     */
    public static final AppMessageModel_ __INSTANCE = new AppMessageModel_();

    /**
     * The true argument marks this as the key property; its values are what
     * AppMessageModelIdGetter returns.
     */
    public static final Property<AppMessageModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * From TAG onward the property id is the ordinal plus one; for example, messageId has ordinal
     * 7 and id 8.
     */
    public static final Property<AppMessageModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    public static final Property<AppMessageModel> appName = new Property<>(__INSTANCE, 2, 3, String.class, "appName");

    public static final Property<AppMessageModel> packageName = new Property<>(__INSTANCE, 3, 4, String.class, "packageName");

    public static final Property<AppMessageModel> versionName = new Property<>(__INSTANCE, 4, 5, String.class, "versionName");

    public static final Property<AppMessageModel> versionCode = new Property<>(__INSTANCE, 5, 6, int.class, "versionCode");

    public static final Property<AppMessageModel> isOpen = new Property<>(__INSTANCE, 6, 7, boolean.class, "isOpen");

    public static final Property<AppMessageModel> messageId = new Property<>(__INSTANCE, 7, 8, int.class, "messageId");

    /**
     * Listed in ordinal order, so each Property's index in this array equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AppMessageModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            appName,
            packageName,
            versionName,
            versionCode,
            isOpen,
            messageId
    };

    public static final Property<AppMessageModel> __ID_PROPERTY = id;

    @Override
    public Class<AppMessageModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<AppMessageModel>[] getAllProperties() {
        // Returns the shared array itself, so a write into it is seen by every caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AppMessageModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AppMessageModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppMessageModel> getCursorFactory() {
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
    static final class AppMessageModelIdGetter implements IdGetter<AppMessageModel> {
        /**
         * Reads the key straight from the entity; it is 0 for an AppMessageModel the store has not
         * yet given a key.
         */
        public long getId(AppMessageModel object) {
            return object.getId();
        }
    }
}
