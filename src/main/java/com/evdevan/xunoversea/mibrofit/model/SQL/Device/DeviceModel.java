package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import com.evdevan.xunoversea.mibrofit.model.SQL.MessageAppModel;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A band bound to the account, as the server lists it (Gson fills it from the server's JSON, so the
 * field names are its keys) and as it is kept under the database key (TAG). supports lists the
 * feature ids the band offers; adapterType 2 marks the list's "add" tile. It is handed to screens as a
 * Serializable extra.
 */
@Entity
public class DeviceModel implements Serializable {
    @Id
    private long id;
    private String TAG;
    private int adapterType;
    private String described;
    private String mac;
    private String name;
    private String url;
    private String code;
    private String supports;
    private String version;
    private String bluetoothName;
    private boolean isTemp;
    private String messageIds;

    /**
     * The apps whose messages the band shows, as the server sends them; not stored with the device
     * (MessageAppDao keeps them).
     */
    @Transient
    private List<MessageAppModel> messageAppList;

    public DeviceModel() {
    }

    public DeviceModel(int adapterType) {
        this.adapterType = adapterType;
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

    public int getAdapterType() {
        return adapterType;
    }

    public String getDescribed() {
        return described;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCode() {
        return code;
    }

    public String getSupports() {
        return supports;
    }

    public String getVersion() {
        return version;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public boolean isTemp() {
        return isTemp;
    }

    public String getMessageIds() {
        return messageIds;
    }

    public List<MessageAppModel> getMessageAppList() {
        return messageAppList;
    }

    /**
     * The feature ids in supports, a JSON array of numbers such as "[4,5,7]". No supports gives an
     * empty list.
     */
    public List<Integer> getSupportList() {
        List<Integer> supportList = new ArrayList<>();
        if (supports == null) {
            return supportList;
        }
        for (String item : supports.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (!item.isEmpty()) {
                supportList.add(Integer.valueOf(item));
            }
        }
        return supportList;
    }
}
