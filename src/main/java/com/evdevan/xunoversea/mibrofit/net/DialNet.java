/*
 * Fetches dial lists from the backend over HTTP GET and hands the parsed models to caller-supplied
 * callbacks. Each request method sends the stored user token as a header, plus the caller's code,
 * Bluetooth name and MAC and the current language as the locale. Each reply is read as a JSON
 * envelope with an integer code, a data array and a msg string. Code 200 turns the data array into
 * a model list through Gson. Any other code reports failure, and 401 also posts a TokenFailEvent
 * on the default EventBus. Transport errors and parse failures map to the fixed codes 10001 and
 * -100 with the same localized tip text.
 */
package com.evdevan.xunoversea.mibrofit.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.Event.TokenFailEvent;
import com.evdevan.xunoversea.mibrofit.model.dial.DialMainModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.Common.Get;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class DialNet {

    /**
     * Because onSuccess runs inside the response try block, an exception thrown by an
     * implementation's onSuccess is caught there and followed by an onFail call with -100.
     */
    public interface OnGetDialMainListCallBack {
        void onSuccess(List<DialMainModel> dialMainList);

        void onFail(int error, String msg);
    }

    public interface OnGetDialListCallBack {
        void onSuccess(List<DialModel> dialList);

        void onFail(int error, String msg);
    }

    /**
     * Requests one page of the classified list, sending pageNum and pageSize as decimal strings.
     * For example, pageNum 2 and pageSize 20 become the query values "2" and "20". isNewType is
     * always sent as "1".
     */
    public void getDialMainList(final String code, final String bluetoothName, final String mac, final int pageNum, final int pageSize, final String typeId, final DialNet.OnGetDialMainListCallBack callBack) {
        GetBuilder builder = OkHttpUtils.get().url(JzAppInfo.getServiceUrl() + "/auth/infoGround/classifiedDials")
                .addHeader("token", UserDao.getToken())
                .addParams("code", code)
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac)
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("isNewType", "1");

        // A null or empty typeId leaves the parameter out entirely rather than sending an empty
        // value.
        if (!TextUtils.isEmpty(typeId)) {
            builder.addParams("typeId", typeId);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Transport-level failures never read a server message; they always report 10001
                // with the generic tip text.
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // This local code shadows the method's code parameter. getInt throws when the
                    // field is missing or not numeric, which sends control to the catch and
                    // reports -100.
                    int code = object.getInt("code");
                    if (code == 200) {
                        Gson gson = new Gson();
                        JSONArray array = object.getJSONArray("data");
                        // Gson needs the full generic type, which a TypeToken subclass keeps at
                        // runtime. The JSONArray is turned back into a string so that Gson can
                        // parse it.
                        List<DialMainModel> dialMainModels = gson.fromJson(array.toString(), new TypeToken<ArrayList<DialMainModel>>() {
                        }.getType());
                        callBack.onSuccess(dialMainModels);
                    } else {
                        // The token event is posted before onFail, so it goes out even though the
                        // caller also gets the failure code.
                        if (code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        // Both the server code and its msg go to StringDao.getErrorMsg. If msg is
                        // absent, getString throws and the catch reports -100 instead.
                        callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                    }
                } catch (Exception e) {
                    // This catches malformed JSON, a missing or non-array data field, Gson errors
                    // and exceptions from the callback itself.
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }

            }
        });
    }

    /**
     * Fetches the preset list in one request with no paging or typeId. Like the classified list,
     * it sends isNewType "1" and parses the reply the same way.
     */
    public void getPreSetDialList(final String code, final String bluetoothName, final String mac, final DialNet.OnGetDialListCallBack callBack) {
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl() + "/auth/infoGround/preSetDials")
                .addHeader("token", UserDao.getToken())
                .addParams("code", code)
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac)
                .addParams("isNewType", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            if (code == 200) {
                                Gson gson = new Gson();
                                JSONArray array = object.getJSONArray("data");
                                // The variable name aside, this list holds DialModel items,
                                // matching OnGetDialListCallBack.
                                List<DialModel> dialMainModels = gson.fromJson(array.toString(), new TypeToken<ArrayList<DialModel>>() {
                                }.getType());
                                callBack.onSuccess(dialMainModels);
                            } else {
                                if (code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }

                    }
                });
    }

    /**
     * Fetches the list served by myDownloadDials. It is the only request that sends no isNewType
     * parameter; the token, device and locale parameters match the other methods.
     */
    public void getDialHistoryList(final String code, final String bluetoothName, final String mac, final DialNet.OnGetDialListCallBack callBack) {
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl() + "/auth/infoGround/myDownloadDials")
                .addHeader("token", UserDao.getToken())
                .addParams("code", code)
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            int code = object.getInt("code");
                            if (code == 200) {
                                Gson gson = new Gson();
                                JSONArray array = object.getJSONArray("data");
                                // The reply is parsed through the same envelope as the other two
                                // methods. The success list goes to onSuccess unchanged, and
                                // failures take the same 401, 10001 and -100 paths.
                                List<DialModel> dialMainModels = gson.fromJson(array.toString(), new TypeToken<ArrayList<DialModel>>() {
                                }.getType());
                                callBack.onSuccess(dialMainModels);
                            } else {
                                if (code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }
}
