package com.evdevan.xunoversea.mibrofit.model;

import java.util.List;

/**
 * 一天的睡眠: the chart segments (x = minutes, other = 1 deep, 2 shallow, 3 sober), the duration
 * in minutes and the sleep's start and end.
 */
public class SleepDayModel {

    private List<BaseChartModel> baseChartModelList;
    private int duration;
    private int deepSleep;
    private int shallowSleep;
    private int soberSleep;
    private long startSleepTimestamp;
    private long endSleepTimestamp;

    public SleepDayModel() {
    }

    /**
     * When the deep, shallow and sober minutes given are all 0 (the band's day is built that way),
     * they are summed from the segments.
     */
    public SleepDayModel(List<BaseChartModel> baseChartModelList, int duration, int deepSleep, int shallowSleep, int soberSleep,
                         long startSleepTimestamp, long endSleepTimestamp) {
        this.baseChartModelList = baseChartModelList;
        this.duration = duration;
        this.deepSleep = deepSleep;
        this.shallowSleep = shallowSleep;
        this.soberSleep = soberSleep;
        this.startSleepTimestamp = startSleepTimestamp;
        this.endSleepTimestamp = endSleepTimestamp;
        if (deepSleep != 0 || shallowSleep != 0 || soberSleep != 0) {
            return;
        }
        for (BaseChartModel model : baseChartModelList) {
            switch (model.getOther()) {
                case 1:
                    this.deepSleep += (int) model.getX();
                    break;
                case 2:
                    this.shallowSleep += (int) model.getX();
                    break;
                case 3:
                    this.soberSleep += (int) model.getX();
                    break;
            }
        }
    }

    public List<BaseChartModel> getBaseChartModelList() {
        return baseChartModelList;
    }

    public int getDuration() {
        return duration;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public int getShallowSleep() {
        return shallowSleep;
    }

    public int getSoberSleep() {
        return soberSleep;
    }

    public long getStartSleepTimestamp() {
        return startSleepTimestamp;
    }

    public long getEndSleepTimestamp() {
        return endSleepTimestamp;
    }
}
