package com.evdevan.xunoversea.mibrofit.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Health tips from the server, one text per health card, kept once per database key (TAG). Gson
 * fills it from the server's JSON, so the field names are its keys.
 */
@Entity
public class HealthTipModel {
    @Id
    private long id;
    private String TAG;
    private String oxygen;
    private String fatigue;
    private String sleep;
    private String mett;
    private String weight;
    private String step;
    private String heartrate;

    public HealthTipModel() {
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

    public String getOxygen() {
        return oxygen;
    }

    public String getFatigue() {
        return fatigue;
    }

    public String getSleep() {
        return sleep;
    }

    public String getMett() {
        return mett;
    }

    public String getWeight() {
        return weight;
    }

    public String getStep() {
        return step;
    }

    public String getHeartrate() {
        return heartrate;
    }
}
