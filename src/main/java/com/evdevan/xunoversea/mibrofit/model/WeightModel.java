/*
 * Weight summary reply with current and previous values and two point lists. convertWeekData
 * renumbers the points of a week view in place.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 体重. Weights in kg; nowWeightTime in seconds, as text.
 */
public class WeightModel {

    private float nowWeight;
    private float nowBMI;
    private float lastWeight;
    private float weightChange;
    private String nowWeightTime;
    private List<ListBean> list;
    private List<ListBean> list2;

    /**
     * For a week the server gives Sunday as X "0"; it becomes "7" so the week runs 1..7.
     */
    public void convertWeekData(String type) {
        // Any type other than "week", null included, leaves the data as it is.
        if (!"week".equals(type)) {
            return;
        }
        // This copies list, so adding list2's beans leaves the field unchanged. The beans
        // themselves are shared, so setX below edits both lists. For example, list X values
        // "0","1" become "7","1".
        List<ListBean> beans = new ArrayList<>(getList());
        beans.addAll(getList2());
        for (ListBean bean : beans) {
            if ("0".equals(bean.getX())) {
                bean.setX("7");
            }
        }
    }

    public List<ListBean> getList() {
        // A null list, such as one absent from the reply, becomes an empty list kept in the field.
        // Callers and convertWeekData therefore get a list, not null.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public List<ListBean> getList2() {
        if (list2 == null) {
            list2 = new ArrayList<>();
        }
        return list2;
    }

    public float getNowWeight() {
        return nowWeight;
    }

    public float getNowBMI() {
        return nowBMI;
    }

    public float getLastWeight() {
        return lastWeight;
    }

    public float getWeightChange() {
        return weightChange;
    }

    public String getNowWeightTime() {
        return nowWeightTime;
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
