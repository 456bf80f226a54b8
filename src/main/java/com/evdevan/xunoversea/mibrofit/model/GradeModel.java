/*
 * Response holder with no constructor or setters: every field keeps its Java default until
 * response parsing fills it. getList therefore returns null, not an empty list, when no list
 * arrived.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.util.List;

/**
 * 等级 (/user/auth/grade): the levels in list. isGot 1 = reached, at gotTime (seconds).
 */
public class GradeModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * levelNum is text, while experienceNum and gradeNum are ints, so only the latter two can be
     * compared as numbers.
     */
    public static class ListBean {

        private String imgUrl;
        private String levelNum;
        private int experienceNum;
        private int gradeNum;
        private int isGot;
        private long gotTime;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLevelNum() {
            return levelNum;
        }

        public int getExperienceNum() {
            return experienceNum;
        }

        public int getGradeNum() {
            return gradeNum;
        }

        public int getIsGot() {
            return isGot;
        }

        public long getGotTime() {
            return gotTime;
        }
    }
}
