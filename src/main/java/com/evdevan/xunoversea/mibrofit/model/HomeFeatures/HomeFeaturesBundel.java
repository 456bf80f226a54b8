/*
 * Groups the home page sections in one object, each optional, and passes the two post-parse
 * conversions on to them. convertWeekData passes the chart type to nine sections and skips only
 * movementInfo. convert reaches trieInfo alone. Both methods check each section for null first, so
 * a partial response causes no null dereference here.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import com.evdevan.xunoversea.mibrofit.model.MovementModel;
import com.evdevan.xunoversea.mibrofit.model.WeightModel;

/**
 * 首页 - 各部分数据. A part the server leaves out stays null.
 */
public class HomeFeaturesBundel {

    private HomeFeatureStepInfo stepInfo;
    private HomeFeatureSleepInfo sleepInfo;
    private HomeFeatureHeartbeatInfo heartbeatInfo;
    private HomeFeatureOxygenInfo oxygenInfo;
    private HomeFeatureValidActiveInfo validActiveInfo;
    private HomeFeatureTrieInfo trieInfo;
    private WeightModel weightInfo;
    private HomeFeatureTemperatureInfo temperatureInfo;
    private HomeFeatureImmunityInfo immunityInfo;
    /**
     * movementInfo gets no conversion call in either method, so it is used exactly as parsed.
     */
    private MovementModel movementInfo;

    /**
     * Each section handles type itself; heartbeat, oxygen, temperature and immunity change X "0"
     * to "7" only for "week", so a repeat call finds nothing left to change.
     */
    public void convertWeekData(String type) {
        if (stepInfo != null) stepInfo.convertWeekData(type);
        if (sleepInfo != null) sleepInfo.convertWeekData(type);
        if (heartbeatInfo != null) heartbeatInfo.convertWeekData(type);
        if (oxygenInfo != null) oxygenInfo.convertWeekData(type);
        if (validActiveInfo != null) validActiveInfo.convertWeekData(type);
        if (trieInfo != null) trieInfo.convertWeekData(type);
        // weightInfo is a WeightModel rather than a HomeFeature class, but takes the same call.
        if (weightInfo != null) weightInfo.convertWeekData(type);
        if (temperatureInfo != null) temperatureInfo.convertWeekData(type);
        if (immunityInfo != null) immunityInfo.convertWeekData(type);
    }

    /**
     * Only the fatigue part carries timestamps to turn into minutes.
     */
    public void convert() {
        // With trieInfo absent this does nothing.
        if (trieInfo != null) trieInfo.convert();
    }

    public HomeFeatureStepInfo getStepInfo() {
        return stepInfo;
    }

    public HomeFeatureSleepInfo getSleepInfo() {
        return sleepInfo;
    }

    public HomeFeatureHeartbeatInfo getHeartbeatInfo() {
        return heartbeatInfo;
    }

    public HomeFeatureOxygenInfo getOxygenInfo() {
        return oxygenInfo;
    }

    public HomeFeatureValidActiveInfo getValidActiveInfo() {
        return validActiveInfo;
    }

    public HomeFeatureTrieInfo getTrieInfo() {
        return trieInfo;
    }

    public WeightModel getWeightInfo() {
        return weightInfo;
    }

    public HomeFeatureTemperatureInfo getTemperatureInfo() {
        return temperatureInfo;
    }

    public HomeFeatureImmunityInfo getImmunityInfo() {
        return immunityInfo;
    }

    public MovementModel getMovementInfo() {
        return movementInfo;
    }
}
