/*
 * User info reply of the third-party login: head image address, nickname and mobile number, with
 * getters only.
 */
package com.evdevan.xunoversea.mibrofit.model.login;

/**
 * 第三方登录的用户信息 (no envelope).
 */
public class JDUserInfoModel {

    private String headimgurl;
    private String nickname;
    private String mobile;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }
}
