package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 单位已改变.
 */
public class RefreshUnitEvent {
}
