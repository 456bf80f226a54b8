package com.evdevan.xunoversea.mibrofit.info;

import com.evdevan.xunoversea.mibrofit.dao.StringDao;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;

/**
 * Wheel items of the profile dialog. Each list holds the value the profile screen preselects, in
 * the same text: for example the month as Integer.toString(month), the tenths of a weight as
 * ".5", the sex as the "nan" or "nv" text.
 */
public class JzUserInfoData {

    public static List<String> getBirthDayYearList() {
        List<String> list = new ArrayList<>();
        for (int i = 1920; i <= DateSupport.getYear(); i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    public static List<String> getBirthDayMonthList() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * The screen maps the picked text back with StringDao.getString("nan").equals(result).
     */
    public static List<String> getSexList() {
        List<String> list = new ArrayList<>();
        list.add(StringDao.getString("nan"));
        list.add(StringDao.getString("nv"));
        return list;
    }

    /**
     * 身高 cm
     */
    public static List<String> getHeightList() {
        List<String> list = new ArrayList<>();
        for (int i = 50; i <= 250; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 体重整数部分 kg，与 SetWeightActivity 相同 1-300
     */
    public static List<String> getWeightList() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i < 301; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    /**
     * 体重小数部分 ".0"-".9"
     */
    public static List<String> getWeightList2() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(String.format(".%s", i));
        }
        return list;
    }

    /**
     * 运动目标 1000-30000 步
     */
    public static List<String> getSportGoalList() {
        List<String> list = new ArrayList<>();
        for (int i = 1000; i <= 30000; i += 1000) {
            list.add(String.valueOf(i));
        }
        return list;
    }
}
