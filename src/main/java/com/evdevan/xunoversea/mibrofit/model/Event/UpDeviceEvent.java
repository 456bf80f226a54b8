/*
 * Carries one string, mac, set in the constructor and only read back through getMac.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 手环有新固件.
 */
public class UpDeviceEvent {

    private String mac;

    public UpDeviceEvent(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
