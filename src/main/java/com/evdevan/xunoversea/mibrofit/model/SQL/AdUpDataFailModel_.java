/*
 * Describes AdUpDataFailModel to ObjectBox. One static instance carries the three properties, the
 * id property and getter, and the cursor factory, and each EntityInfo method returns one of these
 * constants. Static fields initialise in the order written, so the property array and
 * __ID_PROPERTY must stay below the properties or they would hold nulls.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for AdUpDataFailModel, entity id 21: its property ids and the cursor factory the store
 * uses. Ordinals follow MyObjectBox's listing; the property ids are its ids.
 */
public final class AdUpDataFailModel_ implements EntityInfo<AdUpDataFailModel> {

    public static final String __DB_NAME = "AdUpDataFailModel";

    public static final int __ENTITY_ID = 21;

    public static final String __ENTITY_NAME = "AdUpDataFailModel";

    public static final Class<AdUpDataFailModel> __ENTITY_CLASS = AdUpDataFailModel.class;

    public static final CursorFactory<AdUpDataFailModel> __CURSOR_FACTORY = new AdUpDataFailModelCursor.Factory();

    /**
     * getIdGetter returns this; it reads the id through AdUpDataFailModel.getId, and ObjectBox
     * treats 0 as an object not yet stored.
     */
    @Internal
    static final AdUpDataFailModelIdGetter __ID_GETTER = new AdUpDataFailModelIdGetter();

    /**
     * Declared before the properties, which take __INSTANCE while the class initialises.
     */
    public static final AdUpDataFailModel_ __INSTANCE = new AdUpDataFailModel_();

    /**
     * The arguments are owner, ordinal, property id, Java type and name, then true marks the id
     * property and the last string is its database name; here the ordinal is 0 and the id is 1.
     */
    public static final Property<AdUpDataFailModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<AdUpDataFailModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    /**
     * adType has ordinal 2 and property id 3 and is stored as a String, like TAG.
     */
    public static final Property<AdUpDataFailModel> adType = new Property<>(__INSTANCE, 2, 3, String.class, "adType");

    /**
     * Listed in ordinal order, so the array index equals the ordinal (TAG at 1); the raw
     * Property[] creation needs the unchecked suppression.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AdUpDataFailModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            adType
    };

    /**
     * Placed after id; above it, class initialisation would leave this null.
     */
    public static final Property<AdUpDataFailModel> __ID_PROPERTY = id;

    @Override
    public Class<AdUpDataFailModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<AdUpDataFailModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AdUpDataFailModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AdUpDataFailModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AdUpDataFailModel> getCursorFactory() {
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
    static final class AdUpDataFailModelIdGetter implements IdGetter<AdUpDataFailModel> {
        public long getId(AdUpDataFailModel object) {
            return object.getId();
        }
    }
}
