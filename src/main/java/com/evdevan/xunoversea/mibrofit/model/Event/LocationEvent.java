/*
 * Carries one position fix with its country, altitude, accuracy and time, plus mapType so that
 * each subscriber can ignore fixes requested by someone else.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

import java.io.Serializable;

/**
 * 定位结果. mapType tells who asked ("获取天气要用" for the weather). Serializable, as a
 * list of them is passed in an Intent.
 */
public class LocationEvent implements Serializable {

    /**
     * Every field is a primitive or a String, so Java serialization of this class needs nothing
     * more.
     */
    private double latitude;
    private double longitude;
    private String country;
    private double altitude;
    private float accuracy;
    private long time;
    /**
     * This is compared as text, so a subscriber must use exactly the same string as the requester,
     * such as the weather one.
     */
    private String mapType;

    public LocationEvent(double latitude, double longitude, String country, double altitude, float accuracy, long time, String mapType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = country;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.time = time;
        this.mapType = mapType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public long getTime() {
        return time;
    }

    public String getMapType() {
        return mapType;
    }
}
