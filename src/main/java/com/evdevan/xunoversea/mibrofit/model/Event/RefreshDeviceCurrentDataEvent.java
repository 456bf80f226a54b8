package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 刷新手环当前数据.
 */
public class RefreshDeviceCurrentDataEvent {
}
