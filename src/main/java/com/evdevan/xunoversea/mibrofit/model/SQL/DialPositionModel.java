/*
 * One entry in a list of selectable time positions. The position is fixed when the object is
 * built, while setSelect can flip select so the pick can move from one entry to another.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL;

/**
 * 自定义表盘的时间位置 1..3, and whether it is the picked one.
 */
public class DialPositionModel {

    private int position;
    private boolean select;

    public DialPositionModel(int position, boolean select) {
        this.position = position;
        this.select = select;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
