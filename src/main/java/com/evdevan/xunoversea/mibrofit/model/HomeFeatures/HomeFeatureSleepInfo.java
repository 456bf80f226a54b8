/*
 * Carries the sleep summary figures and the sleep chart points, where each point is a ListBean
 * keyed by the string X. convertWeekData renames point "0" to "7" for week data. getListByComplete
 * then returns one bean per index in a range and makes placeholders for gaps. The three share
 * getters turn the raw share fields into percentages on the fly. ListBean.toDay parses a point's
 * strings into its numeric type, duration and timestamps.
 */
package com.evdevan.xunoversea.mibrofit.model.HomeFeatures;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 睡眠部分
 */
public class HomeFeatureSleepInfo {

    private int userId;
    private int goalSleep;
    private int proportion;
    private long endTime;
    private int beginTime;
    private int avgDaySleepTimeCount;
    private int awakeShare;
    private int deepSleepShare;
    private int lightSleepShare;
    private int sleepTimeCount;
    private int deepSleepTimeCount;
    private int lightSleepTimeCount;
    private int awakeTimeCount;
    private int avgDayAwakeShare;
    private int avgDayDeepSleepShare;
    private int avgDayLightSleepShare;
    private List<ListBean> list;

    /**
     * Does nothing unless type is exactly "week", and a null type throws. Only an X that is
     * exactly the text "0" is renamed, so "0.0" stays as it is. Renaming a bean with X "0" lets a
     * range such as start 1, end 8 find it at index 7.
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

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getAvgDayAwakeShare() {
        return avgDayAwakeShare;
    }

    public void setAvgDayAwakeShare(int avgDayAwakeShare) {
        this.avgDayAwakeShare = avgDayAwakeShare;
    }

    public int getAvgDayDeepSleepShare() {
        return avgDayDeepSleepShare;
    }

    public void setAvgDayDeepSleepShare(int avgDayDeepSleepShare) {
        this.avgDayDeepSleepShare = avgDayDeepSleepShare;
    }

    public int getAvgDayLightSleepShare() {
        return avgDayLightSleepShare;
    }

    public void setAvgDayLightSleepShare(int avgDayLightSleepShare) {
        this.avgDayLightSleepShare = avgDayLightSleepShare;
    }

    public int getAvgDaySleepTimeCount() {
        return avgDaySleepTimeCount;
    }

    public void setAvgDaySleepTimeCount(int avgDaySleepTimeCount) {
        this.avgDaySleepTimeCount = avgDaySleepTimeCount;
    }

    /**
     * The denominator is deep plus light share, and awake is left out of it. With awake 10, deep
     * 30 and light 60 this returns 10 * 100 / 90 = 11.11.
     */
    public float getAwakeShare() {
        float sleepTime = deepSleepShare + lightSleepShare;
        // The guard returns 0 when deep and light are both zero, where float division would give
        // NaN or Infinity.
        if (sleepTime == 0) {
            return 0;
        }
        return (awakeShare * 100.0F) / sleepTime;
    }

    public void setAwakeShare(int awakeShare) {
        this.awakeShare = awakeShare;
    }

    /**
     * Uses the same denominator as the awake share. With deep 30 and light 60 it returns 33.33,
     * and with the light share's 66.67 the two sum to 100.
     */
    public float getDeepSleepShare() {
        float sleepTime = deepSleepShare + lightSleepShare;
        if (sleepTime == 0) {
            return 0;
        }
        return (deepSleepShare * 100.0F) / sleepTime;
    }

    public void setDeepSleepShare(int deepSleepShare) {
        this.deepSleepShare = deepSleepShare;
    }

    public int getGoalSleep() {
        return goalSleep;
    }

    public void setGoalSleep(int goalSleep) {
        this.goalSleep = goalSleep;
    }

    public float getLightSleepShare() {
        float sleepTime = deepSleepShare + lightSleepShare;
        if (sleepTime == 0) {
            return 0;
        }
        return (lightSleepShare * 100.0F) / sleepTime;
    }

    public void setLightSleepShare(int lightSleepShare) {
        this.lightSleepShare = lightSleepShare;
    }

    public int getProportion() {
        return proportion;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }

    public int getSleepTimeCount() {
        return sleepTimeCount;
    }

    public void setSleepTimeCount(int sleepTimeCount) {
        this.sleepTimeCount = sleepTimeCount;
    }

    public int getDeepSleepTimeCount() {
        return deepSleepTimeCount;
    }

    public void setDeepSleepTimeCount(int deepSleepTimeCount) {
        this.deepSleepTimeCount = deepSleepTimeCount;
    }

    public int getLightSleepTimeCount() {
        return lightSleepTimeCount;
    }

    public void setLightSleepTimeCount(int lightSleepTimeCount) {
        this.lightSleepTimeCount = lightSleepTimeCount;
    }

    public int getAwakeTimeCount() {
        return awakeTimeCount;
    }

    public void setAwakeTimeCount(int awakeTimeCount) {
        this.awakeTimeCount = awakeTimeCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Creates an empty list on first access, so getList never returns null, even after
     * setList(null).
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
     * Walks the half-open range from start to end and returns an empty list if start >= end.
     * Stored beans are added as the same objects, and each missing index gets a new bean with Y
     * "1,0;2,0;3,0". For example, start 1, end 4 and a single stored X "2" give a placeholder "1",
     * the stored bean, then a placeholder "3".
     */
    public List<ListBean> getListByComplete(int start, int end) {
        List<ListBean> beanList = new ArrayList<>();
        for (int i = start; i < end; i++) {
            ListBean bean = getListIndex(i);

            if (bean != null) {
                beanList.add(bean);
            } else {
                String position = String.valueOf(i);
                String detail = "1,0;2,0;3,0";
                beanList.add(new ListBean(position, detail));
            }
        }

        return beanList;
    }

    /**
     * Scans linearly and returns the first bean whose X, parsed as a float and truncated, equals
     * index. "2.7" therefore matches 2, and later duplicates are never returned. A non-numeric X
     * throws NumberFormatException and a null X throws NullPointerException.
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
     * Holds X, Y and Z strings, where Z is only set by its setter. type, duration, timestamp and
     * endTimestamp stay zero until toDay or their setters fill them.
     */
    public static class ListBean {
        private String X;
        private String Y;
        private String Z;

        public ListBean(String x, String y) {
            this.X = x;
            this.Y = y;
        }

        int type;
        int duration;
        long timestamp;
        long endTimestamp;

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

        public String getZ() {
            return Z;
        }

        public void setZ(String z) {
            this.Z = z;
        }

        /**
         * X is the type, Y is "duration in minutes,start timestamp".
         */
        public void toDay() {
            // X may hold a decimal. Its fractional part is dropped, so "3.9" gives type 3.
            this.type = Float.valueOf(getX()).intValue();

            // Only a Y with exactly two comma parts is parsed, and anything else zeroes all three
            // values. "90,1000" gives duration 90, timestamp 1000 and endTimestamp 1000 + 90 * 60
            // = 6400. The placeholder "1,0;2,0;3,0" splits into three parts, so it yields zeros.
            String[] sd = getY().split(",");
            if (sd != null && sd.length == 2) {
                this.duration = Float.valueOf(sd[0]).intValue();
                // The timestamp part must be integer text, because Long.valueOf rejects "1000.5"
                // while the duration part accepts decimals.
                this.timestamp = Long.valueOf(sd[1]);
                // duration * 60 is computed in int arithmetic before being widened and added to
                // the long timestamp.
                this.endTimestamp = timestamp + duration * 60;
            } else {
                this.duration = 0;
                this.timestamp = 0;
                this.endTimestamp = 0;
            }
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public long getEndTimestamp() {
            return endTimestamp;
        }

        public void setEndTimestamp(long timestamp) {
            this.endTimestamp = timestamp;
        }
    }
}
