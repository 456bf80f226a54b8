/*
 * One dial of the market, either as the server describes it or as a header row that holds only a
 * DialType.
 */
package com.evdevan.xunoversea.mibrofit.model.dial;

/**
 * 表盘. A row built from a DialType is the header of its group; the server never sends one.
 */
public class DialModel {

    private int id;
    private String name;
    private String imgUrl;
    private boolean customize;
    private int equipmentId;
    private float price;
    private int sourceType;
    private String downloadUrl;
    /**
     * Marked transient, so serialization skips it. Only the DialType constructor assigns it; a row
     * made with the no-argument constructor has it null.
     */
    private transient DialType dialType;

    public DialModel() {
    }

    /**
     * All other fields stay at their defaults: 0, 0f, false and null.
     */
    public DialModel(DialType dialType) {
        this.dialType = dialType;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isCustomize() {
        return customize;
    }

    public int getEquipmentId() {
        return equipmentId;
    }

    public float getPrice() {
        return price;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public DialType getDialType() {
        return dialType;
    }
}
