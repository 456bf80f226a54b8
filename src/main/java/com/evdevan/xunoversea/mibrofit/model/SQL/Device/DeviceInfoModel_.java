/*
 * Describes DeviceInfoModel's thirteen stored properties to the database, pairing each field with
 * its ordinal, its property id and its Java type; DeviceInfoModelCursor reads those ids when it
 * writes. The getters return static objects built once while the class initialises, so every
 * caller shares them.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for DeviceInfoModel, entity id 10: its property ids and the cursor factory the store
 * uses. Ordinals follow MyObjectBox's listing; the property ids are its ids.
 */
public final class DeviceInfoModel_ implements EntityInfo<DeviceInfoModel> {

    public static final String __DB_NAME = "DeviceInfoModel";

    /**
     * Must agree with the entity id that the store's model gives DeviceInfoModel.
     */
    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "DeviceInfoModel";

    public static final Class<DeviceInfoModel> __ENTITY_CLASS = DeviceInfoModel.class;

    /**
     * Builds the DeviceInfoModelCursor whose put writes these properties.
     */
    public static final CursorFactory<DeviceInfoModel> __CURSOR_FACTORY = new DeviceInfoModelCursor.Factory();

    @Internal
    static final DeviceInfoModelIdGetter __ID_GETTER = new DeviceInfoModelIdGetter();

    /**
     * Declared before the properties, which take __INSTANCE while the class initialises.
     */
    public static final DeviceInfoModel_ __INSTANCE = new DeviceInfoModel_();

    /**
     * Ordinal 0 and property id 1, flagged true as the key; __ID_PROPERTY names the same object.
     */
    public static final Property<DeviceInfoModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<DeviceInfoModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    public static final Property<DeviceInfoModel> mac = new Property<>(__INSTANCE, 2, 3, String.class, "mac");

    /**
     * The only float field; its value travels in the float slot of the cursor's first write call.
     */
    public static final Property<DeviceInfoModel> otaVersionCode = new Property<>(__INSTANCE, 3, 4, float.class, "otaVersionCode");

    public static final Property<DeviceInfoModel> bandVersionCode = new Property<>(__INSTANCE, 4, 5, int.class, "bandVersionCode");

    /**
     * From here the property ids jump: protocolVersionCode has 45, and byte15 to info2Byte7 take
     * 79 to 85 in order. The store finds values by these ids, so they must not be renumbered or
     * reused for other fields.
     */
    public static final Property<DeviceInfoModel> protocolVersionCode = new Property<>(__INSTANCE, 5, 45, int.class, "protocolVersionCode");

    /**
     * byte15 to byte18 and the info2 fields are plain ints holding raw reply values, so -1 is
     * stored like any other int.
     */
    public static final Property<DeviceInfoModel> byte15 = new Property<>(__INSTANCE, 6, 79, int.class, "byte15");

    public static final Property<DeviceInfoModel> byte16 = new Property<>(__INSTANCE, 7, 80, int.class, "byte16");

    public static final Property<DeviceInfoModel> byte17 = new Property<>(__INSTANCE, 8, 81, int.class, "byte17");

    public static final Property<DeviceInfoModel> byte18 = new Property<>(__INSTANCE, 9, 82, int.class, "byte18");

    public static final Property<DeviceInfoModel> info2Byte5 = new Property<>(__INSTANCE, 10, 83, int.class, "info2Byte5");

    public static final Property<DeviceInfoModel> info2Byte6 = new Property<>(__INSTANCE, 11, 84, int.class, "info2Byte6");

    public static final Property<DeviceInfoModel> info2Byte7 = new Property<>(__INSTANCE, 12, 85, int.class, "info2Byte7");

    /**
     * Each array index equals the ordinal, from 0 for id up to 12 for info2Byte7.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DeviceInfoModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            mac,
            otaVersionCode,
            bandVersionCode,
            protocolVersionCode,
            byte15,
            byte16,
            byte17,
            byte18,
            info2Byte5,
            info2Byte6,
            info2Byte7
    };

    public static final Property<DeviceInfoModel> __ID_PROPERTY = id;

    @Override
    public Class<DeviceInfoModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<DeviceInfoModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DeviceInfoModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DeviceInfoModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceInfoModel> getCursorFactory() {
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
    static final class DeviceInfoModelIdGetter implements IdGetter<DeviceInfoModel> {
        /**
         * Returns the key that DeviceInfoModelCursor copied into the entity after its last put, or
         * 0 before any put.
         */
        public long getId(DeviceInfoModel object) {
            return object.getId();
        }
    }
}
