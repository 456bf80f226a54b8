/*
 * Carries the latest blood oxygen value and the day's highest, lowest and average as ints, in the
 * same order as the heart and fatigue events.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 血氧: latest value and the day's highest, lowest and average.
 */
public class OxygenLastEvent {

    private int oxygen;
    private int highest;
    private int lowest;
    private int avg;

    /**
     * The order is latest, highest, lowest, average.
     */
    public OxygenLastEvent(int oxygen, int highest, int lowest, int avg) {
        this.oxygen = oxygen;
        this.highest = highest;
        this.lowest = lowest;
        this.avg = avg;
    }

    public int getOxygen() {
        return oxygen;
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
