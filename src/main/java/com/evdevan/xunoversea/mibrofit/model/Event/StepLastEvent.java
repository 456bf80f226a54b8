/*
 * Carries step data in two stages: the constructor fixes the current step count, distance and
 * calorie, and setters fill in the period's maxima, their times and the sums afterwards. Until a
 * setter runs, each of those fields reads as 0, which a reader cannot tell from a real zero. Set
 * them before any reader uses the object.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 步数: the latest values, with the period's maxima (times in seconds) and sums.
 */
public class StepLastEvent {

    /**
     * The current values are the only fields the constructor sets and the only ones without
     * setters.
     */
    private int stepCount;
    private float distance;
    private float calorie;
    /**
     * Each peak value has a long time beside it, and a max and its time are separate setters, so
     * set both or the pair will disagree.
     */
    private int maxStepCount;
    private long maxStepCountTime;
    private float maxDistance;
    private long maxDistanceTime;
    private float maxCalorie;
    private long maxCalorieTime;
    /**
     * allSumStepCount is an int, so that total cannot go past Integer.MAX_VALUE; the distance and
     * calorie sums are floats.
     */
    private int allSumStepCount;
    private float allSumDistance;
    private float allSumCalorie;

    public StepLastEvent(int stepCount, float distance, float calorie) {
        this.stepCount = stepCount;
        this.distance = distance;
        this.calorie = calorie;
    }

    public int getStepCount() {
        return stepCount;
    }

    public float getDistance() {
        return distance;
    }

    public float getCalorie() {
        return calorie;
    }

    public int getMaxStepCount() {
        return maxStepCount;
    }

    public void setMaxStepCount(int maxStepCount) {
        this.maxStepCount = maxStepCount;
    }

    public long getMaxStepCountTime() {
        return maxStepCountTime;
    }

    public void setMaxStepCountTime(long maxStepCountTime) {
        this.maxStepCountTime = maxStepCountTime;
    }

    public float getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    public long getMaxDistanceTime() {
        return maxDistanceTime;
    }

    public void setMaxDistanceTime(long maxDistanceTime) {
        this.maxDistanceTime = maxDistanceTime;
    }

    public float getMaxCalorie() {
        return maxCalorie;
    }

    public void setMaxCalorie(float maxCalorie) {
        this.maxCalorie = maxCalorie;
    }

    public long getMaxCalorieTime() {
        return maxCalorieTime;
    }

    public void setMaxCalorieTime(long maxCalorieTime) {
        this.maxCalorieTime = maxCalorieTime;
    }

    public int getAllSumStepCount() {
        return allSumStepCount;
    }

    public void setAllSumStepCount(int allSumStepCount) {
        this.allSumStepCount = allSumStepCount;
    }

    public float getAllSumDistance() {
        return allSumDistance;
    }

    public void setAllSumDistance(float allSumDistance) {
        this.allSumDistance = allSumDistance;
    }

    public float getAllSumCalorie() {
        return allSumCalorie;
    }

    public void setAllSumCalorie(float allSumCalorie) {
        this.allSumCalorie = allSumCalorie;
    }
}
