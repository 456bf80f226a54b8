package com.evdevan.xunoversea.mibrofit.Biz;

import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureSleepInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureStepInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTrieInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureValidActiveInfo;
import com.evdevan.xunoversea.mibrofit.model.SleepDayModel;
import com.evdevan.xunoversea.mibrofit.model.WeightModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;

/**
 * Turns the server's chart lists into the arrays JzDeviceBiz's local caches produce, so the same
 * screen code draws both. type is "day", "week", "month" or "year"; beginTime (ms) picks the month
 * length.
 * <p>
 * A list item is X (position) and Y (value text). Day lists of heart rate, blood oxygen and
 * fatigue give X in minutes since midnight; every other list gives a 1-based position: the hour
 * (1-24), the weekday (1 = Monday ... 7 = Sunday, after convertWeekData), the day of the month or
 * the month. Positions outside the period are left out.
 */
public class TempBiz {

    /**
     * 心率：day 同 getHeartDayCash (28)，其它同 getHeartWeekCash/MonthCash/YearCash (每段 最大,最小 + 最大、最小、均值)
     */
    public static int[] heartbeatInfo2ints(HomeFeatureHeartbeatInfo info, String type, long beginTime) {
        List<String[]> xy = new ArrayList<>();
        for (HomeFeatureHeartbeatInfo.ListBean bean : info.getList()) {
            xy.add(new String[]{bean.getX(), bean.getY()});
        }
        return rangeInts(xy, type, beginTime);
    }

    /**
     * 血氧：同心率，对应 getBloodOxygen*Cash
     */
    public static int[] oxygenInfo2ints(HomeFeatureOxygenInfo info, String type, long beginTime) {
        List<String[]> xy = new ArrayList<>();
        for (HomeFeatureOxygenInfo.ListBean bean : info.getList()) {
            xy.add(new String[]{bean.getX(), bean.getY()});
        }
        return rangeInts(xy, type, beginTime);
    }

    /**
     * 疲劳度：同心率，对应 getFatigue*Cash
     */
    public static int[] trieInfo2ints(HomeFeatureTrieInfo info, String type, long beginTime) {
        List<String[]> xy = new ArrayList<>();
        for (HomeFeatureTrieInfo.ListBean bean : info.getList()) {
            xy.add(new String[]{bean.getX(), bean.getY()});
        }
        return rangeInts(xy, type, beginTime);
    }

    /**
     * 步数：每段步数 + 总步数、均值 (有步数的段)，同 getStepWeekCash/MonthCash/YearCash。
     * day: 24 小时 + 0 + 总步数、均值 (27)，与步数页面画 25 根柱子一致
     */
    public static int[] stepInfo2ints(HomeFeatureStepInfo info, String type, long beginTime) {
        List<String[]> xy = new ArrayList<>();
        for (HomeFeatureStepInfo.ListBean bean : info.getList()) {
            xy.add(new String[]{bean.getX(), bean.getY()});
        }
        return sumInts(xy, type, beginTime);
    }

    /**
     * 有效活动：每段数值 + 总和、均值 (有数值的段)
     */
    public static int[] validActiveInfo2ints(HomeFeatureValidActiveInfo info, String type, long beginTime) {
        List<String[]> xy = new ArrayList<>();
        for (HomeFeatureValidActiveInfo.ListBean bean : info.getList()) {
            xy.add(new String[]{bean.getX(), bean.getY()});
        }
        return sumInts(xy, type, beginTime);
    }

    /**
     * 睡眠：每段 深睡、浅睡、清醒 (分钟) + 平均时长、平均深睡、平均浅睡、平均清醒，同 getSleepWeekCash/MonthCash/YearCash。
     * Y is "1,deep;2,shallow;3,awake" (type,minutes); a slot counts in the means when deep plus
     * shallow is above 0.
     */
    public static int[] sleepInfo2ints(HomeFeatureSleepInfo info, String type, long beginTime) {
        int n = slots(type, beginTime);
        int[] datas = new int[n * 3 + 4];
        for (HomeFeatureSleepInfo.ListBean bean : info.getList()) {
            int p = toInt(bean.getX()) - 1;
            if (p < 0 || p >= n || bean.getY() == null) continue;
            for (String part : bean.getY().split(";")) {
                String[] typeMinutes = part.split(",");
                int sleepType = typeMinutes.length == 2 ? toInt(typeMinutes[0]) : 0;
                if (sleepType >= 1 && sleepType <= 3) {
                    datas[p * 3 + sleepType - 1] = toInt(typeMinutes[1]);
                }
            }
        }
        int count = 0;
        int sum = 0;
        int sumDeep = 0;
        int sumShallow = 0;
        int sumSober = 0;
        for (int i = 0; i < n; i++) {
            int duration = datas[i * 3] + datas[i * 3 + 1];
            if (duration == 0) continue;
            count++;
            sum += duration;
            sumDeep += datas[i * 3];
            sumShallow += datas[i * 3 + 1];
            sumSober += datas[i * 3 + 2];
        }
        datas[n * 3] = count == 0 ? 0 : sum / count;
        datas[n * 3 + 1] = count == 0 ? 0 : sumDeep / count;
        datas[n * 3 + 2] = count == 0 ? 0 : sumShallow / count;
        datas[n * 3 + 3] = count == 0 ? 0 : sumSober / count;
        return datas;
    }

    /**
     * 一晚的睡眠：每一段 (X = 1 深睡 / 2 浅睡 / 3 清醒，Y = "分钟,开始时间秒") 按顺序成为一根柱子：x = 分钟，other = 类型。
     * The duration is deep plus shallow; the timestamps are in seconds, from the first start to the
     * last end.
     */
    public static SleepDayModel sleepInfo2SleepDayModel(HomeFeatureSleepInfo info) {
        List<BaseChartModel> list = new ArrayList<>();
        int[] minutes = new int[4];
        long start = 0;
        long end = 0;
        for (HomeFeatureSleepInfo.ListBean bean : info.getList()) {
            bean.toDay();
            BaseChartModel model = new BaseChartModel();
            model.setX(bean.getDuration());
            model.setOther(bean.getType());
            list.add(model);
            if (bean.getType() >= 1 && bean.getType() <= 3) minutes[bean.getType()] += bean.getDuration();
            if (bean.getTimestamp() > 0 && (start == 0 || bean.getTimestamp() < start)) start = bean.getTimestamp();
            if (bean.getEndTimestamp() > end) end = bean.getEndTimestamp();
        }
        return new SleepDayModel(list, minutes[1] + minutes[2], minutes[1], minutes[2], minutes[3], start, end);
    }

    /**
     * 体重 (kg)：每段数值 (day 25, week 7, month 天数, year 12) + BMI、当前体重、体重变化
     */
    public static float[] weight2ints(WeightModel model, String type, long beginTime) {
        int n = type.equals("day") ? 25 : slots(type, beginTime);
        float[] datas = new float[n + 3];
        for (WeightModel.ListBean bean : model.getList2()) {
            int p = toInt(bean.getX()) - 1;
            if (p >= 0 && p < n) datas[p] = toFloat(bean.getY());
        }
        datas[n] = (float) model.getNowBMI();
        datas[n + 1] = (float) model.getNowWeight();
        datas[n + 2] = (float) model.getWeightChange();
        return datas;
    }

    /**
     * day: 0-23 每小时一个值 (同一小时取最后一个)，24：0，25：最大值，26：最小值，27：均值 (所有大于 0 的值)。
     * 其它: 每段 最大,最小 (Y = "最大,最小" 或 "最大,最小,均值")，最后 最大、最小、均值；有数值的段才计入，
     * 没有均值的段按 (最大+最小)/2 计入均值。
     */
    private static int[] rangeInts(List<String[]> xy, String type, long beginTime) {
        if (type.equals("day")) {
            int[] datas = new int[28];
            int max = -1;
            int min = -1;
            int sumCount = 0;
            int sum = 0;
            for (String[] bean : xy) {
                int hour = toInt(bean[0]) / 60;
                int value = toInt(bean[1]);
                if (hour >= 0 && hour < 24) datas[hour] = value;
                if (value > 0) {
                    if (max == -1 || value > max) max = value;
                    if (min == -1 || value < min) min = value;
                    sumCount++;
                    sum += value;
                }
            }
            datas[25] = max < 0 ? 0 : max;
            datas[26] = min < 0 ? 0 : min;
            datas[27] = sumCount == 0 ? 0 : sum / sumCount;
            return datas;
        }

        int n = slots(type, beginTime);
        int[] datas = new int[n * 2 + 3];
        int[] avgs = new int[n];
        for (String[] bean : xy) {
            int p = toInt(bean[0]) - 1;
            if (p < 0 || p >= n || bean[1] == null) continue;
            String[] values = bean[1].split(",");
            int a = toInt(values[0]);
            int b = values.length > 1 ? toInt(values[1]) : a;
            datas[p * 2] = Math.max(a, b);
            datas[p * 2 + 1] = Math.min(a, b);
            avgs[p] = values.length > 2 ? toInt(values[2]) : (a + b) / 2;
        }
        int max = -1;
        int min = -1;
        int sumCount = 0;
        int sum = 0;
        for (int i = 0; i < n; i++) {
            if (datas[i * 2] == 0) continue;
            if (max == -1 || datas[i * 2] > max) max = datas[i * 2];
            if (min == -1 || datas[i * 2 + 1] < min) min = datas[i * 2 + 1];
            sumCount++;
            sum += avgs[i];
        }
        datas[n * 2] = max < 0 ? 0 : max;
        datas[n * 2 + 1] = min < 0 ? 0 : min;
        datas[n * 2 + 2] = sumCount == 0 ? 0 : sum / sumCount;
        return datas;
    }

    /**
     * 每段数值，最后 总和、均值 (数值不为 0 的段)。day 多一个 0 值的第 25 段。
     */
    private static int[] sumInts(List<String[]> xy, String type, long beginTime) {
        int n = type.equals("day") ? 25 : slots(type, beginTime);
        int[] datas = new int[n + 2];
        for (String[] bean : xy) {
            int p = toInt(bean[0]) - 1;
            if (p >= 0 && p < n) datas[p] = toInt(bean[1]);
        }
        int sumCount = 0;
        int sum = 0;
        for (int i = 0; i < n; i++) {
            if (datas[i] == 0) continue;
            sumCount++;
            sum += datas[i];
        }
        datas[n] = sum;
        datas[n + 1] = sumCount == 0 ? 0 : sum / sumCount;
        return datas;
    }

    private static int slots(String type, long beginTime) {
        switch (type) {
            case "day":
                return 24;
            case "week":
                return 7;
            case "month":
                return DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(beginTime, "yyyy")),
                        Integer.valueOf(DateSupport.toString(beginTime, "MM")));
            default:
                return 12;
        }
    }

    private static int toInt(String text) {
        return (int) toFloat(text);
    }

    private static float toFloat(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
