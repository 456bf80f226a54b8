/*
 * Holds one reminder setting: type codes, text, an on/off flag, a start and end time, an interval,
 * a max and min warning value, a repeat string, and a UI position. It is Serializable, so it can
 * be passed as a whole. equals and hashCode look only at the schedule and threshold fields, not at
 * type, text, open, position or excuteType.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.io.Serializable;

public class HealthReminderModel implements Serializable {

    public static final int REMINDER_HEART_RATE_SPORT = 1;
    public static final int REMINDER_HEART_RATE_REST = 2;
    public static final int REMINDER_HEART_RATE_SLEEP = 3;
    private int reminderType;
    private int reminderSubType;
    private String reminderText;
    private boolean open;
    /**
     * The four time fields start at -1 rather than 0 until a constructor argument or setter
     * replaces them, so an untouched object is distinguishable from one set to 00:00.
     */
    private int startHour = -1;
    private int startMin = -1;
    private int endHour = -1;
    private int endMin = -1;
    private int interval;

    private int warnValueMax;
    private int warnValueMin;

    /**
     * The no-argument constructor keeps this default, and both equals and hashCode take repeat
     * into account.
     */
    private String repeat = "10000000";
    /**
     * 界面点击位置
     */
    private int position;
    private int excuteType;

    public HealthReminderModel() {
    }

    /**
     * position and excuteType are not parameters, so an object built here keeps them at 0 until
     * their setters run.
     */
    public HealthReminderModel(int reminderType, int reminderSubType, String reminderText, boolean open, int startHour, int startMin, int endHour, int endMin, int interval, int warnValueMax, int warnValueMin, String repeat) {
        this.reminderType = reminderType;
        this.reminderSubType = reminderSubType;
        this.reminderText = reminderText;
        this.open = open;
        this.startHour = startHour;
        this.startMin = startMin;
        this.endHour = endHour;
        this.endMin = endMin;
        this.interval = interval;
        this.warnValueMax = warnValueMax;
        this.warnValueMin = warnValueMin;
        this.repeat = repeat;
    }

    /**
     * Two reminders that differ only in reminderType, reminderSubType, reminderText, open,
     * position or excuteType count as equal. For example, the same 8:00 to 9:00 window with
     * different text is equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HealthReminderModel that = (HealthReminderModel) o;

        // repeat is compared with String.equals on this object's value.
        return startHour == that.startHour && startMin == that.startMin &&
                endHour == that.endHour && endMin == that.endMin && interval == that.interval && warnValueMax == that.warnValueMax &&
                warnValueMin == that.warnValueMin && repeat.equals(that.repeat);
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares, in the same order, each step multiplying by 31,
        // so any two objects equal under equals hash alike. A null repeat adds 0, and int overflow
        // simply wraps.
        int result = startHour;
        result = 31 * result + startMin;
        result = 31 * result + endHour;
        result = 31 * result + endMin;
        result = 31 * result + interval;
        result = 31 * result + warnValueMax;
        result = 31 * result + warnValueMin;
        result = 31 * result + (repeat != null ? repeat.hashCode() : 0);
        return result;
    }

    public int getReminderType() {
        return reminderType;
    }

    public void setReminderType(int reminderType) {
        this.reminderType = reminderType;
    }

    public int getReminderSubType() {
        return reminderSubType;
    }

    public void setReminderSubType(int reminderSubType) {
        this.reminderSubType = reminderSubType;
    }

    public String getReminderText() {
        return reminderText;
    }

    public void setReminderText(String reminderText) {
        this.reminderText = reminderText;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMin() {
        return endMin;
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getWarnValueMax() {
        return warnValueMax;
    }

    public void setWarnValueMax(int warnValueMax) {
        this.warnValueMax = warnValueMax;
    }

    public int getWarnValueMin() {
        return warnValueMin;
    }

    public void setWarnValueMin(int warnValueMin) {
        this.warnValueMin = warnValueMin;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getExcuteType() {
        return excuteType;
    }

    public void setExcuteType(int excuteType) {
        this.excuteType = excuteType;
    }
}
