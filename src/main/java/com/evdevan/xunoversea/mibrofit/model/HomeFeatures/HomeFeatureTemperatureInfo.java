/*
 * Body temperature section of the home page: the latest value as a float and chart points whose Y
 * values stay strings. convertWeekData relies on getList, which never returns null.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 体温部分
 */
public class HomeFeatureTemperatureInfo {

    private float nearTemperature;
    private List<ListBean> list;

    /**
     * For a week the server gives Sunday as X "0"; it becomes "7" so the week runs 1..7.
     */
    public void convertWeekData(String type) {
        // Null or any type other than "week" returns at once.
        if (!"week".equals(type)) {
            return;
        }
        for (ListBean bean : getList()) {
            // Only an exact "0" is rewritten; "00" or " 0" would stay as it is.
            if ("0".equals(bean.getX())) {
                bean.setX("7");
            }
        }
    }

    public List<ListBean> getList() {
        // Lazily creates and keeps an empty list.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public float getNearTemperature() {
        return nearTemperature;
    }

    public static class ListBean {

        private String X;
        private String Y;

        public String getX() {
            return X;
        }

        public void setX(String X) {
            this.X = X;
        }

        public String getY() {
            return Y;
        }
    }
}
