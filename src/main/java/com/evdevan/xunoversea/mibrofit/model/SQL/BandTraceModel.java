/*
 * Holds one recorded workout as an ObjectBox entity. It keeps the band's mac, summary numbers such
 * as distance, speeds, heart rate, calories, steps and duration, the start timestamp, several
 * series kept as strings, and an upload flag. The long constructor fills every summary and series
 * field, while id, TAG and isUpToService are left to the store and the setters. The rest of the
 * class is one plain getter and setter pair per field, with no checks or conversions.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class BandTraceModel {
    /**
     * The store assigns this key on first put. It is 0 on any instance built by either
     * constructor.
     */
    @Id
    private long id;
    /**
     * Neither constructor sets TAG, unlike AppConfig, so it stays null until setTAG is called.
     */
    private String TAG;

    // 手环的mac
    private String mac;
    // 平均高度
    private double altitude;
    // 采样高度列表
    private String altitudes;
    // 每公里平均用时分布表
    private String avgDistributionSpeed;
    // 平均心率
    private int avgHeartRate;
    // 平均速度
    private double avgSpeed;
    // 平均步长
    private double avgStepDistance;
    // 消耗总热量
    private double consumeKcal;
    // 运动开始时间戳
    private long timestamp;
    // 总距离
    private double distance;
    // 速度采样列表
    private String distributionSpeeds;
    // 最快速度
    private double fastest;
    // 数据来源平台
    private String fromType;
    // 心率列表
    private String heartRates;
    // 轨迹点
    private String locations;
    // 地图类型
    private String mapType;
    // 运动时长
    private int motionDuration;
    // 运动类型
    private int movementType;
    // 最慢速度
    private double slowest;
    // 总步数
    private int stepCount;
    // 平均步频
    private int stepFrequency;
    // 步频列表
    private String stepFrequencys;
    // 是否已经上传服务器
    private boolean isUpToService;


    /**
     * Every field starts at 0, false or null.
     */
    public BandTraceModel() {
    }

    /**
     * Takes twenty-two values in the same order the fields are declared, skipping id, TAG and
     * isUpToService, which starts false. Several neighbouring parameters share a type, such as the
     * run avgSpeed, avgStepDistance, consumeKcal, so swapped arguments still compile.
     */
    public BandTraceModel(String mac, double altitude, String altitudes, String avgDistributionSpeed, int avgHeartRate, double avgSpeed, double avgStepDistance, double consumeKcal, long timestamp, double distance, String distributionSpeeds, double fastest, String fromType, String heartRates, String locations, String mapType, int motionDuration, int movementType, double slowest, int stepCount, int stepFrequency, String stepFrequencys) {
        this.mac = mac;
        this.altitude = altitude;
        // altitudes and the other series fields arrive as ready-made strings. This class never
        // builds or parses them.
        this.altitudes = altitudes;
        this.avgDistributionSpeed = avgDistributionSpeed;
        this.avgHeartRate = avgHeartRate;
        this.avgSpeed = avgSpeed;
        this.avgStepDistance = avgStepDistance;
        this.consumeKcal = consumeKcal;
        // timestamp is stored exactly as passed, with no unit conversion here.
        this.timestamp = timestamp;
        this.distance = distance;
        this.distributionSpeeds = distributionSpeeds;
        this.fastest = fastest;
        this.fromType = fromType;
        this.heartRates = heartRates;
        this.locations = locations;
        this.mapType = mapType;
        // motionDuration and movementType are accepted as any int. Nothing here checks ranges or
        // codes.
        this.motionDuration = motionDuration;
        this.movementType = movementType;
        this.slowest = slowest;
        this.stepCount = stepCount;
        this.stepFrequency = stepFrequency;
        this.stepFrequencys = stepFrequencys;
    }

    /**
     * Returns the store-assigned id, which is 0 before the first put.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    /**
     * This setter is the only way TAG gets a value on this class.
     */
    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Returns the raw string as set. Callers decode its contents.
     */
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

    /**
     * heartRates is returned unchanged, like the other series strings.
     */
    public String getHeartRates() {
        return heartRates;
    }

    public void setHeartRates(String heartRates) {
        this.heartRates = heartRates;
    }

    /**
     * locations is returned as the same string that was set, with no parsing.
     */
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

    /**
     * This is a plain int, with no unit conversion in this class.
     */
    public int getMotionDuration() {
        return motionDuration;
    }

    public void setMotionDuration(int motionDuration) {
        this.motionDuration = motionDuration;
    }

    /**
     * Any int comes back exactly as stored. No mapping to named types happens here.
     */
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

    /**
     * The setter is setUpToService, not setIsUpToService. Search for that name when tracing where
     * the upload flag changes.
     */
    public boolean isUpToService() {
        return isUpToService;
    }

    public void setUpToService(boolean upToService) {
        isUpToService = upToService;
    }
}
