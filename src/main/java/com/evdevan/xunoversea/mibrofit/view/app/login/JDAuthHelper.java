/*
 * Holds one shared AuthLogin instance and builds the two request signatures used in
 * LoginActivity's sign-in flow. Each signature joins key=value pairs in alphabetical key order
 * with no separators, appends the secret constant, URL-encodes the text and returns the result of
 * CommonUtil.md5 on it.
 */
package com.evdevan.xunoversea.mibrofit.view.app.login;

import android.app.Application;

import com.weltetia.auth.login.AuthLogin;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.net.URLEncoder;

public class JDAuthHelper {

    private static final String JD_APP_KEY = "YOUR_JD_APP_KEY";
    private static final String JD_AppSecret = "YOUR_JD_APP_SECRET";

    /**
     * Created on the first getAuthLogin call and reused afterwards; the Application passed to
     * later calls is ignored.
     */
    static AuthLogin authLogin;

    /**
     * 初始化AuthLogin对象
     */
    public static AuthLogin getAuthLogin(Application application) {
        if (authLogin == null) {
            authLogin = AuthLogin.createInstance(application, JD_APP_KEY, JD_AppSecret);
            AuthLogin.openLog(false);
        }
        return authLogin;
    }

    /**
     * 京東授权用的access_token签名
     */
    public static String getTokenSign(String code, long ts) {

        // For code "abc" and ts 100 this builds
        // appid=<key>code=abcgrant_type=authorization_codets=100<secret>; reordering the appends
        // changes the string and so the signature.
        StringBuffer sb = new StringBuffer();
        sb.append("appid");
        sb.append("=");
        sb.append(JD_APP_KEY);
        sb.append("code");
        sb.append("=");
        sb.append(code);

        sb.append("grant_type");
        sb.append("=");
        sb.append("authorization_code");

        sb.append("ts");
        sb.append("=");
        sb.append(ts);
        sb.append(JD_AppSecret);

        return getSign(sb.toString());

    }

    /**
     * 京东获取用户信息的签名
     */
    public static String getUserInfoSign(String token, String openId, long ts) {

        StringBuffer sb = new StringBuffer();
        sb.append("access_token");
        sb.append("=");
        sb.append(token);

        sb.append("openid");
        sb.append("=");
        sb.append(openId);

        sb.append("ts");
        sb.append("=");
        sb.append(ts);
        sb.append(JD_AppSecret);

        return getSign(sb.toString());

    }

    private static String getSign(String basicString) {
        // The one-argument encode turns each '=' into %3D, so the hashed text is the encoded form,
        // not the raw pairs.
        String utf8 = URLEncoder.encode(basicString);
        String md5 = CommonUtil.md5(utf8);

        return md5;
    }

}
