/*
 * Reports the outcome of a dial download: type is a status text, and dialModel names the dial it
 * concerns, so a list can update the matching entry.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

import com.evdevan.xunoversea.mibrofit.model.dial.DialModel;

/**
 * 表盘下载: type "下载成功"... with the dial.
 */
public class DownLoadEvent {

    private String type;
    private DialModel dialModel;

    public DownLoadEvent(String type, DialModel dialModel) {
        this.type = type;
        this.dialModel = dialModel;
    }

    public String getType() {
        return type;
    }

    public DialModel getDialModel() {
        return dialModel;
    }
}
