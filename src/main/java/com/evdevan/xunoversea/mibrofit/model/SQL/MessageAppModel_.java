/*
 * Static description of MessageAppModel, which ObjectBox reads through the EntityInfo methods;
 * each of those methods returns one of the constants below. MessageAppModelCursor copies the id
 * values of these Property constants, and __ID_GETTER, into its own fields, so renumbering a
 * property here changes what put writes.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for MessageAppModel, entity id 24: its property ids and the cursor factory the store
 * uses. Ordinals follow MyObjectBox's listing; the property ids are its ids.
 */
public final class MessageAppModel_ implements EntityInfo<MessageAppModel> {

    /**
     * Same text as __ENTITY_NAME; getDbName returns this constant and getEntityName returns that
     * one.
     */
    public static final String __DB_NAME = "MessageAppModel";

    public static final int __ENTITY_ID = 24;

    public static final String __ENTITY_NAME = "MessageAppModel";

    public static final Class<MessageAppModel> __ENTITY_CLASS = MessageAppModel.class;

    public static final CursorFactory<MessageAppModel> __CURSOR_FACTORY = new MessageAppModelCursor.Factory();

    /**
     * Package-private so that MessageAppModelCursor can take this same getter instance.
     */
    @Internal
    static final MessageAppModelIdGetter __ID_GETTER = new MessageAppModelIdGetter();

    /**
     * Declared before the properties, which take __INSTANCE while the class initialises.
     */
    public static final MessageAppModel_ __INSTANCE = new MessageAppModel_();

    /**
     * Ordinal 0, property id 1; the true flag marks it as the id property, which is also what
     * __ID_PROPERTY and getIdProperty return.
     */
    public static final Property<MessageAppModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<MessageAppModel> mac = new Property<>(__INSTANCE, 1, 2, String.class, "mac");

    public static final Property<MessageAppModel> appName = new Property<>(__INSTANCE, 2, 3, String.class, "appName");

    public static final Property<MessageAppModel> iconUrl = new Property<>(__INSTANCE, 3, 4, String.class, "iconUrl");

    /**
     * The only field besides id that is not a String; the cursor passes it in the completing call,
     * apart from the four strings.
     */
    public static final Property<MessageAppModel> messageId = new Property<>(__INSTANCE, 4, 5, int.class, "messageId");

    public static final Property<MessageAppModel> packageName = new Property<>(__INSTANCE, 5, 6, String.class, "packageName");

    /**
     * Holds all six properties in ordinal order 0 to 5, the same order as the constants above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MessageAppModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            mac,
            appName,
            iconUrl,
            messageId,
            packageName
    };

    public static final Property<MessageAppModel> __ID_PROPERTY = id;

    @Override
    public Class<MessageAppModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<MessageAppModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MessageAppModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MessageAppModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MessageAppModel> getCursorFactory() {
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
    static final class MessageAppModelIdGetter implements IdGetter<MessageAppModel> {
        /**
         * Returns 0 for an object that was never stored and never given an id through setId, since
         * the field defaults to 0.
         */
        public long getId(MessageAppModel object) {
            return object.getId();
        }
    }
}
