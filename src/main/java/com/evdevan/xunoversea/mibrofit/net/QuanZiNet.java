/*
 * Sends friend changes to the server and reports the outcome through a callback. updateFriend
 * posts the JSON body with the saved token. onResponse then reads the reply's code and either
 * calls onSuccess or turns the failure into a code and message for onFail.
 */
package com.evdevan.xunoversea.mibrofit.net;

import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.Event.TokenFailEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Client for the circle (friends) endpoints. Failure codes follow UserNet: 10001 on a network
 * error, -100 when the reply cannot be read, otherwise the server's code; 401 also posts
 * TokenFailEvent.
 */
public class QuanZiNet {

    /**
     * 修改好友信息 (星标、备注名)：json 是整个好友对象
     */
    public void updateFriend(String json, OnUpdateFriendCallBack callBack) {
        // The request runs asynchronously, so callBack is called later from the library's
        // callback. The token is read once, when the request is built.
        OkHttpUtils.postString()
                .url(JzAppInfo.getServiceUrl() + "/user/auth/friends/update")
                .addHeader("token", UserDao.getToken())
                .content(json)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            if (code != 200) {
                                // The event is posted before onFail, so its listeners see the
                                // token failure whatever the callback does.
                                if (code == UserNet.TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                // getString throws when the reply has no "msg". The catch below
                                // then reports -100 instead of the server's code, after any
                                // TokenFailEvent has already been posted.
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }
                            callBack.onSuccess();
                        } catch (Exception e) {
                            // Reached when the body is not JSON or has no integer "code".
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnUpdateFriendCallBack {
        void onSuccess();

        void onFail(int code, String message);
    }
}
