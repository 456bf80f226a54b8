/*
 * Tells subscribers that Bluetooth was switched on or off, using one of two fixed texts.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 蓝牙开关: "蓝牙开启" or "蓝牙关闭".
 */
public class BluetoothSwitchEvent {

    private String type;

    public BluetoothSwitchEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
