/*
 * Describes DeviceModel to ObjectBox: each Property pairs a field with its ordinal, property id,
 * Java type and name, and the EntityInfo getters hand these same static objects to the store.
 * DeviceModelCursor copies its write ids from these properties, and the store obtains that cursor
 * through __CURSOR_FACTORY, so the metadata and the cursor work as one unit. Static fields
 * initialise top to bottom, which is why __ALL_PROPERTIES comes after the properties it lists.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for DeviceModel, entity id 6: its property ids and the cursor factory the store
 * uses. Ordinals follow MyObjectBox's listing; the property ids are its ids.
 */
public final class DeviceModel_ implements EntityInfo<DeviceModel> {

    /**
     * __DB_NAME and __ENTITY_NAME hold the same string; getDbName and getEntityName return them.
     */
    public static final String __DB_NAME = "DeviceModel";

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "DeviceModel";

    public static final Class<DeviceModel> __ENTITY_CLASS = DeviceModel.class;

    /**
     * One factory instance, returned by every getCursorFactory call.
     */
    public static final CursorFactory<DeviceModel> __CURSOR_FACTORY = new DeviceModelCursor.Factory();

    /**
     * Created before __INSTANCE; DeviceModelCursor copies it into its own ID_GETTER.
     */
    @Internal
    static final DeviceModelIdGetter __ID_GETTER = new DeviceModelIdGetter();

    /**
     * Declared before the properties, which take __INSTANCE while the class initialises.
     */
    public static final DeviceModel_ __INSTANCE = new DeviceModel_();

    /**
     * Ordinal 0, property id 1; the trailing true marks it as the id property and the last
     * argument names its database column id.
     */
    public static final Property<DeviceModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Here each property id is its ordinal plus one, e.g. TAG ordinal 1, id 2, and
     * DeviceModelCursor writes TAG under id 2.
     */
    public static final Property<DeviceModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    public static final Property<DeviceModel> adapterType = new Property<>(__INSTANCE, 2, 3, int.class, "adapterType");

    public static final Property<DeviceModel> described = new Property<>(__INSTANCE, 3, 4, String.class, "described");

    public static final Property<DeviceModel> mac = new Property<>(__INSTANCE, 4, 5, String.class, "mac");

    public static final Property<DeviceModel> name = new Property<>(__INSTANCE, 5, 6, String.class, "name");

    public static final Property<DeviceModel> url = new Property<>(__INSTANCE, 6, 7, String.class, "url");

    public static final Property<DeviceModel> code = new Property<>(__INSTANCE, 7, 8, String.class, "code");

    public static final Property<DeviceModel> supports = new Property<>(__INSTANCE, 8, 9, String.class, "supports");

    public static final Property<DeviceModel> version = new Property<>(__INSTANCE, 9, 10, String.class, "version");

    public static final Property<DeviceModel> bluetoothName = new Property<>(__INSTANCE, 10, 11, String.class, "bluetoothName");

    /**
     * A boolean property; DeviceModelCursor stores it in an int slot as 1 or 0.
     */
    public static final Property<DeviceModel> isTemp = new Property<>(__INSTANCE, 11, 12, boolean.class, "isTemp");

    public static final Property<DeviceModel> messageIds = new Property<>(__INSTANCE, 12, 13, String.class, "messageIds");

    /**
     * Must follow the properties: built earlier, it would capture null references because those
     * static fields would not be set yet. Its order matches the ordinals 0 to 12.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DeviceModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            adapterType,
            described,
            mac,
            name,
            url,
            code,
            supports,
            version,
            bluetoothName,
            isTemp,
            messageIds
    };

    /**
     * The same object as id, so getIdProperty and the first entry of __ALL_PROPERTIES agree.
     */
    public static final Property<DeviceModel> __ID_PROPERTY = id;

    /**
     * This getter and the ones below return the static fields unchanged, so every call yields the
     * same shared object.
     */
    @Override
    public Class<DeviceModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<DeviceModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DeviceModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DeviceModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceModel> getCursorFactory() {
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

    /**
     * Reads the id through DeviceModel.getId; a stored object gives its assigned id, an unsaved
     * one 0.
     */
    @Internal
    static final class DeviceModelIdGetter implements IdGetter<DeviceModel> {
        public long getId(DeviceModel object) {
            return object.getId();
        }
    }
}
