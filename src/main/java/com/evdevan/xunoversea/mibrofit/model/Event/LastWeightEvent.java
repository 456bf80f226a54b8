/*
 * Carries four already computed weight figures for display: current weight, current BMI, previous
 * weight and the change.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 体重: now, BMI, last and change, as WeightModel gives them.
 */
public class LastWeightEvent {

    private float nowWeight;
    private float nowBMI;
    private float lastWeight;
    private float weightChange;

    /**
     * All four are floats, so the argument order (now, BMI, last, change) is the only guard
     * against mixing them up.
     */
    public LastWeightEvent(float nowWeight, float nowBMI, float lastWeight, float weightChange) {
        this.nowWeight = nowWeight;
        this.nowBMI = nowBMI;
        this.lastWeight = lastWeight;
        this.weightChange = weightChange;
    }

    public float getNowWeight() {
        return nowWeight;
    }

    public float getNowBMI() {
        return nowBMI;
    }

    public float getLastWeight() {
        return lastWeight;
    }

    public float getWeightChange() {
        return weightChange;
    }
}
