/*
 * Describes AppConfig to ObjectBox for entity id 1: twelve properties, from the id through boolean
 * flags and strings, each with an ordinal by position and a property id. Each EntityInfo method
 * hands back a static constant, so instances carry no state of their own. Static fields initialise
 * top to bottom, which is why the array and __ID_PROPERTY come after the properties they
 * reference.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for AppConfig, entity id 1: its property ids and the cursor factory the store
 * uses. Ordinals follow MyObjectBox's listing; the property ids are its ids.
 */
public final class AppConfig_ implements EntityInfo<AppConfig> {

    public static final String __DB_NAME = "AppConfig";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "AppConfig";

    public static final Class<AppConfig> __ENTITY_CLASS = AppConfig.class;

    public static final CursorFactory<AppConfig> __CURSOR_FACTORY = new AppConfigCursor.Factory();

    /**
     * Reads the id through AppConfig.getId; ObjectBox treats 0 as not yet stored.
     */
    @Internal
    static final AppConfigIdGetter __ID_GETTER = new AppConfigIdGetter();

    /**
     * Declared before the properties, which take __INSTANCE while the class initialises.
     */
    public static final AppConfig_ __INSTANCE = new AppConfig_();

    /**
     * The only property passed true, marking it as the id: ordinal 0, property id 1, database name
     * id.
     */
    public static final Property<AppConfig> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<AppConfig> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");

    /**
     * Ordinals run from 0 to 11 in order, but the property ids do not: isFirst has ordinal 2 and
     * id 6, and agreePrivacy has ordinal 3 and id 13.
     */
    public static final Property<AppConfig> isFirst = new Property<>(__INSTANCE, 2, 6, boolean.class, "isFirst");

    public static final Property<AppConfig> agreePrivacy = new Property<>(__INSTANCE, 3, 13, boolean.class, "agreePrivacy");

    public static final Property<AppConfig> showPermissionDesc = new Property<>(__INSTANCE, 4, 15, boolean.class, "showPermissionDesc");

    /**
     * voiceSwitch has ordinal 5 and property id 11; both are literals, so moving the line changes
     * neither.
     */
    public static final Property<AppConfig> voiceSwitch = new Property<>(__INSTANCE, 5, 11, boolean.class, "voiceSwitch");

    public static final Property<AppConfig> isWhiteList = new Property<>(__INSTANCE, 6, 14, boolean.class, "isWhiteList");

    /**
     * mapType is the first String after the five boolean flags, with ordinal 7 and id 12.
     */
    public static final Property<AppConfig> mapType = new Property<>(__INSTANCE, 7, 12, String.class, "mapType");

    /**
     * The four background properties hold ids 7 to 10 in order, while their ordinals run from 8 to
     * 11.
     */
    public static final Property<AppConfig> startBackground = new Property<>(__INSTANCE, 8, 7, String.class, "startBackground");

    public static final Property<AppConfig> guideBackground = new Property<>(__INSTANCE, 9, 8, String.class, "guideBackground");

    public static final Property<AppConfig> loginBackground = new Property<>(__INSTANCE, 10, 9, String.class, "loginBackground");

    public static final Property<AppConfig> registeredBackground = new Property<>(__INSTANCE, 11, 10, String.class, "registeredBackground");

    /**
     * Same order as the ordinals, so __ALL_PROPERTIES[i] has ordinal i; mapType sits at index 7.
     */
    @SuppressWarnings("unchecked")
    public static final Property<AppConfig>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            isFirst,
            agreePrivacy,
            showPermissionDesc,
            voiceSwitch,
            isWhiteList,
            mapType,
            startBackground,
            guideBackground,
            loginBackground,
            registeredBackground
    };

    /**
     * Declared after id; moving it above would capture null during class initialisation.
     */
    public static final Property<AppConfig> __ID_PROPERTY = id;

    @Override
    public Class<AppConfig> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<AppConfig>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AppConfig> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AppConfig> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AppConfig> getCursorFactory() {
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
    static final class AppConfigIdGetter implements IdGetter<AppConfig> {
        public long getId(AppConfig object) {
            return object.getId();
        }
    }
}
