package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 测量结果已保存.
 */
public class MeasurResultEvent {
}
