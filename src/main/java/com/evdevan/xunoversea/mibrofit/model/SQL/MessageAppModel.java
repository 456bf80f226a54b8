package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

/**
 * An app the server lists for a band model (DeviceModel.messageAppList), kept per band mac: its name,
 * icon and the band's message id for the package.
 */
@Entity
public class MessageAppModel implements Serializable {
    @Id
    private long id;
    private String mac;
    private String appName;
    private String iconUrl;
    private int messageId;
    private String packageName;

    public MessageAppModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getPackageName() {
        return packageName;
    }
}
