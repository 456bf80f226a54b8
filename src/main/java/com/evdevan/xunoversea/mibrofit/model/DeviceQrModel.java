/*
 * Holds a device's MAC string and name in a plain mutable bean with a no-argument constructor,
 * getters and setters, and no validation.
 */
package com.evdevan.xunoversea.mibrofit.model;

public class DeviceQrModel {
    private String Mac;
    private String Name;

    public DeviceQrModel(){}

    public String getMac() {
        return Mac;
    }

    public void setMac(String mac) {
        Mac = mac;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
