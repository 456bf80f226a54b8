package com.evdevan.xunoversea.mibrofit.model.SQL;

/**
 * 设备页的一个菜单: its type (the feature number) and whether it can be used now.
 */
public class DeviceMenuModel {

    private int type;
    private boolean enabled;

    public DeviceMenuModel(int type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
