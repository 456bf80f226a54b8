/*
 * The three private fields are fixed by the constructor and have no getters, so only serialization
 * by reflection reads them.
 */
package com.evdevan.xunoversea.mibrofit.model;

/**
 * 上传血氧: one reading, createTime in seconds.
 */
public class HttpOxygenModel {

    private long createTime;
    private int value1;
    private int type;

    public HttpOxygenModel(long createTime, int value1, int type) {
        this.createTime = createTime;
        this.value1 = value1;
        this.type = type;
    }
}
