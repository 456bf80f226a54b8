package com.evdevan.xunoversea.mibrofit.model;

/**
 * 国家/地区 (/sys/areas). select is the client's pick.
 */
public class CountryModel {

    private String locale;
    private boolean select;

    public String getLocale() {
        return locale;
    }

    public boolean isSelect() {
        return select;
    }
}
