/*
 * One group of the dial market reply: the group's DialType and its dials, with getters only.
 */
package com.evdevan.xunoversea.mibrofit.model.dial;

import java.util.List;

/**
 * 表盘市场的一组: its type and dials.
 */
public class DialMainModel {

    private DialType dialMarketType;
    private List<DialModel> dials;

    public DialType getDialMarketType() {
        return dialMarketType;
    }

    public List<DialModel> getDials() {
        return dials;
    }
}
