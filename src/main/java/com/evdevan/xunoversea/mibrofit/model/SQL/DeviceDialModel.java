/*
 * Pairs one device's mac string with its list of DialModel entries, as a plain holder with getters
 * and setters.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import com.evdevan.xunoversea.mibrofit.model.dial.DialModel;

import java.util.List;

public class DeviceDialModel {

    private String mac;

    private List<DialModel> dialModelList;

    public DeviceDialModel(String mac, List<DialModel> dialModelList) {
        this.mac = mac;
        // The list reference is kept as passed, not copied, so later changes the caller makes to
        // it show through getDialModelList.
        this.dialModelList = dialModelList;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public List<DialModel> getDialModelList() {
        return dialModelList;
    }

    public void setDialModelList(List<DialModel> dialModelList) {
        this.dialModelList = dialModelList;
    }
}
