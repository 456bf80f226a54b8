/*
 * Describes DeviceFeaturesModel to the database as six properties: id, TAG, mac, featuresType,
 * index and show. Each Property carries its ordinal, which is its position in __ALL_PROPERTIES,
 * and its property id, under which the store keeps its values. The getters return these static
 * objects, along with the DeviceFeaturesModelCursor factory and the id getter the store calls when
 * writing.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for DeviceFeaturesModel, entity id 9: its property ids and the cursor factory the store
 * uses. Ordinals follow MyObjectBox's listing; the property ids are its ids.
 */
public final class DeviceFeaturesModel_ implements EntityInfo<DeviceFeaturesModel> {

    public static final String __DB_NAME = "DeviceFeaturesModel";

    /**
     * Must agree with the entity id that the store's model gives DeviceFeaturesModel.
     */
    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "DeviceFeaturesModel";

    public static final Class<DeviceFeaturesModel> __ENTITY_CLASS = DeviceFeaturesModel.class;

    public static final CursorFactory<DeviceFeaturesModel> __CURSOR_FACTORY = new DeviceFeaturesModelCursor.Factory();

    @Internal
    static final DeviceFeaturesModelIdGetter __ID_GETTER = new DeviceFeaturesModelIdGetter();

    /**
     * Declared before the properties, which take __INSTANCE while the class initialises.
     */
    public static final DeviceFeaturesModel_ __INSTANCE = new DeviceFeaturesModel_();

    /**
     * The only property flagged true as the key; __ID_PROPERTY points at it.
     */
    public static final Property<DeviceFeaturesModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<DeviceFeaturesModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    /**
     * Property ids here do not follow ordinal order: mac is ordinal 2 with id 6, featuresType is
     * ordinal 3 with id 9, index is ordinal 4 with id 7, and show is ordinal 5 with id 8. Stored
     * values are found by id, so these pairs must stay as they are if the fields are reordered.
     */
    public static final Property<DeviceFeaturesModel> mac = new Property<>(__INSTANCE, 2, 6, String.class, "mac");

    public static final Property<DeviceFeaturesModel> featuresType = new Property<>(__INSTANCE, 3, 9, int.class, "featuresType");

    public static final Property<DeviceFeaturesModel> index = new Property<>(__INSTANCE, 4, 7, int.class, "index");

    public static final Property<DeviceFeaturesModel> show = new Property<>(__INSTANCE, 5, 8, boolean.class, "show");

    /**
     * In ordinal order, which is not the order of the property ids.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DeviceFeaturesModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            mac,
            featuresType,
            index,
            show
    };

    public static final Property<DeviceFeaturesModel> __ID_PROPERTY = id;

    @Override
    public Class<DeviceFeaturesModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<DeviceFeaturesModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DeviceFeaturesModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DeviceFeaturesModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceFeaturesModel> getCursorFactory() {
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
    static final class DeviceFeaturesModelIdGetter implements IdGetter<DeviceFeaturesModel> {
        public long getId(DeviceFeaturesModel object) {
            // Reads the key through DeviceFeaturesModel.getId; 0 means the entity has not been put
            // yet.
            return object.getId();
        }
    }
}
