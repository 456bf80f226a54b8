/*
 * Carries the latest fatigue reading together with the day's highest, lowest and average, all as
 * whole numbers, so one post updates every fatigue figure on screen.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 疲劳: latest value and the day's highest, lowest and average.
 */
public class FatigueLastEvent {

    private int fatigue;
    private int highestFatigue;
    private int lowestFatigue;
    private int avgFatigue;

    /**
     * The arguments go in the order latest, highest, lowest, average, and swapping two of these
     * ints compiles without any warning.
     */
    public FatigueLastEvent(int fatigue, int highestFatigue, int lowestFatigue, int avgFatigue) {
        this.fatigue = fatigue;
        this.highestFatigue = highestFatigue;
        this.lowestFatigue = lowestFatigue;
        this.avgFatigue = avgFatigue;
    }

    public int getFatigue() {
        return fatigue;
    }

    public int getHighestFatigue() {
        return highestFatigue;
    }

    public int getLowestFatigue() {
        return lowestFatigue;
    }

    public int getAvgFatigue() {
        return avgFatigue;
    }
}
