/*
 * Describes the BandTraceModel entity to ObjectBox: its name and entity id, and each property's
 * ordinal, property id, Java type and name. It also gives the key property, how to read an
 * entity's key, and the factory for its cursor. ObjectBox reads all this through the EntityInfo
 * getters, while BandTraceModelCursor reads property ids straight from the static Property fields.
 * Static fields initialise top to bottom, so __INSTANCE must be created before the Property fields
 * that take it as owner.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BandTraceModel_ implements EntityInfo<BandTraceModel> {
    public static final String __DB_NAME = "BandTraceModel";
    /**
     * getEntityId returns the same literal 26, so both must change together.
     */
    public static final int __ENTITY_ID = 26;
    public static final String __ENTITY_NAME = "BandTraceModel";
    public static final Class<BandTraceModel> __ENTITY_CLASS = BandTraceModel.class;
    /**
     * Factory is a separate nested class, so creating it here does not initialise
     * BandTraceModelCursor, whose static fields read back from this class.
     */
    public static final CursorFactory<BandTraceModel> __CURSOR_FACTORY = new BandTraceModelCursor.Factory();

    static final BandTraceModelIdGetter __ID_GETTER = new BandTraceModelIdGetter();
    public static final BandTraceModel_ __INSTANCE = new BandTraceModel_();
    /**
     * The arguments are owner, ordinal, property id, type and name. The trailing true marks this
     * as the key property, stored under the name "id".
     */
    public static final Property<BandTraceModel> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public static final Property<BandTraceModel> TAG = new Property<>(__INSTANCE, 1, 2, String.class, "TAG");
    /**
     * Ordinal 2 but property id 25. Ordinals give the position in __ALL_PROPERTIES, ids are what
     * the cursor writes, and the two need not match.
     */
    public static final Property<BandTraceModel> mac = new Property<>(__INSTANCE, 2, 25, String.class, "mac");
    public static final Property<BandTraceModel> altitude = new Property<>(__INSTANCE, 3, 3, Double.TYPE, "altitude");
    public static final Property<BandTraceModel> altitudes = new Property<>(__INSTANCE, 4, 4, String.class, "altitudes");
    public static final Property<BandTraceModel> avgDistributionSpeed = new Property<>(__INSTANCE, 5, 5, String.class, "avgDistributionSpeed");
    public static final Property<BandTraceModel> avgHeartRate = new Property<>(__INSTANCE, 6, 6, Integer.TYPE, "avgHeartRate");
    public static final Property<BandTraceModel> avgSpeed = new Property<>(__INSTANCE, 7, 7, Double.TYPE, "avgSpeed");
    public static final Property<BandTraceModel> avgStepDistance = new Property<>(__INSTANCE, 8, 8, Double.TYPE, "avgStepDistance");
    public static final Property<BandTraceModel> consumeKcal = new Property<>(__INSTANCE, 9, 9, Double.TYPE, "consumeKcal");
    public static final Property<BandTraceModel> timestamp = new Property<>(__INSTANCE, 10, 10, Long.TYPE, "timestamp");
    public static final Property<BandTraceModel> distance = new Property<>(__INSTANCE, 11, 11, Double.TYPE, "distance");
    public static final Property<BandTraceModel> distributionSpeeds = new Property<>(__INSTANCE, 12, 12, String.class, "distributionSpeeds");
    public static final Property<BandTraceModel> fastest = new Property<>(__INSTANCE, 13, 13, Double.TYPE, "fastest");
    public static final Property<BandTraceModel> fromType = new Property<>(__INSTANCE, 14, 14, String.class, "fromType");
    public static final Property<BandTraceModel> heartRates = new Property<>(__INSTANCE, 15, 15, String.class, "heartRates");
    public static final Property<BandTraceModel> locations = new Property<>(__INSTANCE, 16, 16, String.class, "locations");
    public static final Property<BandTraceModel> mapType = new Property<>(__INSTANCE, 17, 17, String.class, "mapType");
    public static final Property<BandTraceModel> motionDuration = new Property<>(__INSTANCE, 18, 18, Integer.TYPE, "motionDuration");
    public static final Property<BandTraceModel> movementType = new Property<>(__INSTANCE, 19, 19, Integer.TYPE, "movementType");
    public static final Property<BandTraceModel> slowest = new Property<>(__INSTANCE, 20, 20, Double.TYPE, "slowest");
    public static final Property<BandTraceModel> stepCount = new Property<>(__INSTANCE, 21, 21, Integer.TYPE, "stepCount");
    public static final Property<BandTraceModel> stepFrequency = new Property<>(__INSTANCE, 22, 22, Integer.TYPE, "stepFrequency");
    public static final Property<BandTraceModel> stepFrequencys = new Property<>(__INSTANCE, 23, 23, String.class, "stepFrequencys");
    public static final Property<BandTraceModel> isUpToService = new Property<>(__INSTANCE, 24, 24, Boolean.TYPE, "isUpToService");
    /**
     * The index in the array equals each property's ordinal, 0 through 24. The suppression covers
     * assigning a raw Property array to the generic array type.
     */
    @SuppressWarnings("unchecked")
    public static final Property<BandTraceModel>[] __ALL_PROPERTIES = new Property[]{id, TAG, mac, altitude, altitudes, avgDistributionSpeed, avgHeartRate, avgSpeed, avgStepDistance, consumeKcal, timestamp, distance, distributionSpeeds, fastest, fromType, heartRates, locations, mapType, motionDuration, movementType, slowest, stepCount, stepFrequency, stepFrequencys, isUpToService};
    /**
     * The same object as id, handed out by getIdProperty.
     */
    public static final Property<BandTraceModel> __ID_PROPERTY = id;

    @Override // io.objectbox.EntityInfo
    public Class<BandTraceModel> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override // io.objectbox.EntityInfo
    public Property<BandTraceModel>[] getAllProperties() {
        // Returns the shared array itself, so any write to it would be seen by every caller.
        return __ALL_PROPERTIES;
    }

    @Override // io.objectbox.EntityInfo
    public Property<BandTraceModel> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override // io.objectbox.EntityInfo
    public IdGetter<BandTraceModel> getIdGetter() {
        return __ID_GETTER;
    }

    @Override // io.objectbox.EntityInfo
    public CursorFactory<BandTraceModel> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override // io.objectbox.EntityInfo
    public String getDbName() {
        // Repeats __DB_NAME as a literal, so a rename must update both.
        return "BandTraceModel";
    }

    @Override // io.objectbox.EntityInfo
    public int getEntityId() {
        return 26;
    }

    @Override // io.objectbox.EntityInfo
    public String getEntityName() {
        // Repeats __ENTITY_NAME as a literal.
        return "BandTraceModel";
    }

    /**
     * Serves both getIdGetter and the cursor's getId. An id of 0 is what ObjectBox treats as not
     * yet stored.
     */
    static final class BandTraceModelIdGetter implements IdGetter<BandTraceModel> {
        BandTraceModelIdGetter() {
        }

        @Override // io.objectbox.internal.IdGetter
        public long getId(BandTraceModel object) {
            return object.getId();
        }
    }
}
