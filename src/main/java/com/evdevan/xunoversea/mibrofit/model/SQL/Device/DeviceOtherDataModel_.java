/*
 * Describes DeviceOtherDataModel to ObjectBox: nine Property objects with ordinal, property id,
 * Java type and name, plus a shared cursor factory and id getter, each handed out unchanged by the
 * EntityInfo getters. DeviceOtherDataModelCursor takes its write ids from these properties.
 * Ordinals run 0 to 8 in declaration order but property ids do not, so code has to use a
 * property's id field, not its position, to know where a value is stored.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for DeviceOtherDataModel, entity id 16: its property ids and the cursor factory the store
 * uses. Ordinals follow MyObjectBox's listing; the property ids are its ids.
 */
public final class DeviceOtherDataModel_ implements EntityInfo<DeviceOtherDataModel> {

    /**
     * __DB_NAME and __ENTITY_NAME hold the same string; getDbName and getEntityName return them.
     */
    public static final String __DB_NAME = "DeviceOtherDataModel";

    public static final int __ENTITY_ID = 16;

    public static final String __ENTITY_NAME = "DeviceOtherDataModel";

    public static final Class<DeviceOtherDataModel> __ENTITY_CLASS = DeviceOtherDataModel.class;

    public static final CursorFactory<DeviceOtherDataModel> __CURSOR_FACTORY = new DeviceOtherDataModelCursor.Factory();

    @Internal
    static final DeviceOtherDataModelIdGetter __ID_GETTER = new DeviceOtherDataModelIdGetter();

    /**
     * Declared before the properties, which take __INSTANCE while the class initialises.
     */
    public static final DeviceOtherDataModel_ __INSTANCE = new DeviceOtherDataModel_();

    /**
     * Ordinal 0 and property id 1; the trailing true marks the id property and the last argument
     * names its column id.
     */
    public static final Property<DeviceOtherDataModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<DeviceOtherDataModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    public static final Property<DeviceOtherDataModel> dataType = new Property<>(__INSTANCE, 2, 3, String.class, "dataType");

    /**
     * Ordinal 3 but property id 8: the cursor writes typeCategory under 8, so giving it 4 here
     * would send it to the id value1 uses.
     */
    public static final Property<DeviceOtherDataModel> typeCategory = new Property<>(__INSTANCE, 3, 8, String.class, "typeCategory");

    /**
     * value1 and value2 keep ordinal and id apart by exactly the same as their positions, 4 and 5
     * for both; each is a float.
     */
    public static final Property<DeviceOtherDataModel> value1 = new Property<>(__INSTANCE, 4, 4, float.class, "value1");

    public static final Property<DeviceOtherDataModel> value2 = new Property<>(__INSTANCE, 5, 5, float.class, "value2");

    public static final Property<DeviceOtherDataModel> value3 = new Property<>(__INSTANCE, 6, 7, String.class, "value3");

    /**
     * Ordinal 7, id 6; a long, which the cursor places in a long slot.
     */
    public static final Property<DeviceOtherDataModel> timestamp = new Property<>(__INSTANCE, 7, 6, long.class, "timestamp");

    /**
     * Boolean, written by the cursor as int 1 or 0 under id 9.
     */
    public static final Property<DeviceOtherDataModel> isUpToService = new Property<>(__INSTANCE, 8, 9, boolean.class, "isUpToService");

    /**
     * Declared after the properties so it holds them rather than nulls; listed by ordinal, so
     * index 3 is typeCategory even though its id is 8.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DeviceOtherDataModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            dataType,
            typeCategory,
            value1,
            value2,
            value3,
            timestamp,
            isUpToService
    };

    /**
     * The same object as id; getIdProperty returns it.
     */
    public static final Property<DeviceOtherDataModel> __ID_PROPERTY = id;

    @Override
    public Class<DeviceOtherDataModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<DeviceOtherDataModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DeviceOtherDataModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DeviceOtherDataModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeviceOtherDataModel> getCursorFactory() {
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
     * Used by getIdGetter and by DeviceOtherDataModelCursor.getId; an unsaved object yields 0.
     */
    @Internal
    static final class DeviceOtherDataModelIdGetter implements IdGetter<DeviceOtherDataModel> {
        public long getId(DeviceOtherDataModel object) {
            return object.getId();
        }
    }
}
