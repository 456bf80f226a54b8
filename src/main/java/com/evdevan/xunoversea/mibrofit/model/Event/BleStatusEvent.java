package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 蓝牙状态变化.
 */
public class BleStatusEvent {
}
