/*
 * Writes BandTraceModel entities into ObjectBox by flattening each object into a chain of native
 * collect calls. The static fields copy each property id once from the BandTraceModel_ metadata,
 * so this class and the metadata agree on which id tags which value. put opens the record with the
 * first call and adds values in the middle calls. Only the last call carries the entity id, and
 * the id it returns is written back onto the entity. ObjectBox uses the nested Factory to build a
 * cursor for each transaction.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BandTraceModelCursor extends Cursor<BandTraceModel> {
    /**
     * Shared key reader from the metadata class; it calls BandTraceModel.getId.
     */
    private static final BandTraceModel_.BandTraceModelIdGetter ID_GETTER = BandTraceModel_.__ID_GETTER;

    /**
     * These are property ids, not ordinals. mac resolves to 25 even though it is the third
     * property, so put must use these values and never positions.
     */
    private static final int __ID_TAG = BandTraceModel_.TAG.id;
    private static final int __ID_mac = BandTraceModel_.mac.id;
    private static final int __ID_altitude = BandTraceModel_.altitude.id;
    private static final int __ID_altitudes = BandTraceModel_.altitudes.id;
    private static final int __ID_avgDistributionSpeed = BandTraceModel_.avgDistributionSpeed.id;
    private static final int __ID_avgHeartRate = BandTraceModel_.avgHeartRate.id;
    private static final int __ID_avgSpeed = BandTraceModel_.avgSpeed.id;
    private static final int __ID_avgStepDistance = BandTraceModel_.avgStepDistance.id;
    private static final int __ID_consumeKcal = BandTraceModel_.consumeKcal.id;
    private static final int __ID_timestamp = BandTraceModel_.timestamp.id;
    private static final int __ID_distance = BandTraceModel_.distance.id;
    private static final int __ID_distributionSpeeds = BandTraceModel_.distributionSpeeds.id;
    private static final int __ID_fastest = BandTraceModel_.fastest.id;
    private static final int __ID_fromType = BandTraceModel_.fromType.id;
    private static final int __ID_heartRates = BandTraceModel_.heartRates.id;
    private static final int __ID_locations = BandTraceModel_.locations.id;
    private static final int __ID_mapType = BandTraceModel_.mapType.id;
    private static final int __ID_motionDuration = BandTraceModel_.motionDuration.id;
    private static final int __ID_movementType = BandTraceModel_.movementType.id;
    private static final int __ID_slowest = BandTraceModel_.slowest.id;
    private static final int __ID_stepCount = BandTraceModel_.stepCount.id;
    private static final int __ID_stepFrequency = BandTraceModel_.stepFrequency.id;
    private static final int __ID_stepFrequencys = BandTraceModel_.stepFrequencys.id;
    private static final int __ID_isUpToService = BandTraceModel_.isUpToService.id;

    public BandTraceModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BandTraceModel_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BandTraceModel entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(BandTraceModel entity) {
        String TAG = entity.getTAG();
        // A null string gets property id 0, which ObjectBox skips, so no value is written for that
        // field.
        int __id1 = TAG != null ? __ID_TAG : 0;
        String mac = entity.getMac();
        int __id2 = mac != null ? __ID_mac : 0;
        String altitudes = entity.getAltitudes();
        int __id4 = altitudes != null ? __ID_altitudes : 0;
        String avgDistributionSpeed = entity.getAvgDistributionSpeed();
        int __id5 = avgDistributionSpeed != null ? __ID_avgDistributionSpeed : 0;
        // Flag 1 opens a new record. The key is 0 here because the entity id is only passed on the
        // completing call.
        collect400000(this.cursor, 0, 1, __id1, TAG, __id2, mac, __id4, altitudes, __id5, avgDistributionSpeed);
        String distributionSpeeds = entity.getDistributionSpeeds();
        int __id12 = distributionSpeeds != null ? __ID_distributionSpeeds : 0;
        String fromType = entity.getFromType();
        int __id13 = fromType != null ? __ID_fromType : 0;
        String heartRates = entity.getHeartRates();
        int __id14 = heartRates != null ? __ID_heartRates : 0;
        String locations = entity.getLocations();
        int __id15 = locations != null ? __ID_locations : 0;
        collect400000(this.cursor, 0, 0, __id12, distributionSpeeds, __id13, fromType, __id14, heartRates, __id15, locations);
        String mapType = entity.getMapType();
        int __id17 = mapType != null ? __ID_mapType : 0;
        String stepFrequencys = entity.getStepFrequencys();
        int __id18 = stepFrequencys != null ? __ID_stepFrequencys : 0;
        // Two strings, then two unused slots with id 0, then timestamp, avgHeartRate and
        // motionDuration in the long slots. movementType, stepCount and stepFrequency go in the
        // int slots, then an unused float slot, then altitude as the double.
        collect313311(this.cursor, 0, 0, __id17, mapType, __id18, stepFrequencys, 0, null, 0, null, __ID_timestamp, entity.getTimestamp(), __ID_avgHeartRate, entity.getAvgHeartRate(), __ID_motionDuration, entity.getMotionDuration(), __ID_movementType, entity.getMovementType(), __ID_stepCount, entity.getStepCount(), __ID_stepFrequency, entity.getStepFrequency(), 0, 0.0F, __ID_altitude, entity.getAltitude());
        // There is no boolean slot, so isUpToService is stored as 1 or 0 in a long slot. avgSpeed,
        // avgStepDistance and consumeKcal fill the three double slots.
        collect002033(this.cursor, 0, 0, __ID_isUpToService, entity.isUpToService() ? 1L : 0L, 0, 0L, 0, 0.0F, 0, 0.0F, 0, 0.0F, __ID_avgSpeed, entity.getAvgSpeed(), __ID_avgStepDistance, entity.getAvgStepDistance(), __ID_consumeKcal, entity.getConsumeKcal());
        // Flag 2 completes the record. An entity id of 0 makes ObjectBox assign a new id, and any
        // other id overwrites that record. The return value is the id actually used.
        long __insertedId = collect002033(this.cursor, entity.getId(), 2, 0, 0L, 0, 0L, 0, 0.0F, 0, 0.0F, 0, 0.0F, __ID_distance, entity.getDistance(), __ID_fastest, entity.getFastest(), __ID_slowest, entity.getSlowest());
        // Writing the id back means a later put of the same object updates it instead of inserting
        // a copy.
        entity.setId(__insertedId);
        return __insertedId;
    }

    static final class Factory implements CursorFactory<BandTraceModel> {
        @Override // io.objectbox.internal.CursorFactory
        public Cursor<BandTraceModel> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BandTraceModelCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
