/*
 * Carries the band's reply during a dial transfer: a length, an index and a result code, each kept
 * as the int the reply gave.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 表盘数据反馈 (0xB0).
 */
public class SendDialDataEvent {

    private int length;
    private int index;
    private int result;

    public SendDialDataEvent(int length, int index, int result) {
        this.length = length;
        this.index = index;
        this.result = result;
    }

    public int getLength() {
        return length;
    }

    public int getIndex() {
        return index;
    }

    public int getResult() {
        return result;
    }
}
