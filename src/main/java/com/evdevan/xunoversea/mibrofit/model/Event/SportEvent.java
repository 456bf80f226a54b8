/*
 * Snapshot of a sport in progress, fixed at construction with no setters; time stays the string it
 * was built with, so nothing here parses it or adds to it.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 运动中: distance in km, time as shown, GPS accuracy.
 */
public class SportEvent {

    private float distance;
    private String time;
    private int accuracy;

    public SportEvent(float distance, String time, int accuracy) {
        this.distance = distance;
        this.time = time;
        this.accuracy = accuracy;
    }

    public float getDistance() {
        return distance;
    }

    public String getTime() {
        return time;
    }

    public int getAccuracy() {
        return accuracy;
    }
}
