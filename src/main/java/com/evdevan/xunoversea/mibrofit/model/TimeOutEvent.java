package com.evdevan.xunoversea.mibrofit.model;

/**
 * 同步超时: no more sync data came from the band with this mac, so the sync is taken as done.
 */
public class TimeOutEvent {

    private String mac;

    public TimeOutEvent(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
