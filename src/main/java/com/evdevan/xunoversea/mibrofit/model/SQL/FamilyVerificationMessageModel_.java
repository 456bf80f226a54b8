/*
 * Gives ObjectBox the schema of FamilyVerificationMessageModel: entity id 5, a long key, string
 * columns for TAG, fromUsername, avatar, nickName, content and type, and a long messageCreateTime.
 * The EntityInfo getters hand out the static fields, including the factory ObjectBox uses to
 * create cursors for this entity. Static fields initialise in order, so __INSTANCE has to be built
 * before the Property fields that take it as owner. Ordinals give each property's place in
 * __ALL_PROPERTIES, while property ids are what tag stored values.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FamilyVerificationMessageModel_ implements EntityInfo<FamilyVerificationMessageModel> {
    public static final String __DB_NAME = "FamilyVerificationMessageModel";
    /**
     * getEntityId repeats this as the literal 5, so both must change together.
     */
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "FamilyVerificationMessageModel";
    public static final Class<FamilyVerificationMessageModel> __ENTITY_CLASS = FamilyVerificationMessageModel.class;
    public static final CursorFactory<FamilyVerificationMessageModel> __CURSOR_FACTORY = new FamilyVerificationMessageModelCursor.Factory();

    static final FamilyVerificationMessageModelIdGetter __ID_GETTER = new FamilyVerificationMessageModelIdGetter();
    public static final FamilyVerificationMessageModel_ __INSTANCE = new FamilyVerificationMessageModel_();
    /**
     * Key property: ordinal 0, property id 1. The true flag marks it as the id column, stored as
     * "id".
     */
    public static final Property<FamilyVerificationMessageModel> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public static final Property<FamilyVerificationMessageModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    /**
     * Ordinal 2 but property id 8, and messageCreateTime is ordinal 5 with id 9. Ids do not follow
     * declaration order, and none of the properties here uses id 5.
     */
    public static final Property<FamilyVerificationMessageModel> fromUsername = new Property<>(__INSTANCE, 2, 8, String.class, "fromUsername");
    public static final Property<FamilyVerificationMessageModel> avatar = new Property<>(__INSTANCE, 3, 3, String.class, "avatar");
    public static final Property<FamilyVerificationMessageModel> nickName = new Property<>(__INSTANCE, 4, 4, String.class, "nickName");
    public static final Property<FamilyVerificationMessageModel> messageCreateTime = new Property<>(__INSTANCE, 5, 9, Long.TYPE, "messageCreateTime");
    public static final Property<FamilyVerificationMessageModel> content = new Property<>(__INSTANCE, 6, 6, String.class, "content");
    public static final Property<FamilyVerificationMessageModel> type = new Property<>(__INSTANCE, 7, 7, String.class, "type");
    /**
     * Eight entries in ordinal order, 0 to 7. getAllProperties returns this same array, so writes
     * to it would be seen by every caller.
     */
    @SuppressWarnings("unchecked")
    public static final Property<FamilyVerificationMessageModel>[] __ALL_PROPERTIES = new Property[]{id, TAG, fromUsername, avatar, nickName, messageCreateTime, content, type};
    public static final Property<FamilyVerificationMessageModel> __ID_PROPERTY = id;

    @Override // io.objectbox.EntityInfo
    public Class<FamilyVerificationMessageModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override // io.objectbox.EntityInfo
    public Property<FamilyVerificationMessageModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override // io.objectbox.EntityInfo
    public Property<FamilyVerificationMessageModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override // io.objectbox.EntityInfo
    public IdGetter<FamilyVerificationMessageModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override // io.objectbox.EntityInfo
    public CursorFactory<FamilyVerificationMessageModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override // io.objectbox.EntityInfo
    public String getDbName() {
        // A literal copy of __DB_NAME; keep the two equal.
        return "FamilyVerificationMessageModel";
    }

    @Override // io.objectbox.EntityInfo
    public int getEntityId() {
        return 5;
    }

    @Override // io.objectbox.EntityInfo
    public String getEntityName() {
        // A literal copy of __ENTITY_NAME; keep the two equal.
        return "FamilyVerificationMessageModel";
    }

    /**
     * Returned by getIdGetter to read an entity's key through getId. A key of 0 is what ObjectBox
     * treats as not yet stored.
     */
    static final class FamilyVerificationMessageModelIdGetter implements IdGetter<FamilyVerificationMessageModel> {
        FamilyVerificationMessageModelIdGetter() {
        }

        @Override // io.objectbox.internal.IdGetter
        public long getId(FamilyVerificationMessageModel object) {
            return object.getId();
        }
    }
}
