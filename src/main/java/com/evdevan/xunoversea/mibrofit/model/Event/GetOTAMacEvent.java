package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * OTA Mac, read from the band.
 */
public class GetOTAMacEvent {

    private String mac;

    public GetOTAMacEvent(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
