/*
 * Holds one band sport record in the database. The seven-argument constructor fills in the values
 * read from the band, the store assigns id, and TAG and the upload flag are set afterwards through
 * their setters. Only id, TAG and isUpToService can change once the object exists.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * One sport record synced from the band (type, start time, duration, steps, kcal, distance in km),
 * kept under the database key (TAG) until it is uploaded (isUpToService).
 */
@Entity
public class BandSportModel {
    @Id
    private long id;
    /**
     * Left null by both constructors until setTAG runs.
     */
    private String TAG;
    private String mac;
    private int type;
    private long timestamp;
    private int exerciseTimeSecond;
    private int step;
    private int kcal;
    private float distance;
    /**
     * False on construction; only setUpToService changes it.
     */
    private boolean isUpToService;

    public BandSportModel() {
    }

    /**
     * id stays 0 here, so putting this object creates a new record rather than updating one.
     */
    public BandSportModel(String mac, int type, long timestamp, int exerciseTimeSecond, int step, int kcal, float distance) {
        this.mac = mac;
        this.type = type;
        this.timestamp = timestamp;
        this.exerciseTimeSecond = exerciseTimeSecond;
        this.step = step;
        this.kcal = kcal;
        this.distance = distance;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String tAG) {
        TAG = tAG;
    }

    public String getMac() {
        return mac;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getExerciseTimeSecond() {
        return exerciseTimeSecond;
    }

    public int getStep() {
        return step;
    }

    public int getKcal() {
        return kcal;
    }

    public float getDistance() {
        return distance;
    }

    public boolean isUpToService() {
        return isUpToService;
    }

    public void setUpToService(boolean upToService) {
        isUpToService = upToService;
    }
}
