/*
 * Ranking page response: the top-level fields are the user's own row, and list holds the page's
 * rows, each ListBean repeating the avatar, nickname, uid, down, total and stepNum fields. Only
 * total and down have setters, at both levels, so those two can be changed in place while
 * everything else stays as received.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.util.List;

/**
 * 排行 (/ranking): the user's own row, with the rows of the page in list. down 1 = liked.
 */
public class RankingModel {

    private int rank;
    private String avatar;
    private String nickname;
    private int stepNum;
    private int total;
    private int down;
    private String flagUrl;
    private int uid;
    /**
     * getList returns null if the response carried no list.
     */
    private List<ListBean> list;

    public int getRank() {
        return rank;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStepNum() {
        return stepNum;
    }

    public int getTotal() {
        return total;
    }

    /**
     * setTotal and setDown are independent; neither adjusts the other.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public int getDown() {
        return down;
    }

    public void setDown(int down) {
        this.down = down;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public int getUid() {
        return uid;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String avatar;
        private String nickname;
        private int uid;
        private int down;
        private int total;
        private int stepNum;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUid() {
            return uid;
        }

        public int getDown() {
            return down;
        }

        /**
         * A row's setDown changes only that ListBean; the top-level down is a separate field, so a
         * change here is not mirrored there.
         */
        public void setDown(int down) {
            this.down = down;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getStepNum() {
            return stepNum;
        }
    }
}
