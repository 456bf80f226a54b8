/*
 * Same shape as the other band replies: style, index and result are set once in the constructor,
 * and there is no setter, so a receiver cannot change them.
 */
package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * 写入图片反馈 (0xAD): index names the chunk the band wants next.
 */
public class SendImageAnswerEvent {

    private int style;
    private int index;
    private int result;

    public SendImageAnswerEvent(int style, int index, int result) {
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
