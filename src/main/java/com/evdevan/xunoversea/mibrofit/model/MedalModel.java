package com.evdevan.xunoversea.mibrofit.model;

/**
 * 勋章 (/user/auth/medal). No field of it is read.
 */
public class MedalModel {

    public static class MedalListBean {
    }
}
