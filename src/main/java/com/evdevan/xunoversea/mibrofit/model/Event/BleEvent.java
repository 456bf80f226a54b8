package com.evdevan.xunoversea.mibrofit.model.Event;

import com.clj.fastble.data.BleDevice;

/**
 * 蓝牙指令. order names what the device service is to do ("Mac连接", "写数据"...); a write carries
 * the band command's name (deviceOrder) and its bytes.
 */
public class BleEvent {

    private String order;
    private String mac;
    private BleDevice bleDevice;
    private String deviceOrder;
    private byte[] bytes;

    public BleEvent(String order) {
        this.order = order;
    }

    public BleEvent(String order, String mac) {
        this.order = order;
        this.mac = mac;
    }

    public BleEvent(String order, BleDevice bleDevice) {
        this.order = order;
        this.bleDevice = bleDevice;
    }

    public BleEvent(String order, String deviceOrder, byte[] bytes) {
        this.order = order;
        this.deviceOrder = deviceOrder;
        this.bytes = bytes;
    }

    public String getOrder() {
        return order;
    }

    public String getMac() {
        return mac;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public String getDeviceOrder() {
        return deviceOrder;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
