/*
 * Carries a band's serial number with that band's mac, so a subscriber can tell which device it
 * belongs to.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 手环SN, read from the band's 0xA8 reply.
 */
public class BleDeviceSnEvent {

    private String mac;
    private String sn;

    public BleDeviceSnEvent(String mac, String sn) {
        this.mac = mac;
        this.sn = sn;
    }

    public String getMac() {
        return mac;
    }

    public String getSn() {
        return sn;
    }
}
