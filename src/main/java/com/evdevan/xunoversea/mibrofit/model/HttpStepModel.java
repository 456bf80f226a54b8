package com.evdevan.xunoversea.mibrofit.model;

/**
 * 上传步数: one record, createTime in seconds.
 */
public class HttpStepModel {

    private long createTime;
    private int step;

    public HttpStepModel(long createTime, int step) {
        this.createTime = createTime;
        this.step = step;
    }
}
