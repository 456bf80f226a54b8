package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A picture the user picked as a watch-face background for the band with this mac; isSelect marks
 * the one in use. It is also posted on EventBus when picked.
 */
@Entity
public class DialBgModel {
    @Id
    private long id;
    private String mac;
    private String path;
    private boolean isSelect;

    public DialBgModel() {
    }

    public DialBgModel(String mac, String path) {
        this.mac = mac;
        this.path = path;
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

    public String getPath() {
        return path;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
