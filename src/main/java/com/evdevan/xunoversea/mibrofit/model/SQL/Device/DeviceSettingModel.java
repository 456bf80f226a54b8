/*
 * Holds one band's settings as a plain ObjectBox entity: each field has a getter and a setter that
 * only read or assign it, with no checks or side effects, so the object carries exactly what the
 * caller last set. Besides the single switches, several fields pack structured data as text: the
 * four Json fields, and the sport, medicine, read and travel reminders, which each keep a switch,
 * an hour, a minute and a repeat string. The class computes nothing itself; parsing the JSON text
 * is left to whoever reads it. A Serializable copy passed to a screen is, once deserialized, a
 * separate object from the one it came from.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * The settings the app keeps for one band (mac): screen, weather, measuring, notifications, reminders.
 * clockJson, contactJson, noticeJson and healthReminderJson hold Gson JSON lists. It is handed to
 * screens as a Serializable extra.
 */
@Entity
public class DeviceSettingModel implements Serializable {
    /**
     * ObjectBox id; a fresh object holds 0, which the store treats as new and replaces with the id
     * it assigns on put, so the assigned id has to be kept to update the same row later.
     */
    @Id
    private long id;
    /**
     * TAG and mac carry no index or unique annotation here, so nothing in this class keeps one row
     * per band; a lookup by mac can find several rows if several were put.
     */
    private String TAG;
    private String mac;
    /**
     * An int switch, unlike the boolean ones below; the value is stored as given and no range is
     * checked.
     */
    private int lightScreenControl;
    /**
     * Null in a new object, so code that parses it has to handle null as well as an empty JSON
     * list.
     */
    private String clockJson;
    /**
     * These four booleans are false in a new object and are set one by one; changing one leaves
     * the others untouched.
     */
    private boolean weatherControl;
    private boolean heartRateMonitorControl;
    private boolean hourMeasuringControl;
    private boolean ontimeMeasuringControl;
    /**
     * Null until set, the same as clockJson.
     */
    private String contactJson;
    /**
     * noticeControl and noticeBrightControl are separate booleans, each stored on its own.
     */
    private boolean noticeControl;
    private boolean noticeBrightControl;
    private String noticeJson;
    /**
     * An int, not a boolean, despite its name; the getter returns whatever int was set, with no
     * mapping to a time format here.
     */
    private int is12H;
    private int sportRecognition;
    /**
     * Kept apart from the individual reminder fields below; nothing in this class keeps this JSON
     * and those fields in step.
     */
    private String healthReminderJson;
    /**
     * Sedentariness warning: a switch, a start and an end time as separate hour and minute ints,
     * and an interval. Setting a start hour does not touch its minute, and nothing checks that
     * start comes before end or that the interval is above 0.
     */
    private int sedentarinessWarnControl;
    private int sedentarinessWarnStartHour;
    private int sedentarinessWarnStartMinute;
    private int sedentarinessWarnEndHour;
    private int sedentarinessWarnEndMinute;
    private int sedentarinessWarnInterval;
    /**
     * Drink-water reminder with the same layout as the sedentariness block: switch, start and end
     * hour-minute pairs, interval, with the same absence of checks.
     */
    private int drinkWaterControl;
    private int drinkWaterStartHour;
    private int drinkWaterStartMinute;
    private int drinkWaterEndHour;
    private int drinkWaterEndMinute;
    private int drinkWaterInterval;
    /**
     * heartRateControl and heartRateWarningValue are stored independently; a new object has both
     * at 0, and the warning value takes any int.
     */
    private int heartRateControl;
    private int heartRateWarningValue;
    /**
     * A switch and an interval, like the blocks above but without start or end times.
     */
    private int overLookControl;
    private int overLookInterval;
    /**
     * Sport reminder: switch, one time as hour and minute, and a repeat string; the medicine, read
     * and travel blocks below keep the same four-field shape.
     */
    private int sportControl;
    private int sportTimeHour;
    private int sportTimeMinute;
    /**
     * Free text with no format imposed here; it stays null until set, so a reminder can hold a
     * time but no repeat value.
     */
    private String sportRepeat;
    private int takeMedicineControl;
    private int takeMedicineTimeHour;
    private int takeMedicineTimeMinute;
    private String takeMedicineRepeat;
    private int readControl;
    private int readTimeHour;
    private int readTimeMinute;
    private String readRepeat;
    private int travelControl;
    private int travelTimeHour;
    private int travelTimeMinute;
    private String travelRepeat;

    /**
     * Leaves every int at 0, every boolean false and every String null; it is the only
     * constructor, so ObjectBox builds the entity through it when reading.
     */
    public DeviceSettingModel() {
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

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getLightScreenControl() {
        return lightScreenControl;
    }

    public void setLightScreenControl(int lightScreenControl) {
        this.lightScreenControl = lightScreenControl;
    }

    public String getClockJson() {
        return clockJson;
    }

    /**
     * Stores the text as given; it is not parsed here, so malformed JSON only shows up when a
     * reader parses it.
     */
    public void setClockJson(String clockJson) {
        this.clockJson = clockJson;
    }

    public boolean isWeatherControl() {
        return weatherControl;
    }

    public void setWeatherControl(boolean weatherControl) {
        this.weatherControl = weatherControl;
    }

    public boolean isHeartRateMonitorControl() {
        return heartRateMonitorControl;
    }

    public void setHeartRateMonitorControl(boolean heartRateMonitorControl) {
        this.heartRateMonitorControl = heartRateMonitorControl;
    }

    public boolean isHourMeasuringControl() {
        return hourMeasuringControl;
    }

    public void setHourMeasuringControl(boolean hourMeasuringControl) {
        this.hourMeasuringControl = hourMeasuringControl;
    }

    public boolean isOntimeMeasuringControl() {
        return ontimeMeasuringControl;
    }

    public void setOntimeMeasuringControl(boolean ontimeMeasuringControl) {
        this.ontimeMeasuringControl = ontimeMeasuringControl;
    }

    public String getContactJson() {
        return contactJson;
    }

    public void setContactJson(String contactJson) {
        this.contactJson = contactJson;
    }

    public boolean isNoticeControl() {
        return noticeControl;
    }

    public void setNoticeControl(boolean noticeControl) {
        this.noticeControl = noticeControl;
    }

    public boolean isNoticeBrightControl() {
        return noticeBrightControl;
    }

    public void setNoticeBrightControl(boolean noticeBrightControl) {
        this.noticeBrightControl = noticeBrightControl;
    }

    public String getNoticeJson() {
        return noticeJson;
    }

    public void setNoticeJson(String noticeJson) {
        this.noticeJson = noticeJson;
    }

    public int getIs12H() {
        return is12H;
    }

    public void setIs12H(int is12H) {
        this.is12H = is12H;
    }

    public int getSportRecognition() {
        return sportRecognition;
    }

    public void setSportRecognition(int sportRecognition) {
        this.sportRecognition = sportRecognition;
    }

    public String getHealthReminderJson() {
        return healthReminderJson;
    }

    public void setHealthReminderJson(String healthReminderJson) {
        this.healthReminderJson = healthReminderJson;
    }

    public int getSedentarinessWarnControl() {
        return sedentarinessWarnControl;
    }

    /**
     * Only the switch changes; start and end stay at 0 hour and 0 minute unless set by their own
     * setters.
     */
    public void setSedentarinessWarnControl(int sedentarinessWarnControl) {
        this.sedentarinessWarnControl = sedentarinessWarnControl;
    }

    public int getSedentarinessWarnStartHour() {
        return sedentarinessWarnStartHour;
    }

    public void setSedentarinessWarnStartHour(int sedentarinessWarnStartHour) {
        this.sedentarinessWarnStartHour = sedentarinessWarnStartHour;
    }

    public int getSedentarinessWarnStartMinute() {
        return sedentarinessWarnStartMinute;
    }

    public void setSedentarinessWarnStartMinute(int sedentarinessWarnStartMinute) {
        this.sedentarinessWarnStartMinute = sedentarinessWarnStartMinute;
    }

    public int getSedentarinessWarnEndHour() {
        return sedentarinessWarnEndHour;
    }

    public void setSedentarinessWarnEndHour(int sedentarinessWarnEndHour) {
        this.sedentarinessWarnEndHour = sedentarinessWarnEndHour;
    }

    public int getSedentarinessWarnEndMinute() {
        return sedentarinessWarnEndMinute;
    }

    public void setSedentarinessWarnEndMinute(int sedentarinessWarnEndMinute) {
        this.sedentarinessWarnEndMinute = sedentarinessWarnEndMinute;
    }

    public int getSedentarinessWarnInterval() {
        return sedentarinessWarnInterval;
    }

    public void setSedentarinessWarnInterval(int sedentarinessWarnInterval) {
        this.sedentarinessWarnInterval = sedentarinessWarnInterval;
    }

    public int getDrinkWaterControl() {
        return drinkWaterControl;
    }

    public void setDrinkWaterControl(int drinkWaterControl) {
        this.drinkWaterControl = drinkWaterControl;
    }

    public int getDrinkWaterStartHour() {
        return drinkWaterStartHour;
    }

    public void setDrinkWaterStartHour(int drinkWaterStartHour) {
        this.drinkWaterStartHour = drinkWaterStartHour;
    }

    public int getDrinkWaterStartMinute() {
        return drinkWaterStartMinute;
    }

    public void setDrinkWaterStartMinute(int drinkWaterStartMinute) {
        this.drinkWaterStartMinute = drinkWaterStartMinute;
    }

    public int getDrinkWaterEndHour() {
        return drinkWaterEndHour;
    }

    public void setDrinkWaterEndHour(int drinkWaterEndHour) {
        this.drinkWaterEndHour = drinkWaterEndHour;
    }

    public int getDrinkWaterEndMinute() {
        return drinkWaterEndMinute;
    }

    public void setDrinkWaterEndMinute(int drinkWaterEndMinute) {
        this.drinkWaterEndMinute = drinkWaterEndMinute;
    }

    public int getDrinkWaterInterval() {
        return drinkWaterInterval;
    }

    public void setDrinkWaterInterval(int drinkWaterInterval) {
        this.drinkWaterInterval = drinkWaterInterval;
    }

    public int getHeartRateControl() {
        return heartRateControl;
    }

    public void setHeartRateControl(int heartRateControl) {
        this.heartRateControl = heartRateControl;
    }

    public int getHeartRateWarningValue() {
        return heartRateWarningValue;
    }

    public void setHeartRateWarningValue(int heartRateWarningValue) {
        this.heartRateWarningValue = heartRateWarningValue;
    }

    public int getOverLookControl() {
        return overLookControl;
    }

    public void setOverLookControl(int overLookControl) {
        this.overLookControl = overLookControl;
    }

    public int getOverLookInterval() {
        return overLookInterval;
    }

    public void setOverLookInterval(int overLookInterval) {
        this.overLookInterval = overLookInterval;
    }

    public int getSportControl() {
        return sportControl;
    }

    public void setSportControl(int sportControl) {
        this.sportControl = sportControl;
    }

    public int getSportTimeHour() {
        return sportTimeHour;
    }

    public void setSportTimeHour(int sportTimeHour) {
        this.sportTimeHour = sportTimeHour;
    }

    public int getSportTimeMinute() {
        return sportTimeMinute;
    }

    public void setSportTimeMinute(int sportTimeMinute) {
        this.sportTimeMinute = sportTimeMinute;
    }

    public String getSportRepeat() {
        return sportRepeat;
    }

    public void setSportRepeat(String sportRepeat) {
        this.sportRepeat = sportRepeat;
    }

    public int getTakeMedicineControl() {
        return takeMedicineControl;
    }

    public void setTakeMedicineControl(int takeMedicineControl) {
        this.takeMedicineControl = takeMedicineControl;
    }

    public int getTakeMedicineTimeHour() {
        return takeMedicineTimeHour;
    }

    public void setTakeMedicineTimeHour(int takeMedicineTimeHour) {
        this.takeMedicineTimeHour = takeMedicineTimeHour;
    }

    public int getTakeMedicineTimeMinute() {
        return takeMedicineTimeMinute;
    }

    public void setTakeMedicineTimeMinute(int takeMedicineTimeMinute) {
        this.takeMedicineTimeMinute = takeMedicineTimeMinute;
    }

    public String getTakeMedicineRepeat() {
        return takeMedicineRepeat;
    }

    public void setTakeMedicineRepeat(String takeMedicineRepeat) {
        this.takeMedicineRepeat = takeMedicineRepeat;
    }

    public int getReadControl() {
        return readControl;
    }

    public void setReadControl(int readControl) {
        this.readControl = readControl;
    }

    public int getReadTimeHour() {
        return readTimeHour;
    }

    public void setReadTimeHour(int readTimeHour) {
        this.readTimeHour = readTimeHour;
    }

    public int getReadTimeMinute() {
        return readTimeMinute;
    }

    public void setReadTimeMinute(int readTimeMinute) {
        this.readTimeMinute = readTimeMinute;
    }

    public String getReadRepeat() {
        return readRepeat;
    }

    public void setReadRepeat(String readRepeat) {
        this.readRepeat = readRepeat;
    }

    public int getTravelControl() {
        return travelControl;
    }

    public void setTravelControl(int travelControl) {
        this.travelControl = travelControl;
    }

    public int getTravelTimeHour() {
        return travelTimeHour;
    }

    public void setTravelTimeHour(int travelTimeHour) {
        this.travelTimeHour = travelTimeHour;
    }

    public int getTravelTimeMinute() {
        return travelTimeMinute;
    }

    /**
     * Like the other hour and minute setters, any int is accepted, e.g. 75 is stored as 75.
     */
    public void setTravelTimeMinute(int travelTimeMinute) {
        this.travelTimeMinute = travelTimeMinute;
    }

    public String getTravelRepeat() {
        return travelRepeat;
    }

    /**
     * Last setter of the travel block; like every setter in this class it assigns the argument and
     * nothing else, so a change stays in memory until the object is put again.
     */
    public void setTravelRepeat(String travelRepeat) {
        this.travelRepeat = travelRepeat;
    }
}
