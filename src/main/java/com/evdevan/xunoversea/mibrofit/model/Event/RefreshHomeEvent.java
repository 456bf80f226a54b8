package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 刷新首页.
 */
public class RefreshHomeEvent {
}
