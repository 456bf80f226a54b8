package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 刷新运动.
 */
public class RefreshSportEvent {
}
