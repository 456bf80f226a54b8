/*
 * Passes on the classic Bluetooth mac that the band reported, as a single text.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 经典蓝牙Mac, read from the band.
 */
public class ConnectClassicMacEvent {

    private String mac;

    public ConnectClassicMacEvent(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
