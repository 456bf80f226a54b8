/*
 * Fixed metadata for ServiceCacheModel, handed out one constant at a time through EntityInfo.
 * ServiceCacheModelCursor reads url.id and jsonStr.id when it loads. Because there are only two
 * strings, it saves a row in one collect call that both begins and completes the put.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for ServiceCacheModel, entity id 25: its property ids and the cursor factory the store
 * uses. Ordinals follow MyObjectBox's listing; the property ids are its ids.
 */
public final class ServiceCacheModel_ implements EntityInfo<ServiceCacheModel> {

    public static final String __DB_NAME = "ServiceCacheModel";

    public static final int __ENTITY_ID = 25;

    public static final String __ENTITY_NAME = "ServiceCacheModel";

    public static final Class<ServiceCacheModel> __ENTITY_CLASS = ServiceCacheModel.class;

    public static final CursorFactory<ServiceCacheModel> __CURSOR_FACTORY = new ServiceCacheModelCursor.Factory();

    /**
     * ServiceCacheModelCursor uses this instance as its ID_GETTER, so both classes read ids the
     * same way.
     */
    @Internal
    static final ServiceCacheModelIdGetter __ID_GETTER = new ServiceCacheModelIdGetter();

    /**
     * Declared before the properties, which take __INSTANCE while the class initialises.
     */
    public static final ServiceCacheModel_ __INSTANCE = new ServiceCacheModel_();

    /**
     * Ordinal 0 with property id 1, flagged as the id. Each later property has ordinal n and id
     * n+1; for example, jsonStr is ordinal 2 with id 3.
     */
    public static final Property<ServiceCacheModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<ServiceCacheModel> url = new Property<>(__INSTANCE, 1, 2, String.class, "url");

    public static final Property<ServiceCacheModel> jsonStr = new Property<>(__INSTANCE, 2, 3, String.class, "jsonStr");

    /**
     * Three entries, id, url and jsonStr, in ordinal order.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ServiceCacheModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            url,
            jsonStr
    };

    /**
     * The same object as id, so getIdProperty and the first element of the array agree.
     */
    public static final Property<ServiceCacheModel> __ID_PROPERTY = id;

    @Override
    public Class<ServiceCacheModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<ServiceCacheModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ServiceCacheModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ServiceCacheModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ServiceCacheModel> getCursorFactory() {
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
    static final class ServiceCacheModelIdGetter implements IdGetter<ServiceCacheModel> {
        /**
         * Reads the plain getter. An id of 0 means the row has no stored id yet, and
         * ServiceCacheModelCursor.put sends this value as the key.
         */
        public long getId(ServiceCacheModel object) {
            return object.getId();
        }
    }
}
