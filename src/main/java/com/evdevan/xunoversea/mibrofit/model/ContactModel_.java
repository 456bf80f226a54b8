/*
 * Describes the ContactModel entity to ObjectBox as static constants: one Property per stored
 * field, the id property, the database and entity names, the entity id and the cursor factory. The
 * EntityInfo getters simply return these constants. ContactModelCursor reads its property ids and
 * its id getter from this class. Changing a property id here therefore changes the slot that put
 * writes that field to.
 */
package com.evdevan.xunoversea.mibrofit.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ContactModel_ implements EntityInfo<ContactModel> {

    /**
     * Must stay above the properties, because each Property constructor receives it; declared
     * below them, it would still be null when they are built.
     */
    public final static ContactModel_ __INSTANCE = new ContactModel_();

    // Leave initializing properties here, on top, so that entity properties are defined
    public static final Property<ContactModel> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The arguments are the owning info, the ordinal, the property id the cursor uses, the Java
     * type and the name; only id passes the extra flag that marks it as the id property. Each id
     * is one above its ordinal, so TAG is ordinal 1 and id 2.
     */
    public static final Property<ContactModel> TAG =
            new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    public static final Property<ContactModel> name =
            new Property<>(__INSTANCE, 2, 3, String.class, "name");
    public static final Property<ContactModel> phone =
            new Property<>(__INSTANCE, 3, 4, String.class, "phone");
    public static final Property<ContactModel> sos =
            new Property<>(__INSTANCE, 4, 5, boolean.class, "sos");
    /**
     * The order matches each property's ordinal, 0 through 4, so an array index and an ordinal
     * name the same property.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ContactModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            name,
            phone,
            sos
    };
    /**
     * This is the same object as id, so getIdProperty and index 0 of __ALL_PROPERTIES return one
     * instance.
     */
    public static final Property<ContactModel> __ID_PROPERTY = id;

    /** See {@link EntityInfo}. */
    public static final Class<ContactModel> __ENTITY_CLASS = ContactModel.class;

    /** See {@link EntityInfo}. */
    public static final String __DB_NAME = "ContactModel";

    /** See {@link EntityInfo}. */
    public static final int __ENTITY_ID = 27;

    /** See {@link EntityInfo}. */
    public static final String __ENTITY_NAME = "ContactModel";

    /** See {@link EntityInfo}. */
    public static final CursorFactory<ContactModel> __CURSOR_FACTORY = new ContactModelCursor.Factory();

    /**
     * Package-private so ContactModelCursor can keep this same getter in its own ID_GETTER.
     */
    static final ContactModelIdGetter __ID_GETTER = new ContactModelIdGetter();

    @Override
    public Class<ContactModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Returns the shared static array itself, so a caller that writes into it changes it for every
     * other user.
     */
    @Override
    public Property<ContactModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ContactModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ContactModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ContactModel> getCursorFactory() {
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

    static final class ContactModelIdGetter implements IdGetter<ContactModel> {
        @Override
        public long getId(ContactModel object) {
            // Reads the id straight from the entity, so it reflects the value put last wrote back
            // with setId.
            return object.getId();
        }
    }
}
