/*
 * Carries summary integers for today and a selected day, plus begin and end times as strings and a
 * list of X/Y chart points. convert rewrites each point's X relative to beginTime.
 * getListByComplete then fills an index range. For type "day" each index takes a block of 60 X
 * values, and for other types an index must match X exactly. Missing "day" indices get Y "0" and
 * others get "0,0". convertWeekData renames point "0" to "7" for week data.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 疲劳部分
 */
public class HomeFeatureTrieInfo {

    private int userId;
    private int todayMin;
    private int theDayAvg;
    private int theDayMin;
    private int todayAvg;
    private int theDayMax;
    private String beginTime;
    private String endTime;
    private int nearTire;
    private int todayMax;
    private List<ListBean> list;

    /**
     * Only the exact type "week" triggers the rename, and only an X that is literally "0" becomes
     * "7".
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

    /**
     * Turns each X timestamp into whole minutes since beginTime.
     */
    public void convert() {
        // Assigning the field first keeps the loop from failing when no list was set. beginTime
        // must parse as a float, so a null beginTime throws.
        if (list == null) {
            list = new ArrayList<>();
        }

        for (ListBean bean : list) {
            int position = Float.valueOf(bean.getX()).intValue();
            int start = Float.valueOf(beginTime).intValue();
            // Integer division truncates toward zero. X 7320 with beginTime 3600 becomes (7320 -
            // 3600) / 60 = 62. X 3510 gives -90 / 60 = -1. Calling convert twice subtracts
            // beginTime again, so it must run only once per list.
            bean.setX(String.valueOf((position - start) / 60));
        }
    }

    public int getNearTire() {
        return nearTire;
    }

    public void setNearTire(int nearTire) {
        this.nearTire = nearTire;
    }

    public int getTheDayAvg() {
        return theDayAvg;
    }

    public void setTheDayAvg(int theDayAvg) {
        this.theDayAvg = theDayAvg;
    }

    public int getTheDayMax() {
        return theDayMax;
    }

    public void setTheDayMax(int theDayMax) {
        this.theDayMax = theDayMax;
    }

    public int getTheDayMin() {
        return theDayMin;
    }

    public void setTheDayMin(int theDayMin) {
        this.theDayMin = theDayMin;
    }

    public int getTodayAvg() {
        return todayAvg;
    }

    public void setTodayAvg(int todayAvg) {
        this.todayAvg = todayAvg;
    }

    public int getTodayMax() {
        return todayMax;
    }

    public void setTodayMax(int todayMax) {
        this.todayMax = todayMax;
    }

    public int getTodayMin() {
        return todayMin;
    }

    public void setTodayMin(int todayMin) {
        this.todayMin = todayMin;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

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
     * type selects the lookup: "day" uses getDayListIndex and every other value uses getListIndex.
     * The range runs from start inclusive to end exclusive. Stored beans are returned as the same
     * objects.
     */
    public List<ListBean> getListByComplete(String type, int start, int end) {
        List<ListBean> beanList = new ArrayList<>();
        for (int i = start; i < end; i++) {
            if (type.equals("day")) {
                ListBean bean = getDayListIndex(i);
                if (bean != null) {
                    beanList.add(bean);
                } else {
                    String position = String.valueOf(i);
                    String detail = "0" + "";
                    beanList.add(new ListBean(position, detail));
                }
            } else {
                ListBean bean = getListIndex(i);
                if (bean != null) {
                    beanList.add(bean);
                } else {
                    String position = String.valueOf(i);
                    String detail = "0";
                    if (!type.equals("day")) {
                        detail = "0,0";
                    }

                    beanList.add(new ListBean(position, detail));
                }
            }
        }

        return beanList;
    }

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
     * Matches the first bean whose truncated X divided by 60 equals index - 1, so index i covers X
     * from 60 * (i - 1) to 60 * i - 1. For example, X "125" gives 125 / 60 = 2 and matches index
     * 3. Because division truncates toward zero, an X from -59 to -1 also maps to index 1.
     */
    private ListBean getDayListIndex(int index) {
        List<ListBean> listBeans = getList();
        for (ListBean bean : listBeans) {
            if (Float.valueOf(bean.getX()).intValue() / 60 == index - 1) {
                return bean;
            }
        }

        return null;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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
