/*
 * Posts the battery level read from one band, with its mac so a subscriber can match it to the
 * right device.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 手环电量, reported for the connected band.
 */
public class BleDeviceBatteryEvent {

    private String mac;
    private int battery;

    public BleDeviceBatteryEvent(String mac, int battery) {
        this.mac = mac;
        this.battery = battery;
    }

    public String getMac() {
        return mac;
    }

    public int getBattery() {
        return battery;
    }
}
