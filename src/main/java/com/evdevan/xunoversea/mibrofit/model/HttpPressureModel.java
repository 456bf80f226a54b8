package com.evdevan.xunoversea.mibrofit.model;

/**
 * 上传血压: systolic (value1) and diastolic (value2), createTime in seconds.
 */
public class HttpPressureModel {

    private long createTime;
    private int value1;
    private int value2;
    private int type;

    public HttpPressureModel(long createTime, int value1, int value2, int type) {
        this.createTime = createTime;
        this.value1 = value1;
        this.value2 = value2;
        this.type = type;
    }
}
