/*
 * Carries activity summary counts and the activity chart points. Each point is a ListBean pair of
 * X and Y strings. Apart from getList's lazy creation, every getter returns its field unchanged.
 * convertWeekData renames point "0" to "7" for week data. getListByComplete then fills each index
 * in a range with the stored bean or a Y "0" placeholder. Matching compares X, parsed as a
 * truncated float, to the index.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 有效活动部分
 */
public class HomeFeatureValidActiveInfo {

    private int conutNum;
    private int allSum;
    private int userId;
    private int theweekSum;
    private int dayAvg;
    private int goalActive;
    private int finishNum;
    private int theWeekAvg;
    private List<ListBean> list;

    /**
     * Only the exact type "week" acts, and a null type throws. The check is a text comparison, so
     * "0.0" is not renamed.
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

    public int getAllSum() {
        return allSum;
    }

    public void setAllSum(int allSum) {
        this.allSum = allSum;
    }

    public int getConutNum() {
        return conutNum;
    }

    public void setConutNum(int conutNum) {
        this.conutNum = conutNum;
    }

    public int getDayAvg() {
        return dayAvg;
    }

    public void setDayAvg(int dayAvg) {
        this.dayAvg = dayAvg;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public int getGoalActive() {
        return goalActive;
    }

    public void setGoalActive(int goalActive) {
        this.goalActive = goalActive;
    }

    public int getTheWeekAvg() {
        return theWeekAvg;
    }

    public void setTheWeekAvg(int theWeekAvg) {
        this.theWeekAvg = theWeekAvg;
    }

    public int getTheweekSum() {
        return theweekSum;
    }

    public void setTheweekSum(int theweekSum) {
        this.theweekSum = theweekSum;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Lazily creates the list, so it never returns null, even after setList(null).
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
     * With start 5, end 8 and stored X values "5" and "7", the result is the two stored beans with
     * a new bean of X "6" and Y "0" between them. An empty list comes back when start >= end.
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
     * Returns the first bean whose X, parsed as a float and truncated, equals index, so "6.4"
     * matches 6 and later duplicates are skipped. A non-numeric X throws NumberFormatException.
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
