package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 刷新图表.
 */
public class RefreshChartEvent {
}
