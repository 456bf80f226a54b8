package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * One sleep record from the band: the time it starts, its type (dataType) and its length in minutes
 * (duration), kept under the database key (TAG) until it is uploaded (isUpToService).
 */
@Entity
public class DeviceSleepModel {
    @Id
    private long id;
    private String TAG;
    private long timestamp;
    private int dataType;
    private int duration;
    private String mac;
    private boolean isUpToService;

    public DeviceSleepModel() {
    }

    public DeviceSleepModel(String mac, long timestamp, int dataType, int duration) {
        this.mac = mac;
        this.timestamp = timestamp;
        this.dataType = dataType;
        this.duration = duration;
    }

    /**
     * A chart segment that is not stored: its type and its length.
     */
    public DeviceSleepModel(int dataType, int duration) {
        this.dataType = dataType;
        this.duration = duration;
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

    public long getTimestamp() {
        return timestamp;
    }

    public int getDataType() {
        return dataType;
    }

    public int getDuration() {
        return duration;
    }

    public String getMac() {
        return mac;
    }

    public boolean isUpToService() {
        return isUpToService;
    }

    public void setUpToService(boolean upToService) {
        isUpToService = upToService;
    }
}
