package com.evdevan.xunoversea.mibrofit.model;

/**
 * 报告的一项: featureType 1 steps, 4 oxygen, 5 heart rate, 7 sleep; info is that part's
 * HomeFeature*Info.
 */
public class ReportItemModel {

    private int featureType;
    private String time;
    private Object info;

    public ReportItemModel(int featureType, String time, Object info) {
        this.featureType = featureType;
        this.time = time;
        this.info = info;
    }

    public int getFeatureType() {
        return featureType;
    }

    public String getTime() {
        return time;
    }

    public Object getInfo() {
        return info;
    }
}
