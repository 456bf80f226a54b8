/*
 * Carries one alarm between screens, and because it is Serializable it can be passed whole as a
 * Serializable extra.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.io.Serializable;

/**
 * 闹钟. repeat is 8 bits as text, "0SSFTWTM"; a leading "1" means once.
 */
public class ClockModel implements Serializable {

    private boolean open;
    private int hour;
    private int min;
    private String tip;
    /**
     * Eight characters: by the header's layout, "0" then seven day flags ending with Monday, so
     * "00000001" repeats on Monday only.
     */
    private String repeat;
    /**
     * The constructor does not set this field, so a new alarm starts with edit false.
     */
    private boolean edit;

    public ClockModel(boolean open, int hour, int min, String tip, String repeat) {
        this.open = open;
        this.hour = hour;
        this.min = min;
        this.tip = tip;
        this.repeat = repeat;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }

    public String getTip() {
        return tip;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
