/*
 * The constructor alone sets the three private fields; with no getters, only reflection such as
 * JSON serialization reads them.
 */
package com.evdevan.xunoversea.mibrofit.model;

/**
 * 上传心率: one reading, createTime in seconds.
 */
public class HttpHeartbeatModel {

    private long createTime;
    private int value1;
    private int type;

    public HttpHeartbeatModel(long createTime, int value1, int type) {
        this.createTime = createTime;
        this.value1 = value1;
        this.type = type;
    }
}
