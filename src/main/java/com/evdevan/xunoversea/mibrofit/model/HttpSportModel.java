package com.evdevan.xunoversea.mibrofit.model;

import com.evdevan.xunoversea.mibrofit.model.SQL.BandSportModel;

/**
 * 上传手环运动: a BandSportModel under the names the server gives sports back with
 * (MovementModel), its timestamp in seconds.
 */
public class HttpSportModel {

    private int movementType;
    private long createTime;
    private int motionDuration;
    private int stepCount;
    private int consumeKcal;
    private float distance;

    public HttpSportModel(BandSportModel sport) {
        movementType = sport.getType();
        createTime = sport.getTimestamp() / 1000;
        motionDuration = sport.getExerciseTimeSecond();
        stepCount = sport.getStep();
        consumeKcal = sport.getKcal();
        distance = sport.getDistance();
    }
}
