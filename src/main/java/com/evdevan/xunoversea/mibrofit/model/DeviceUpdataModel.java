package com.evdevan.xunoversea.mibrofit.model;

import java.io.Serializable;

/**
 * 固件更新 (/sys/firmware/update): forced 0 lets the user skip it; code is the new band
 * version. The server gives no mac: the app sets the band's before the update.
 */
public class DeviceUpdataModel implements Serializable {

    private int forced;
    private int code;
    private String mac;
    private String downloadUrl;

    public int getForced() {
        return forced;
    }

    public int getCode() {
        return code;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
