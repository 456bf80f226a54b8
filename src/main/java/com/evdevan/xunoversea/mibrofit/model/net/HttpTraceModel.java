/*
 * Holds one trace's summary values in plain fields. They are filled in a single pass from a
 * BandTraceModel and then read or changed through matching getter and setter pairs. The
 * constructor copies each value straight across from the trace getter of the same name, with one
 * exception: createTime is the trace timestamp divided by 1000. The object keeps no reference to
 * the source trace, so later changes to that record are not seen here. Primitive values are
 * copied, and String fields point at the same String objects the trace returned.
 */
package com.evdevan.xunoversea.mibrofit.model.net;

import com.evdevan.xunoversea.mibrofit.model.SQL.BandTraceModel;

public class HttpTraceModel {

    private double altitude;
    /**
     * The String-typed fields here and below (altitudes, distributionSpeeds, heartRates,
     * locations, stepFrequencys, and the type and speed labels) are never parsed or checked in
     * this class. Their content is exactly what BandTraceModel returned, including null.
     */
    private String altitudes;
    private String avgDistributionSpeed;
    private int avgHeartRate;
    private double avgSpeed;
    private double avgStepDistance;
    private double consumeKcal;

    /**
     * Holds the trace timestamp divided by 1000, not the raw value. setCreateTime stores its
     * argument with no such scaling, so a caller using the setter must pass an already divided
     * value to stay consistent with constructed objects.
     */
    private long createTime;

    private double distance;
    private String distributionSpeeds;
    private double fastest;
    private String fromType;
    private String heartRates;
    private String locations;
    private String mapType;
    private int motionDuration;
    private int movementType;
    private double slowest;
    private int stepCount;
    private int stepFrequency;
    private String stepFrequencys;


    /**
     * The trace must be non-null, or the first getter call throws NullPointerException. No value
     * is range-checked or defaulted, so zero, negative or null values from the trace pass through
     * unchanged.
     */
    public HttpTraceModel(BandTraceModel trace) {
        altitude = trace.getAltitude();
        altitudes = trace.getAltitudes();
        avgDistributionSpeed = trace.getAvgDistributionSpeed();
        avgHeartRate = trace.getAvgHeartRate();
        avgSpeed = trace.getAvgSpeed();
        avgStepDistance = trace.getAvgStepDistance();
        consumeKcal = trace.getConsumeKcal();
        // The getter's result goes into a long with no cast, so it is integral and this is integer
        // division, which truncates toward zero. For example, 1234567 becomes 1234, 999 becomes 0,
        // and -1500 becomes -1.
        createTime = trace.getTimestamp()/1000;
        distance = trace.getDistance();
        distributionSpeeds = trace.getDistributionSpeeds();
        fastest = trace.getFastest();
        fromType = trace.getFromType();
        heartRates = trace.getHeartRates();
        locations = trace.getLocations();
        mapType = trace.getMapType();
        motionDuration = trace.getMotionDuration();
        movementType = trace.getMovementType();
        slowest = trace.getSlowest();
        stepCount = trace.getStepCount();
        stepFrequency = trace.getStepFrequency();
        stepFrequencys = trace.getStepFrequencys();
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public String getAltitudes() {
        return altitudes;
    }

    public void setAltitudes(String altitudes) {
        this.altitudes = altitudes;
    }

    public String getAvgDistributionSpeed() {
        return avgDistributionSpeed;
    }

    public void setAvgDistributionSpeed(String avgDistributionSpeed) {
        this.avgDistributionSpeed = avgDistributionSpeed;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public double getAvgStepDistance() {
        return avgStepDistance;
    }

    public void setAvgStepDistance(double avgStepDistance) {
        this.avgStepDistance = avgStepDistance;
    }

    public double getConsumeKcal() {
        return consumeKcal;
    }

    public void setConsumeKcal(double consumeKcal) {
        this.consumeKcal = consumeKcal;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getDistributionSpeeds() {
        return distributionSpeeds;
    }

    public void setDistributionSpeeds(String distributionSpeeds) {
        this.distributionSpeeds = distributionSpeeds;
    }

    public double getFastest() {
        return fastest;
    }

    public void setFastest(double fastest) {
        this.fastest = fastest;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getHeartRates() {
        return heartRates;
    }

    public void setHeartRates(String heartRates) {
        this.heartRates = heartRates;
    }

    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public int getMotionDuration() {
        return motionDuration;
    }

    public void setMotionDuration(int motionDuration) {
        this.motionDuration = motionDuration;
    }

    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public double getSlowest() {
        return slowest;
    }

    public void setSlowest(double slowest) {
        this.slowest = slowest;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getStepFrequency() {
        return stepFrequency;
    }

    public void setStepFrequency(int stepFrequency) {
        this.stepFrequency = stepFrequency;
    }

    public String getStepFrequencys() {
        return stepFrequencys;
    }

    public void setStepFrequencys(String stepFrequencys) {
        this.stepFrequencys = stepFrequencys;
    }
}
