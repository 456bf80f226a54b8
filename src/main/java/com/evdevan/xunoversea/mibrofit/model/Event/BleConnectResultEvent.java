package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 蓝牙连接结果. type is "连接成功", "连接断开" or a failure text; mac is the band's.
 */
public class BleConnectResultEvent {

    private String type;
    private String name;
    private String mac;

    public BleConnectResultEvent(String type, String mac) {
        this.type = type;
        this.mac = mac;
    }

    public BleConnectResultEvent(String type, String name, String mac) {
        this.type = type;
        this.name = name;
        this.mac = mac;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}
