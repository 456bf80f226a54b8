package com.evdevan.xunoversea.mibrofit.model;

/**
 * 上传睡眠: one record, createTime in seconds, duration in minutes.
 */
public class HttpSleepModel {

    private long createTime;
    private int duration;
    private int dataType;

    public HttpSleepModel(long createTime, int duration, int dataType) {
        this.createTime = createTime;
        this.duration = duration;
        this.dataType = dataType;
    }
}
