/*
 * Carries one live reading: type names the measure, and a float value holds both whole heart rates
 * and temperatures.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 实时数据 ("实时心率", "连续体温").
 */
public class RealTimeEvent {

    private String type;
    private float value;

    public RealTimeEvent(String type, float value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public float getValue() {
        return value;
    }
}
