/*
 * Describes the BandSportModel entity to ObjectBox: its name, entity id 23, the cursor factory, an
 * id getter and one Property per stored field. The store reads all of this through the EntityInfo
 * methods. BandSportModelCursor takes each property's id from here when it builds its native put
 * call, so changing an id here changes what the cursor writes.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BandSportModel_ implements EntityInfo<BandSportModel> {

    public static final String __DB_NAME = "BandSportModel";

    public static final int __ENTITY_ID = 23;

    public static final String __ENTITY_NAME = "BandSportModel";

    public static final Class<BandSportModel> __ENTITY_CLASS = BandSportModel.class;

    public static final CursorFactory<BandSportModel> __CURSOR_FACTORY = new BandSportModelCursor.Factory();

    @Internal
    static final BandSportModelIdGetter __ID_GETTER = new BandSportModelIdGetter();

    /**
     * Static fields initialise in textual order, so this instance must stay declared before the
     * Property fields that pass it. If it were moved below them, they would receive null.
     */
    public static final BandSportModel_ __INSTANCE = new BandSportModel_();

    /**
     * The arguments are entity, ordinal, property id, Java type and name, plus the id flag and
     * database name for this one only. Ordinals 0 to 9 follow the array below, but the property
     * ids do not: type through isUpToService run from 2 to 8, TAG is 9 and mac is 10.
     */
    public static final Property<BandSportModel> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<BandSportModel> TAG = new Property<>(__INSTANCE, 1, 9, String.class, "TAG");

    public static final Property<BandSportModel> mac = new Property<>(__INSTANCE, 2, 10, String.class, "mac");

    public static final Property<BandSportModel> type = new Property<>(__INSTANCE, 3, 2, int.class, "type");

    public static final Property<BandSportModel> timestamp = new Property<>(__INSTANCE, 4, 3, long.class, "timestamp");

    public static final Property<BandSportModel> exerciseTimeSecond = new Property<>(__INSTANCE, 5, 4, int.class, "exerciseTimeSecond");

    public static final Property<BandSportModel> step = new Property<>(__INSTANCE, 6, 5, int.class, "step");

    public static final Property<BandSportModel> kcal = new Property<>(__INSTANCE, 7, 6, int.class, "kcal");

    public static final Property<BandSportModel> distance = new Property<>(__INSTANCE, 8, 7, float.class, "distance");

    public static final Property<BandSportModel> isUpToService = new Property<>(__INSTANCE, 9, 8, boolean.class, "isUpToService");

    /**
     * Array order matches each property's ordinal, with index 0 being id.
     */
    @SuppressWarnings("unchecked")
    public static final Property<BandSportModel>[] __ALL_PROPERTIES = new Property[]{
            id,
            TAG,
            mac,
            type,
            timestamp,
            exerciseTimeSecond,
            step,
            kcal,
            distance,
            isUpToService
    };

    public static final Property<BandSportModel> __ID_PROPERTY = id;

    @Override
    public Class<BandSportModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<BandSportModel>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BandSportModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BandSportModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BandSportModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // This returns the same text as __DB_NAME and __ENTITY_NAME, so change them together.
        return "BandSportModel";
    }

    @Override
    public int getEntityId() {
        // This is the same value as __ENTITY_ID.
        return 23;
    }

    @Override
    public String getEntityName() {
        return "BandSportModel";
    }

    @Internal
    static final class BandSportModelIdGetter implements IdGetter<BandSportModel> {
        /**
         * Reads the id through the entity getter. It is 0 before the object is first stored.
         */
        public long getId(BandSportModel object) {
            return object.getId();
        }
    }

}
