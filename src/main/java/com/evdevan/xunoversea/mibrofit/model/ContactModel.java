package com.evdevan.xunoversea.mibrofit.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * An emergency contact kept for the band, one row per contact under the database key (TAG). At
 * most one contact has sos set; ContactListActivity numbers the ids 1..n in display order.
 */
@Entity
public class ContactModel {
    @Id
    private long id;
    private String TAG;
    private String name;
    private String phone;
    private boolean sos;

    public ContactModel() {
    }

    public ContactModel(String name, String phone) {
        this.name = name;
        this.phone = phone;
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

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSos() {
        return sos;
    }

    public void setSos(boolean sos) {
        this.sos = sos;
    }
}
