package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 刷新界面.
 */
public class RefreshViewEvent {
}
