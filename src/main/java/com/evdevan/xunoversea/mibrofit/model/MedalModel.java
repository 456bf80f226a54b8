package com.evdevan.xunoversea.mibrofit.model;

import java.util.List;

/**
 * 勋章 (/user/auth/medal): one group of medals, named, with its medals in list. isGot 1 = got, at
 * gotTime (seconds).
 */
public class MedalModel {

    private String name;
    private List<MedalListBean> list;

    public String getName() {
        return name;
    }

    public List<MedalListBean> getList() {
        return list;
    }

    public static class MedalListBean {

        private String name;
        private String imgUrl;
        private int isGot;
        private long gotTime;

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsGot() {
            return isGot;
        }

        public long getGotTime() {
            return gotTime;
        }
    }
}
