/*
 * Builds one exercise track from a stream of device packets and saves it when the track ends.
 * traceMode dispatches on the command value at vals index 4. A start packet creates a new model
 * and stamps its start time. B1 packets store a coarse latitude/longitude base with hemisphere
 * signs, and B2 packets add fine offsets to that base, append a point and feed the per-kilometre
 * pace and per-minute heart-rate sampling. An end packet copies the totals, joins the collected
 * lists into semicolon-separated strings, saves the model and resets the shared state; all state
 * is static, so only one track can be in progress at a time.
 */
package com.evdevan.xunoversea.mibrofit.Biz.utils;

import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.dao.BandTraceDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandTraceModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import leo.work.support.Support.Common.DateSupport;

public class DeviceTraceUtils {
    /**
     * Track under construction; null between tracks, and every record and end handler returns
     * early while it is null, so packets arriving before a start packet are dropped.
     */
    private static BandTraceModel bandTraceModel;

    /**
     * Points as "lat,lng" strings in arrival order, joined with ';' when the track ends.
     */
    private static List<String> latLngList = new ArrayList<>();

    /**
     * At most one heart-rate sample per elapsed minute, as judged from totalTime.
     */
    private static List<Integer> heartRateList = new ArrayList<>();


    /**
     * Distance and time at the last kilometre boundary crossed; each new split is measured from
     * these.
     */
    private static float lastDistance;
    private static int lastTime;

    /**
     * Running sum of the per-packet step values from B2 packets, whereas totalTime is overwritten
     * with the latest elapsed time each B2 packet reports.
     */
    private static float totalDistance;
    private static int totalTime;

    /**
     * One pace value per kilometre crossed (elapsed time scaled to 1000 distance units), plus a
     * final partial split appended at the end.
     */
    private static List<Integer> speedList = new ArrayList<>();

    /**
     * Minute index of the last heart-rate sample; starting at 0 means no sample is taken until
     * totalTime reaches 60.
     */
    private static int lastMin;

    public static void traceMode(String mac, List<Integer> vals, byte[] dataByte) {
        // Command codes other than B0 to B4 fall through the switch and are ignored.
        switch (vals.get(4)) {
            case 0xB0://(176) 轨迹-开始
                traceStart(mac, vals, dataByte);
                break;
            case 0xB1://(177) 轨迹-A记录包-B1
                traceRecordB1(mac, vals, dataByte);
                break;
            case 0xB2://(178) 轨迹-A记录包-B2
                traceRecordB2(mac, vals, dataByte);
                break;
            case 0xB3://(179) 轨迹-结束
                traceEnd(mac, vals, dataByte);
                break;
            case 0xB4://(180) 轨迹-暂停
                tracePause(mac, vals, dataByte);
                break;
        }
    }

    private static void traceStart(String mac, List<Integer> vals, byte[] dataByte) {
        bandTraceModel = new BandTraceModel();
        bandTraceModel.setMac(mac);
        bandTraceModel.setFromType("2");
        bandTraceModel.setMapType(AppConfigDao.getConfig().getMapType());
        bandTraceModel.setMovementType(2);

        // The year arrives as an offset from 2000 and is capped at JzApp.getYear(), e.g. 30 gives
        // 2030 unless that cap is lower.
        int year = vals.get(5) + 2000;
        year = year > JzApp.getYear() ? JzApp.getYear() : year;
        int month = vals.get(6);
        int day = vals.get(7);
        int hour = vals.get(8);
        int min = vals.get(9);
        int sec = vals.get(10);
        Date date = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, min, sec), "yyyy-MM-dd HH:mm:ss");
        long time = date.getTime();
        bandTraceModel.setTimestamp(time);
    }

    /**
     * Set by the last B1 packet and read by every following B2 packet; the types hold the
     * hemisphere sign as +1 or -1.
     */
    private static float lat;
    private static float lng;
    private static float latType;
    private static float lngType;

    private static void traceRecordB1(String mac, List<Integer> vals, byte[] dataByte) {
        if (bandTraceModel == null) {
            return;
        }
        int latZ = vals.get(5);
        float latX = vals.get(6);
        // Whole degrees plus hundredths, e.g. 22 and 54 give 22.54; formatting with Locale.ENGLISH
        // keeps '.' as the decimal mark so parseFloat can read it back.
        lat = latZ + latX / 100;
        lat = Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", lat));
        latType = vals.get(7) == 0 ? 1 : -1;//1为北纬，-1为南纬

        int lngZ = vals.get(8);
        float lngX = vals.get(9);
        lng = lngZ + lngX / 100;
        lng = Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", lng));
        lngType = vals.get(10) == 0 ? 1 : -1;//1为东经，-1为西经
    }

    private static void traceRecordB2(String mac, List<Integer> vals, byte[] dataByte) {
        if (bandTraceModel == null) {
            return;
        }
        //计算经纬度
        float latX = CommonUtil.byte2Short(CommonUtil.subBytes(dataByte, 5, 2));
        // The two bytes at offset 5 are read as a short and added in millionths, e.g. 22.54 +
        // 1234/1000000 = 22.541234, before the hemisphere sign is applied.
        String latZString = String.format(Locale.ENGLISH, "%.6f", lat + latX / 1000000);
        float latOne = Float.parseFloat(latZString) * latType;
        float lngX = CommonUtil.byte2Short(CommonUtil.subBytes(dataByte, 7, 2));
        String lngZString = String.format(Locale.ENGLISH, "%.6f", lng + lngX / 1000000);
        float lngOne = Float.parseFloat(lngZString) * lngType;
        latLngList.add(latOne + "," + lngOne);
        //计算心率：一分钟取一个点
        totalTime = CommonUtil.byte2Short(CommonUtil.subBytes(dataByte, 13, 2));
        // vals index 9 is added to the running distance and vals index 10 is the heart rate for
        // this packet.
        calSpeedList(vals.get(9));
        calHeartRate(vals.get(10));
    }

    private static void traceEnd(String mac, List<Integer> vals, byte[] dataByte) {
        if (bandTraceModel == null) {
            return;
        }
        // End-packet totals are read as two-byte values at offsets 5, 7, 9, 11 and 13.
        int praxisDuration = CommonUtil.byte2Short(CommonUtil.subBytes(dataByte, 5, 2));//锻炼时长(s)
        int distance = CommonUtil.byte2Short(CommonUtil.subBytes(dataByte, 7, 2));//距离(m)
        int avgPace = CommonUtil.byte2Short(CommonUtil.subBytes(dataByte, 9, 2));//平均配速
        int stepCount = CommonUtil.byte2Short(CommonUtil.subBytes(dataByte, 11, 2));//步幅
        int avgSpeed = CommonUtil.byte2Short(CommonUtil.subBytes(dataByte, 13, 2));//平均速度

        bandTraceModel.setMotionDuration(praxisDuration);//锻炼时长
        bandTraceModel.setDistance(distance);
        bandTraceModel.setAvgDistributionSpeed(String.valueOf(avgPace));//平均配速
        bandTraceModel.setStepCount(stepCount);//步幅
        bandTraceModel.setAvgSpeed(avgSpeed);//平均速度

        String locations = convertLatLngInfo();
        bandTraceModel.setLocations(locations);
        String rateList = convertListInfo(heartRateList);
        bandTraceModel.setHeartRates(rateList);
        int avgHeartRate = calAvgHeartRate();
        bandTraceModel.setAvgHeartRate(avgHeartRate);

        // Guarded because Collections.min and max throw on an empty list; the smallest pace number
        // is stored as fastest, since pace here is time per kilometre.
        if(speedList.size()>0) {
            bandTraceModel.setFastest(Collections.min(speedList));
            bandTraceModel.setSlowest(Collections.max(speedList));
        }

        //距离不为1000米整数倍时，补充最后一段的配速记录
        calEndSpace(praxisDuration,distance);

        //配速列表
        String distributionSpeeds = convertListInfo(speedList);
        // Built after calEndSpace so the trailing partial split is included.
        bandTraceModel.setDistributionSpeeds(distributionSpeeds);

        // Saved before the reset below, which discards the model reference.
        BandTraceDao.save(bandTraceModel);

        //清空保存的数据
        latLngList.clear();
        // Clearing the lists and counters makes the next track start from zero; lat, lng and the
        // hemisphere signs are not cleared and keep their values until the next B1 packet.
        heartRateList.clear();
        speedList.clear();
        lastDistance = 0;
        lastTime = 0;
        totalDistance = 0;
        totalTime = 0;
        lastMin = 0;
        // With the model null, later B1, B2 and end packets are ignored until the next start
        // packet.
        bandTraceModel = null;
    }

    /**
     * Pause packets are accepted but change nothing, so sampling continues across a pause.
     */
    private static void tracePause(String mac, List<Integer> vals, byte[] dataByte) {

    }

    /**
     * Joins points with ';', e.g. "22.5,113.9;22.6,113.9"; returns an empty string when no point
     * was recorded.
     */
    private static String convertLatLngInfo() {
        StringBuilder sb = new StringBuilder();
        String spiteSign = ";";
        for (int i = 0; i < latLngList.size(); i++) {
            if (i == 0) {
                sb.append(latLngList.get(i));
            } else {
                sb.append(spiteSign).append(latLngList.get(i));
            }
        }
        String latlngString = sb.toString();
        return latlngString;
    }

    /**
     * Same joining as convertLatLngInfo for integer lists; an empty list yields an empty string.
     */
    private static String convertListInfo(List<Integer> list) {
        StringBuilder sb = new StringBuilder();
        String spiteSign = ";";
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                sb.append(list.get(i));
            } else {
                sb.append(spiteSign).append(list.get(i));
            }
        }
        String latlngString = sb.toString();
        return latlngString;
    }

    /**
     * Samples when the minute index changes, e.g. totalTime 61 gives minute 1 and adds a sample,
     * 118 is still minute 1 and adds none, 125 gives minute 2 and adds one.
     */
    private static void calHeartRate(int heartRate) {
        int min = totalTime / 60;
        if (min != lastMin) {
            heartRateList.add(heartRate);
            lastMin = min;
        }
    }


    /**
     * Integer average, truncated, e.g. 70, 71, 73 gives 71; returns 0 when no sample was taken.
     */
    private static int calAvgHeartRate() {
        int sum;
        if (heartRateList.size() == 0) {
            return 0;
        } else {
            sum = 0;
            for (Integer speed : heartRateList) {
                sum = sum + speed;
            }
            return sum / heartRateList.size();
        }
    }


    /**
     * Adds the step to the running distance and records a split whenever the whole-kilometre count
     * changes. Example: lastTime 0, lastDistance 0, totalDistance 980, step 30 gives 1010, the
     * count goes from 0 to 1, and with totalTime 300 the split is 300*1000/1010 = 297.
     */
    private static void calSpeedList(int step) {
        float currentDistance = totalDistance + step;//当前累计距离
        int intDis = (int) (totalDistance / 1000);
        int intDis2 = (int) (currentDistance / 1000);

        //每跨过一整公里记录一次配速
        if (intDis2 != intDis) {

            int currentTime = totalTime;//当前累计时间
            int resultTimeSpace = currentTime - lastTime;

            float currentSpace = currentDistance - lastDistance;

            int speed;
            // Avoids division by zero when no distance has been added since the last split.
            if (currentSpace == 0) {
                speed = 0;
            } else {
                speed = (int) (resultTimeSpace * 1000 / currentSpace);
            }
            speedList.add(speed);

            lastTime = currentTime;
            lastDistance = currentDistance;
        }
        totalDistance = currentDistance;

    }

    /**
     * When the distance is not a whole number of kilometres, the last split is the total duration
     * minus the recorded splits, e.g. 2500 m in 900 s with splits 300 and 310 appends 290.
     */
    private static void calEndSpace(int praxisDuration, int distance) {
        if (distance % 1000 != 0) {
            int msum = 0;
            for (Integer i : speedList) {
                msum += i;
            }
            int endSpeed = praxisDuration - msum;
            speedList.add(endSpeed);
        }
    }
}
