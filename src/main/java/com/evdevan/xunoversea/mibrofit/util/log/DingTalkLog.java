/*
 * Posts a log line as a text message to a DingTalk robot webhook through OkHttpUtils. The caller
 * does not wait for the request to finish.
 */
package com.evdevan.xunoversea.mibrofit.util.log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import leo.work.support.Support.Common.LogUtil;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class DingTalkLog {
    private static final String TAG = "DingTalkLog";

    //钉钉的webhook
    private static final String REQUEST_URL = "https://oapi.dingtalk.com/robot/send?access_token=YOUR_ACCESS_TOKEN";

    /**
     * Builds a body of the form {"msgtype":"text","text":{"content":"MiBroFit <log>"}} and posts
     * it as application/json.
     */
    public static final void sendDingTalkLog(String log) {
        JSONObject json = new JSONObject();
        try {
            json.put("msgtype", "text");
            JSONObject text = new JSONObject();
            text.put("content", "MiBroFit " + log);
            json.put("text", text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString()
                .url(REQUEST_URL)
                .content(json.toString())
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    // Network and HTTP errors are dropped without any logging.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only a successful response is written to the log.
                        LogUtil.e("DingTalkLog response : " + response);
                    }
                });
    }
}
