/*
 * Reports the band's MTU together with a status code from the same result.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 手环MTU.
 */
public class MtuEvent {

    private int mtu;
    private int status;

    public MtuEvent(int mtu, int status) {
        this.mtu = mtu;
        this.status = status;
    }

    public int getMtu() {
        return mtu;
    }

    public int getStatus() {
        return status;
    }
}
