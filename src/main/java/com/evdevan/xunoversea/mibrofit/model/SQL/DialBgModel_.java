/*
 * Registers DialBgModel with ObjectBox: entity id 20, a key column plus mac, path and isSelect,
 * the key getter and the cursor factory. ObjectBox reads these through the EntityInfo getters,
 * while DialBgModelCursor reads property ids from the static fields. __INSTANCE must stay above
 * the Property fields, because static initialisers run in order and each property takes it as
 * owner.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DialBgModel_ implements EntityInfo<DialBgModel> {
    public static final String __DB_NAME = "DialBgModel";
    /**
     * getEntityId returns this same number as a separate literal, so both must change together.
     */
    public static final int __ENTITY_ID = 20;
    public static final String __ENTITY_NAME = "DialBgModel";
    public static final Class<DialBgModel> __ENTITY_CLASS = DialBgModel.class;
    public static final CursorFactory<DialBgModel> __CURSOR_FACTORY = new DialBgModelCursor.Factory();

    static final DialBgModelIdGetter __ID_GETTER = new DialBgModelIdGetter();
    public static final DialBgModel_ __INSTANCE = new DialBgModel_();
    /**
     * Ordinal 0 with property id 1. The true flag marks it as the key column named "id".
     */
    public static final Property<DialBgModel> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    /**
     * Ordinal and id differ by one here: mac is 1/2, path 2/3, isSelect 3/4. The cursor always
     * uses the id.
     */
    public static final Property<DialBgModel> mac = new Property<>(__INSTANCE, 1, 2, String.class, "mac");
    public static final Property<DialBgModel> path = new Property<>(__INSTANCE, 2, 3, String.class, "path");
    public static final Property<DialBgModel> isSelect = new Property<>(__INSTANCE, 3, 4, Boolean.TYPE, "isSelect");
    /**
     * The array index equals the ordinal. The suppression covers assigning a raw Property array to
     * the generic type.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DialBgModel>[] __ALL_PROPERTIES = new Property[]{id, mac, path, isSelect};
    public static final Property<DialBgModel> __ID_PROPERTY = id;

    @Override // io.objectbox.EntityInfo
    public Class<DialBgModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override // io.objectbox.EntityInfo
    public Property<DialBgModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override // io.objectbox.EntityInfo
    public Property<DialBgModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override // io.objectbox.EntityInfo
    public IdGetter<DialBgModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override // io.objectbox.EntityInfo
    public CursorFactory<DialBgModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override // io.objectbox.EntityInfo
    public String getDbName() {
        return "DialBgModel";
    }

    @Override // io.objectbox.EntityInfo
    public int getEntityId() {
        return 20;
    }

    @Override // io.objectbox.EntityInfo
    public String getEntityName() {
        return "DialBgModel";
    }

    static final class DialBgModelIdGetter implements IdGetter<DialBgModel> {
        DialBgModelIdGetter() {
        }

        @Override // io.objectbox.internal.IdGetter
        public long getId(DialBgModel object) {
            return object.getId();
        }
    }
}
