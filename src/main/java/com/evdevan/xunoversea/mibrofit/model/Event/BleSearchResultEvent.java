package com.evdevan.xunoversea.mibrofit.model.Event;

import com.clj.fastble.data.BleDevice;

/**
 * 蓝牙搜索结果: "没有设备", "搜索失败", "搜索结束", or a found device.
 */
public class BleSearchResultEvent {

    private String type;
    private BleDevice bleDevice;

    public BleSearchResultEvent(String type) {
        this.type = type;
    }

    /**
     * A found device. Its type is none of the three result texts, since subscribers switch on it.
     */
    public BleSearchResultEvent(BleDevice bleDevice) {
        this.type = "搜索到设备";
        this.bleDevice = bleDevice;
    }

    public String getType() {
        return type;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }
}
