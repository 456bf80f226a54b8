/*
 * Asks screens to reload user info, and type lets a subscriber tell which refresh is meant.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 刷新用户信息.
 */
public class RefreshUserInfoEvent {

    private int type;

    public RefreshUserInfoEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
