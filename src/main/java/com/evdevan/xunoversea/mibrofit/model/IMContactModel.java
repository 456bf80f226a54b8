/*
 * Contact details as received: eight fields, read-only through getters, each left at its Java
 * default (null or 0) until filled. Serializable with only String and int fields, so Java
 * serialization can write an instance whole. FamilyModel inherits all of it.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.io.Serializable;

/**
 * 联系人详情. friendDeleted, star, location and friendDataShow are 0/1 flags.
 */
public class IMContactModel implements Serializable {

    private String friendId;
    private String username;
    private String noteName;
    private String avatar;
    private int friendDeleted;
    private int star;
    private int location;
    private int friendDataShow;

    public String getFriendId() {
        return friendId;
    }

    public String getUsername() {
        return username;
    }

    public String getNoteName() {
        return noteName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getFriendDeleted() {
        return friendDeleted;
    }

    public int getStar() {
        return star;
    }

    public int getLocation() {
        return location;
    }

    public int getFriendDataShow() {
        return friendDataShow;
    }
}
