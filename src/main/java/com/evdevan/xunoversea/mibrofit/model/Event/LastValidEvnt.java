package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 有效活动: MET minutes, count of active days and average MET minutes.
 */
public class LastValidEvnt {

    private int metMin;
    private int count;
    private int avgMetMin;

    public LastValidEvnt(int metMin, int count, int avgMetMin) {
        this.metMin = metMin;
        this.count = count;
        this.avgMetMin = avgMetMin;
    }

    public int getMetMin() {
        return metMin;
    }

    public int getCount() {
        return count;
    }

    public int getAvgMetMin() {
        return avgMetMin;
    }
}
