package com.evdevan.xunoversea.mibrofit.model;

/**
 * 上传体温: one reading in °C, createTime in seconds.
 */
public class HttpTemperatureModel {

    private long createTime;
    private float value1;
    private int type;

    public HttpTemperatureModel(long createTime, float value1, int type) {
        this.createTime = createTime;
        this.value1 = value1;
        this.type = type;
    }
}
