package com.evdevan.xunoversea.mibrofit.model;

/**
 * 天气预报的一天 (/weather/forecastrss): date "yyyy-MM-dd", weather code, highest and lowest
 * temperature in °C.
 */
public class WeatherModel {

    private String date;
    private int code;
    private int max;
    private int min;

    public String getDate() {
        return date;
    }

    public int getCode() {
        return code;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }
}
