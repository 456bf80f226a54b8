/*
 * Reports how one write ended. deviceOrder is the command name the BleEvent write carried, so a
 * waiting screen can match the result to its write.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 写数据结果: type 1 success, 2 failure.
 */
public class BleWriteResultEvent {

    private String deviceOrder;
    private int type;

    public BleWriteResultEvent(String deviceOrder, int type) {
        this.deviceOrder = deviceOrder;
        this.type = type;
    }

    public String getDeviceOrder() {
        return deviceOrder;
    }

    public int getType() {
        return type;
    }
}
