/*
 * Token reply of the third-party login, holding the access token and openid, with getters only.
 */
package com.evdevan.xunoversea.mibrofit.model.login;

/**
 * 第三方登录的 access_token 应答 (no envelope).
 */
public class JDTokenModel {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
