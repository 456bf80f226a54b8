/*
 * Constructor-only record of three values; no getters exist, so only reflection, such as JSON
 * serialization, reads them.
 */
package com.evdevan.xunoversea.mibrofit.model;

/**
 * 上传梅脱: one reading, createTime in seconds.
 */
public class HttpMettModel {

    private long createTime;
    private int value1;
    private int type;

    public HttpMettModel(long createTime, int value1, int type) {
        this.createTime = createTime;
        this.value1 = value1;
        this.type = type;
    }
}
