/*
 * One month's group of sports: month, start and open state come from the constructor, and the
 * sports are attached later with setItem.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.util.List;

/**
 * 一个月的运动记录: month "yyyy-MM", its start in ms, whether it is open, and its sports.
 */
public class MovementByMonthModel {

    private String month;
    private boolean show;
    private long timestamp;
    private List<MovementModel> item;

    public MovementByMonthModel(String month, boolean show, long timestamp) {
        this.month = month;
        this.show = show;
        this.timestamp = timestamp;
    }

    public String getMonth() {
        return month;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * The only way to change the open state; month and timestamp stay fixed.
     */
    public void setShow(boolean show) {
        this.show = show;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Null until setItem is called, so check before iterating.
     */
    public List<MovementModel> getItem() {
        return item;
    }

    public void setItem(List<MovementModel> item) {
        this.item = item;
    }
}
