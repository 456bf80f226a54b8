package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 刷新设备: type 1 also reloads the device list.
 */
public class RefreshDeviceEvent {

    private int type;

    public RefreshDeviceEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
