/*
 * Read-only record of one band reply: the constructor fixes style, index and result, and the three
 * getters return them unchanged.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * ephemeris反馈 (0xC1).
 */
public class SendEphEvent {

    private int style;
    private int index;
    private int result;

    public SendEphEvent(int style, int index, int result) {
        this.style = style;
        this.index = index;
        this.result = result;
    }

    public int getStyle() {
        return style;
    }

    public int getIndex() {
        return index;
    }

    public int getResult() {
        return result;
    }
}
