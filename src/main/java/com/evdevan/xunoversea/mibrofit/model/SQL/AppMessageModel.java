package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * An app whose notifications may be forwarded to the band. The list of these is kept as Gson JSON
 * in DeviceSettingModel.noticeJson; messageId is the band's icon id for the app (1 calls, 3 SMS)
 * and isOpen whether forwarding is on.
 */
@Entity
public class AppMessageModel {
    @Id
    private long id;
    private String TAG;
    private String appName;
    private String packageName;
    private String versionName;
    private int versionCode;
    private boolean isOpen;
    private int messageId;

    public AppMessageModel() {
    }

    public AppMessageModel(String appName, String packageName, int messageId) {
        this.appName = appName;
        this.packageName = packageName;
        this.messageId = messageId;
    }

    /**
     * An installed app as the phone's package list gives it; its messageId is set afterwards.
     */
    public AppMessageModel(String appName, String packageName, String versionName, int versionCode) {
        this.appName = appName;
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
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

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
}
