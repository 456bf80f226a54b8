package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * Steps and kcal from the band at one time: stepAll is the day's running total the band reports,
 * step the steps of the hour (DeviceStepDao.saveCommonData works it out). dataType tells the current
 * value ("当前运动数据") from the hourly history ("历史运动数据").
 */
@Entity
public class DeviceStepModel {
    @Id
    private long id;
    private String TAG;
    // DeviceStepModelCursor reads these three fields directly.
    int step;
    int stepAll;
    int kacl;
    private long timestamp;
    private String dataType;
    private boolean isUpToService;

    public DeviceStepModel() {
    }

    /**
     * step stays 0 until DeviceStepDao works it out from the running totals.
     */
    public DeviceStepModel(int stepAll, int kacl, long timestamp, String dataType) {
        this.stepAll = stepAll;
        this.kacl = kacl;
        this.timestamp = timestamp;
        this.dataType = dataType;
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

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getStepAll() {
        return stepAll;
    }

    public int getKacl() {
        return kacl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDataType() {
        return dataType;
    }

    public boolean isUpToService() {
        return isUpToService;
    }

    public void setUpToService(boolean upToService) {
        isUpToService = upToService;
    }
}
