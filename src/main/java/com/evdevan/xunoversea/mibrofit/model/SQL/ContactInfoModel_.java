/*
 * Lists ContactInfoModel's three stored properties, id, name and phone, for the database, with
 * ordinals 0 to 2 and property ids 1 to 3. It also hands out the cursor factory and the id getter
 * the store uses to write and key records. Every getter returns one of the static values, so all
 * callers share them.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for ContactInfoModel, entity id 22: its property ids and the cursor factory the store
 * uses. Ordinals follow MyObjectBox's listing; the property ids are its ids.
 */
public final class ContactInfoModel_ implements EntityInfo<ContactInfoModel> {

    public static final String __DB_NAME = "ContactInfoModel";

    /**
     * Has to agree with the entity id that the store's model gives ContactInfoModel.
     */
    public static final int __ENTITY_ID = 22;

    public static final String __ENTITY_NAME = "ContactInfoModel";

    public static final Class<ContactInfoModel> __ENTITY_CLASS = ContactInfoModel.class;

    public static final CursorFactory<ContactInfoModel> __CURSOR_FACTORY = new ContactInfoModelCursor.Factory();

    /**
     * Shared by every caller; it only reads getId, so it keeps no state.
     */
    @Internal
    static final ContactInfoModelIdGetter __ID_GETTER = new ContactInfoModelIdGetter();

    /**
     * Declared before the properties, which take __INSTANCE while the class initialises.
     */
    public static final ContactInfoModel_ __INSTANCE = new ContactInfoModel_();

    /**
     * The true flag makes this the key property, which is reached again as __ID_PROPERTY.
     */
    public static final Property<ContactInfoModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<ContactInfoModel> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public static final Property<ContactInfoModel> phone = new Property<>(__INSTANCE, 2, 3, String.class, "phone");

    /**
     * Each array index equals the Property's ordinal: id 0, name 1, phone 2.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ContactInfoModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            phone
    };

    public static final Property<ContactInfoModel> __ID_PROPERTY = id;

    @Override
    public Class<ContactInfoModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<ContactInfoModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ContactInfoModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ContactInfoModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ContactInfoModel> getCursorFactory() {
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
    static final class ContactInfoModelIdGetter implements IdGetter<ContactInfoModel> {
        /**
         * Returns 0 for a contact that has never been put, since the store assigns the id on the
         * first put.
         */
        public long getId(ContactInfoModel object) {
            return object.getId();
        }
    }
}
