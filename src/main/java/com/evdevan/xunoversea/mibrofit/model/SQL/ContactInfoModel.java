/*
 * A stored contact record. Only its id can be set through these methods, and the no-argument
 * constructor leaves name and phone null.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A contact's name and phone number.
 */
@Entity
public class ContactInfoModel {
    @Id
    private long id;
    private String name;
    private String phone;

    public ContactInfoModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
