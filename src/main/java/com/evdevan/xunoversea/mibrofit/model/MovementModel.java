/*
 * Holds one recorded movement: an int type code, a duration, a creation time, a distance, the
 * calories burned, a sync id and a source tag. The class also defines named int codes for the
 * type. It is a plain mutable bean. The one exception is getFromType, which fills in a default
 * when the stored value is empty.
 */
package com.evdevan.xunoversea.mibrofit.model;

import leo.work.support.Support.Common.Is;

public class MovementModel {

    /**
     * Each constant's value equals its hex suffix. They run from 0x10 to 0x3A, 42 in all, with no
     * constant for 0x1E. Nothing in this class checks movementType against them.
     */
    public static final int SPORT_0X10 = 0X10;

    public static final int SPORT_0X11 = 0X11;

    public static final int SPORT_0X12 = 0X12;

    public static final int SPORT_0X13 = 0X13;

    public static final int SPORT_0X14 = 0X14;

    public static final int SPORT_0X15 = 0X15;

    public static final int SPORT_0X16 = 0X16;

    public static final int SPORT_0X17 = 0X17;

    public static final int SPORT_0X18 = 0X18;

    public static final int SPORT_0X19 = 0X19;

    public static final int SPORT_0X1A = 0X1A;

    public static final int SPORT_0X1B = 0X1B;

    public static final int SPORT_0X1C = 0X1C;

    public static final int SPORT_0X1D = 0X1D;

    public static final int SPORT_0X1F = 0X1F;

    public static final int SPORT_0X20 = 0X20;

    public static final int SPORT_0X21 = 0X21;

    public static final int SPORT_0X22 = 0X22;

    public static final int SPORT_0X23 = 0X23;

    public static final int SPORT_0X24 = 0X24;

    public static final int SPORT_0X25 = 0X25;

    public static final int SPORT_0X26 = 0X26;

    public static final int SPORT_0X27 = 0X27;

    public static final int SPORT_0X28 = 0X28;

    public static final int SPORT_0X29 = 0X29;

    public static final int SPORT_0X2A = 0X2A;

    public static final int SPORT_0X2B = 0X2B;

    public static final int SPORT_0X2C = 0X2C;

    public static final int SPORT_0X2D = 0X2D;

    public static final int SPORT_0X2E = 0X2E;

    public static final int SPORT_0X2F = 0X2F;

    public static final int SPORT_0X30 = 0X30;

    public static final int SPORT_0X31 = 0X31;

    public static final int SPORT_0X32 = 0X32;

    public static final int SPORT_0X33 = 0X33;

    public static final int SPORT_0X34 = 0X34;

    public static final int SPORT_0X35 = 0X35;

    public static final int SPORT_0X36 = 0X36;

    public static final int SPORT_0X37 = 0X37;

    public static final int SPORT_0X38 = 0X38;

    public static final int SPORT_0X39 = 0X39;

    public static final int SPORT_0X3a = 0X3a;

    private int movementType; // 运动类型
    private long motionDuration; // 运动时长
    private long createTime; // 创建时间
    private float distance; // 运动距离
    private float consumeKcal; // 这次运动消耗的千卡热量
    private String syncId;
    private String fromType;

    public String getSyncId() {
        return syncId;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public float getConsumeKcal() {
        return consumeKcal;
    }

    public void setConsumeKcal(float consumeKcal) {
        this.consumeKcal = consumeKcal;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * When Is.isEmpty reports fromType empty, the getter stores "1" into the field before
     * returning it. The first read therefore changes the object, and an empty value set through
     * setFromType turns into "1" on the next get.
     */
    public String getFromType() {
        if (Is.isEmpty(fromType)) {
            fromType = "1";
        }
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public long getMotionDuration() {
        return motionDuration;
    }

    public void setMotionDuration(long motionDuration) {
        this.motionDuration = motionDuration;
    }

    public int getMovementType() {
        return movementType;
    }

    /**
     * Takes any int and does no check against the SPORT constants.
     */
    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }
}
