package com.evdevan.xunoversea.mibrofit.model;

/**
 * 温度极值 (/weather/extremum): highest and lowest temperature in °C.
 */
public class WeatherInfo {

    private int max;
    private int min;

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }
}
