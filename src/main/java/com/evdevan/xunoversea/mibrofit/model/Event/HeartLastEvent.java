/*
 * Carries the latest heart rate and the day's highest, lowest and average as ints, in the same
 * layout as the fatigue and oxygen events.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 心率: latest value and the day's highest, lowest and average.
 */
public class HeartLastEvent {

    private int lastValue;
    private int highest;
    private int lowest;
    private int avg;

    /**
     * The four ints come in the order latest, highest, lowest, average.
     */
    public HeartLastEvent(int lastValue, int highest, int lowest, int avg) {
        this.lastValue = lastValue;
        this.highest = highest;
        this.lowest = lowest;
        this.avg = avg;
    }

    public int getLastValue() {
        return lastValue;
    }

    public int getHighest() {
        return highest;
    }

    public int getLowest() {
        return lowest;
    }

    public int getAvg() {
        return avg;
    }
}
