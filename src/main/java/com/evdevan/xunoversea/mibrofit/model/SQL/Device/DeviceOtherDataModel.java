package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * One measurement from the band: typeCategory names it (心率, 血氧, 血压, 体温, 疲劳度...), dataType
 * tells a single measurement from a synced one, value1 (and value2 for blood pressure) hold it. Kept
 * under the database key (TAG) until it is uploaded (isUpToService).
 */
@Entity
public class DeviceOtherDataModel {
    @Id
    private long id;
    private String TAG;
    private String dataType;
    private String typeCategory;
    private float value1;
    private float value2;
    private String value3;
    private long timestamp;
    private boolean isUpToService;

    public DeviceOtherDataModel() {
    }

    public DeviceOtherDataModel(String typeCategory, float value1, long timestamp, String dataType) {
        this.typeCategory = typeCategory;
        this.value1 = value1;
        this.timestamp = timestamp;
        this.dataType = dataType;
    }

    public DeviceOtherDataModel(String typeCategory, float value1, float value2, long timestamp, String dataType) {
        this(typeCategory, value1, timestamp, dataType);
        this.value2 = value2;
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

    public String getDataType() {
        return dataType;
    }

    public String getTypeCategory() {
        return typeCategory;
    }

    public float getValue1() {
        return value1;
    }

    public float getValue2() {
        return value2;
    }

    public String getValue3() {
        return value3;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isUpToService() {
        return isUpToService;
    }

    public void setUpToService(boolean upToService) {
        isUpToService = upToService;
    }
}
