/*
 * Carries the step summary totals, the maxima with their times, and the step chart points. The
 * chart points are ListBean pairs of X and Y strings. Apart from getList's lazy creation, every
 * getter returns its field unchanged. convertWeekData renames point "0" to "7" when the type is
 * "week". getListByComplete then gives one bean per index in a range, filling gaps with beans
 * whose Y is "0". getListIndex matches beans to indices by parsing X as a truncated float.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 运动步数部分
 */
public class HomeFeatureStepInfo {

    private int userId;
    private float allSumDistance;
    private long MaxDistanceTime;
    private float MaxCalorie;
    private float distance;
    private int stepCount;
    private float calorie;
    private int allSumStepCount;
    private int proportion;
    private float allSumCalorie;
    private int sumTime;
    private long MaxStepCountTime;
    private long MaxCalorieTime;
    private int oneStepCount;
    private int avgDayStepCount;
    private float goalDistance;
    private int MaxStepCount;
    private float MaxDistance;
    private List<ListBean> list;

    /**
     * Acts only for the exact type "week", and a null type throws. It changes only beans whose X
     * is literally "0", so "0.0" is left alone. A renamed bean is then found at index 7 by
     * getListByComplete.
     */
    public void convertWeekData(String type) {
        if (!type.equals("week")) {
            return;
        }

        List<ListBean> listBeans = getList();
        for (ListBean bean : listBeans) {
            if (bean.getX().equals("0")) {
                bean.setX("7");
            }
        }
    }

    public float getAllSumCalorie() {
        return allSumCalorie;
    }

    public void setAllSumCalorie(float allSumCalorie) {
        this.allSumCalorie = allSumCalorie;
    }

    public float getAllSumDistance() {
        return allSumDistance;
    }

    public void setAllSumDistance(float allSumDistance) {
        this.allSumDistance = allSumDistance;
    }

    public int getAllSumStepCount() {
        return allSumStepCount;
    }

    public void setAllSumStepCount(int allSumStepCount) {
        this.allSumStepCount = allSumStepCount;
    }

    public int getAvgDayStepCount() {
        return avgDayStepCount;
    }

    public void setAvgDayStepCount(int avgDayStepCount) {
        this.avgDayStepCount = avgDayStepCount;
    }

    public float getCalorie() {
        return calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getGoalDistance() {
        return goalDistance;
    }

    public void setGoalDistance(float goalDistance) {
        this.goalDistance = goalDistance;
    }

    public float getMaxCalorie() {
        return MaxCalorie;
    }

    public void setMaxCalorie(float maxCalorie) {
        MaxCalorie = maxCalorie;
    }

    public long getMaxCalorieTime() {
        return MaxCalorieTime;
    }

    public void setMaxCalorieTime(long maxCalorieTime) {
        MaxCalorieTime = maxCalorieTime;
    }

    public float getMaxDistance() {
        return MaxDistance;
    }

    public void setMaxDistance(float maxDistance) {
        MaxDistance = maxDistance;
    }

    public long getMaxDistanceTime() {
        return MaxDistanceTime;
    }

    public void setMaxDistanceTime(long maxDistanceTime) {
        MaxDistanceTime = maxDistanceTime;
    }

    public int getMaxStepCount() {
        return MaxStepCount;
    }

    public void setMaxStepCount(int maxStepCount) {
        MaxStepCount = maxStepCount;
    }

    public long getMaxStepCountTime() {
        return MaxStepCountTime;
    }

    public void setMaxStepCountTime(long maxStepCountTime) {
        MaxStepCountTime = maxStepCountTime;
    }

    public int getOneStepCount() {
        return oneStepCount;
    }

    public void setOneStepCount(int oneStepCount) {
        this.oneStepCount = oneStepCount;
    }

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getSumTime() {
        return sumTime;
    }

    public void setSumTime(int sumTime) {
        this.sumTime = sumTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Lazily allocates, so callers can add to the result without a null check. After setList(null)
     * the next call starts a fresh empty list.
     */
    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Covers start inclusive to end exclusive, in index order. Stored beans are returned as the
     * same objects, and gaps get new beans with Y "0". With start 0, end 3 and one stored X "1.0",
     * the result is placeholder "0", the stored bean, then placeholder "2". If start >= end, it
     * returns an empty list.
     */
    public List<ListBean> getListByComplete(int start, int end) {
        List<ListBean> beanList = new ArrayList<>();
        for (int i = start; i < end; i++) {
            ListBean bean = getListIndex(i);

            if (bean != null) {
                beanList.add(bean);
            } else {
                String position = String.valueOf(i);
                String detail = "0";
                beanList.add(new ListBean(position, detail));
            }
        }

        return beanList;
    }

    /**
     * Returns the first bean whose X, parsed as a float and truncated toward zero, equals index,
     * so duplicates after it are never reached. Non-numeric X text throws NumberFormatException.
     */
    private ListBean getListIndex(int index) {
        List<ListBean> listBeans = getList();
        for (ListBean bean : listBeans) {
            if (Float.valueOf(bean.getX()).intValue() == index) {
                return bean;
            }
        }

        return null;
    }

    /**
     * Holds X and Y only as strings. Nothing here parses them, so their format is whatever the
     * producer and readers agree on.
     */
    public static class ListBean {
        private String X;
        private String Y;

        public ListBean(String x, String y) {
            this.X = x;
            this.Y = y;
        }

        public String getX() {
            return X;
        }

        public void setX(String x) {
            this.X = x;
        }

        public String getY() {
            return Y;
        }

        public void setY(String y) {
            this.Y = y;
        }
    }
}
