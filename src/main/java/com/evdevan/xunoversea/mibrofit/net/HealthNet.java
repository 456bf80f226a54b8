/*
 * Wraps the app's health and movement server endpoints as asynchronous calls that report back only
 * through caller-supplied callback interfaces. Each method reads the current token from UserDao,
 * builds a request on OkHttpUtils against the base URL from JzAppInfo, and checks the JSON reply's
 * "code" field. A code of 200 leads to parsing "data" into a model that goes to onSuccess. Any
 * other code goes to onFail with text from StringDao, and 401 also posts a TokenFailEvent on the
 * default EventBus. Uploads turn local database models into Http request models and send them as a
 * JSON body, converting timestamps from milliseconds to seconds. Fetches parse "data" into
 * home-feature models, and getHomeInfoList also caches its result in preferences.
 */
package com.evdevan.xunoversea.mibrofit.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.dao.HealthTipDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.Event.TokenFailEvent;
import com.evdevan.xunoversea.mibrofit.model.HealthTipModel;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureImmunityInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturePressureInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureSleepInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureStepInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTemperatureInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTrieInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureValidActiveInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturesBundel;
import com.evdevan.xunoversea.mibrofit.model.HttpHeartbeatModel;
import com.evdevan.xunoversea.mibrofit.model.HttpImmunitybeatModel;
import com.evdevan.xunoversea.mibrofit.model.HttpLastTimeModel;
import com.evdevan.xunoversea.mibrofit.model.HttpMettModel;
import com.evdevan.xunoversea.mibrofit.model.HttpOxygenModel;
import com.evdevan.xunoversea.mibrofit.model.HttpPressureModel;
import com.evdevan.xunoversea.mibrofit.model.HttpSleepModel;
import com.evdevan.xunoversea.mibrofit.model.HttpSportModel;
import com.evdevan.xunoversea.mibrofit.model.HttpStepModel;
import com.evdevan.xunoversea.mibrofit.model.HttpTemperatureModel;
import com.evdevan.xunoversea.mibrofit.model.HttpTireModel;
import com.evdevan.xunoversea.mibrofit.model.MovementModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandSportModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandTraceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.model.WeightModel;
import com.evdevan.xunoversea.mibrofit.model.net.HttpTraceModel;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The class holds no fields, so any instance can make any call and calls never affect one another.
 * Every method returns before the server answers. Results reach the caller only through the
 * callback, with 10001 for a transport error, -100 for a reply that cannot be read, and the
 * server's own code otherwise.
 */
public class HealthNet {

    /**
     * Sends sportType and createTime as form fields of a POST, each turned into its decimal
     * string, and expects "data" to hold a JSON array of movement records.
     */
    public void getMovementList(int sportType, long createTime, final OnGetMovementListCallBack callBack) {
        // The base URL and the token are read when the request is built, so a changed URL or a new
        // login takes effect on the next call and not on calls already in flight.
        OkHttpUtils.post().url(JzAppInfo.getServiceUrl() + "/movement/auth/movementList")
                .addHeader("token",UserDao.getToken())
                .addParams("sportType",String.valueOf(sportType))
                .addParams("createTime", String.valueOf(createTime))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Reached when the library cannot complete the request. The caller gets the fixed
                // code 10001 and a localized message looked up by key, so it cannot tell one
                // transport failure from another.
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Throws when the body is not a JSON object, and the catch below turns that
                    // into onFail(-100).
                    JSONObject jo = new JSONObject(response);
                    int code = jo.getInt("code");
                    // Success is decided by the "code" field inside the JSON body and not by the
                    // HTTP status line.
                    if(code != 200) {
                        if(code == 401) {
                            // The event is posted before onFail runs, so a subscriber that handles
                            // expired sessions hears about it even when the caller ignores the
                            // failure. onFail still follows.
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        // StringDao.getErrorMsg picks the text from the code and the server's
                        // "msg". If "msg" is missing, getString throws and the caller gets -100
                        // instead of the server's code, although the 401 event may already have
                        // been posted.
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    //获取MovementModel列表
                    List<MovementModel> search=new Gson().fromJson(jo.getJSONArray("data").toString(), new TypeToken<ArrayList<MovementModel>>() {}.getType());
                    // onSuccess runs inside the try, so an exception thrown by the caller's own
                    // handler is caught below and reported as onFail(-100). In that case the
                    // caller sees both callbacks.
                    callBack.onSuccess(search);
                } catch (Exception e) {
                    // Catches every failure in reading the reply, including a missing "code" key
                    // or a wrong type, and reports it with the same localized message used for
                    // transport errors.
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * One of these two methods is called for each request. The only exception is when onSuccess
     * itself throws, and then onFail follows it.
     */
    public interface OnGetMovementListCallBack {
        void onFail(int code,String msg);
        void onSuccess(List<MovementModel> list);
    }

    /**
     * Uploads sport records in one POST. Each BandSportModel goes through the HttpSportModel
     * constructor, the list is serialized as a JSON array in the same order, and the reply's
     * "data" is not read.
     */
    public void setBatchBraceletDatas(List<BandSportModel> list, final OnSetBatchDataCallBack callBack) {
        // A null or empty list never reaches the network. onFail is called at once on the caller's
        // thread with code 200 and a fixed message saying there is nothing to upload. So 200
        // arriving in onFail marks empty input, while a server 200 goes to onSuccess.
        if (list==null || list.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        // There is one HttpSportModel for each input item. A null item is passed straight to the
        // constructor.
        List<HttpSportModel> bodyList=new ArrayList<>();
        for (BandSportModel item : list) {
            bodyList.add(new HttpSportModel(item));
        }
        // A new Gson is made for each call. Nothing here registers adapters, so field names in the
        // models decide the JSON keys.
        String body=new Gson().toJson(bodyList);
        // appTime is the current epoch time in whole seconds, from
        // System.currentTimeMillis()/1000. For example, 1234567 ms becomes "1234", because integer
        // division drops the remainder.
        OkHttpUtils.postString().url(String.format("%s/movement/auth/batchBraceletDatas?appTime=%s",
                JzAppInfo.getServiceUrl()
                ,String.valueOf(System.currentTimeMillis()/1000)))
                .addHeader("token",UserDao.getToken())
                .content(body)
                .mediaType(MediaType.parse("application/json"))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jo=new JSONObject(response);
                            int code=jo.getInt("code");
                            if (code!=200) {
                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                                return;
                            }
                            // The upload reports success with no payload, and any "data" the
                            // server returns is dropped.
                            callBack.onSuccess();
                        }  catch (Exception e) {
                            callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Converts the trace records to HttpTraceModel but sends a single record, the first one, as a
     * JSON object. The server's "data" comes back to the caller as a string.
     */
    public void setIntegrationData(final List<BandTraceModel> modelList, final OnSetIntegrationCallBack callBack) {
        // With empty or null input it reports onFail(200, fixed message) without a request, the
        // same empty-input path the batch uploads use.
        if (modelList==null || modelList.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        List<HttpTraceModel> bodyList=new ArrayList<>();
        for (BandTraceModel item : modelList) {
            bodyList.add(new HttpTraceModel(item));
        }
        // Only element 0 is serialized, as a single object and not an array. With a three-item
        // list the body holds just the first record's fields, and the other two are converted but
        // never sent.
        String body=new Gson().toJson(bodyList.get(0));
        // movementType comes from the same first record and goes into the query string next to
        // appTime in seconds.
        int movementType = bodyList.get(0).getMovementType();
        OkHttpUtils.postString().url(String.format("%s/movement/auth/integration?movementType=%s&appTime=%s",JzAppInfo.getServiceUrl()
                ,movementType
                ,String.valueOf(System.currentTimeMillis()/1000)))
                .addHeader("token",UserDao.getToken())
                .content(body)
                .mediaType(MediaType.parse("application/json"))
                .build().connTimeOut(20*1000).readTimeOut(20*1000).writeTimeOut(20*1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jo=new JSONObject(response);
                            int code=jo.getInt("code");
                            if (code!=200) {
                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                                return;
                            }
                            // A missing "data" key throws here and the caller gets -100 even
                            // though the server reported success.
                            callBack.onSuccess(jo.getString("data"));
                        }  catch (Exception e) {
                            callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Callback for setIntegrationData. On success it receives the reply's "data" as a string.
     */
    public interface OnSetIntegrationCallBack {
        void onFail(int code,String msg);
        void onSuccess(String data);
    }

    /**
     * Sends mac as a GET query parameter and reads a single JSON object from "data" into
     * HttpLastTimeModel.
     */
    public void getHomeAllTimes(final String mac, final OnGetHomeAllTimesCallBack callBack) {
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/getHomeAllTimes")
                .addHeader("token",UserDao.getToken())
                .addParams("mac",mac)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jo=new JSONObject(response);
                            int code=jo.getInt("code");
                            if (code!=200) {
                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                                return;
                            }
                            // "data" must be a JSON object, and a null or array value throws and
                            // becomes -100. Gson fills the HttpLastTimeModel fields by name, so
                            // keys that don't match stay at their defaults.
                            HttpLastTimeModel model =new Gson().fromJson(jo.getJSONObject("data").toString(), HttpLastTimeModel.class);
                            callBack.onSuccess(model);
                        }  catch (Exception e) {
                            callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                        }
                    }
                });

    }

    /**
     * Callback for getHomeAllTimes, which receives the parsed HttpLastTimeModel.
     */
    public interface OnGetHomeAllTimesCallBack {
        void onFail(int code,String msg);
        void onSuccess(HttpLastTimeModel model);
    }

    /**
     * Asks for the time of the last heartbeat record stored for this mac. The server answers in
     * seconds, and the callback gets milliseconds.
     */
    public void getLastHeartbeatTime(final String mac, final OnGetLastTimeCallBack callBack) {

        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/getLastHeartbeatTime")
                .addHeader("token",UserDao.getToken())
                .addParams("mac",mac)
                .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(10001,StringDao.getString("tip_1026_1"));
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jo=new JSONObject(response);
                                int code=jo.getInt("code");
                                if (code!=200) {
                                    if(code == 401) {
                                        EventBus.getDefault().post(new TokenFailEvent());
                                    }
                                    callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                                    return;
                                }
                                // Converts seconds to milliseconds. For example, data 1500 becomes
                                // 1500000. A null or non-numeric "data" makes getLong throw, which
                                // the catch reports as -100.
                                long time = jo.getLong("data") * 1000;
                                callBack.onSuccess(time);
                            }  catch (Exception e) {
                                callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                            }
                        }
                });
    }

    /**
     * Works like getLastHeartbeatTime against the oxygen endpoint, and also gives the caller
     * milliseconds.
     */
    public void getLastOxygenTime(final String mac, final OnGetLastTimeCallBack callBack) {

        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/getLastOxygenTime")
                .addHeader("token",UserDao.getToken())
                .addParams("mac",mac)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    // Seconds times 1000 give milliseconds, so data 60 becomes 60000.
                    long time = jo.getLong("data") * 1000;
                    callBack.onSuccess(time);
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Works like the other last-time lookups, using the pressure endpoint.
     */
    public void getLastPressureTime(final String mac, final OnGetLastTimeCallBack callBack) {

        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/getLastPressureTime")
                .addHeader("token",UserDao.getToken())
                .addParams("mac",mac)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }

                    // getLong already returns a long, so the product is a long whether or not the
                    // literal has the L suffix, and it matches the other lookups.
                    long time = jo.getLong("data") * 1000L;
                    callBack.onSuccess(time);
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Gets the last sleep record time for the mac, converted from seconds to milliseconds before
     * it reaches the callback.
     */
    public void getLastSleepTime(final String mac, final OnGetLastTimeCallBack callBack) {

        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/getLastSleepTime")
                .addHeader("token",UserDao.getToken())
                .addParams("mac",mac)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }

                    long time = jo.getLong("data") * 1000;
                    callBack.onSuccess(time);
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Gets the last tire record time. The path uses the "Tire" spelling, matching setBatchTire and
     * getTireList.
     */
    public void getLastTireTime(final String mac, final OnGetLastTimeCallBack callBack) {

        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/getLastTireTime")
                .addHeader("token",UserDao.getToken())
                .addParams("mac",mac)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }

                    long time = jo.getLong("data") * 1000;
                    callBack.onSuccess(time);
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Gets the last temperature record time, with the same seconds-to-milliseconds step.
     */
    public void getLastTemperatureTime(final String mac, final OnGetLastTimeCallBack callBack) {

        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/getLastTemperatureTime")
                .addHeader("token",UserDao.getToken())
                .addParams("mac",mac)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }

                    long time = jo.getLong("data") * 1000;
                    callBack.onSuccess(time);
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Gets the last immunity record time, with the same envelope handling and conversion as the
     * other lookups.
     */
    public void getLastImmunityTime(final String mac, final OnGetLastTimeCallBack callBack) {

        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/getLastImmunityTime")
                .addHeader("token",UserDao.getToken())
                .addParams("mac",mac)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }

                    long time = jo.getLong("data") * 1000;
                    callBack.onSuccess(time);
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });

    }
    /**
     * This lookup goes to the movement path, not the health path, and uses the lowercase
     * "getstepLastTime" name. The reply is still read as seconds and multiplied by 1000.
     */
    public void getLastStepTime(final String mac, final OnGetLastTimeCallBack callBack) {

        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/movement/auth/getstepLastTime")
                .addHeader("token",UserDao.getToken())
                .addParams("mac",mac)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }

                    long time = jo.getLong("data") * 1000;
                    callBack.onSuccess(time);
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });

    }

    /**
     * Shared by the eight last-time lookups. On success, time is always the server value times
     * 1000.
     */
    public interface OnGetLastTimeCallBack {
        void onFail(int code,String msg);
        void onSuccess(long time);
    }

    /**
     * Uploads heartbeat samples for one device. Each sample becomes HttpHeartbeatModel(seconds,
     * integer value1, 3) and the list goes out as a JSON array.
     */
    public void setBatchHeartbeat(final String mac, List<DeviceOtherDataModel> list, final OnSetBatchDataCallBack callBack) {
        if (list==null || list.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        List<HttpHeartbeatModel> bodyList=new ArrayList<>();
        for (DeviceOtherDataModel item : list) {
            // Both the timestamp and the value are truncated. For example, 90500 ms becomes 90 s,
            // and value1 is cast to int, so any fractional part is dropped toward zero.
            bodyList.add(new HttpHeartbeatModel(item.getTimestamp()/1000, (int) item.getValue1(), 3));
        }
        String body=new Gson().toJson(bodyList);
        // mac is joined into the URL text as given, not added through addParams, so whatever the
        // caller passes becomes part of the query string.
        OkHttpUtils.postString().url(JzAppInfo.getServiceUrl()+"/health/auth/setBatchHeartbeat?mac="+mac)
                .addHeader("token",UserDao.getToken())
                .content(body)
                .mediaType(MediaType.parse("application/json"))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jo=new JSONObject(response);
                            int code=jo.getInt("code");
                            if (code!=200) {
                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                                return;
                            }
                            // Success carries no data. The caller decides what to do with the
                            // uploaded local rows.
                            callBack.onSuccess();
                        }  catch (Exception e) {
                            callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Uploads immunity samples the same way as heartbeat: seconds, value1 cast to int, and a fixed
     * third argument of 3.
     */
    public void setBatchImmunity(final String mac, List<DeviceOtherDataModel> list, final OnSetBatchDataCallBack callBack) {
        if (list==null || list.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        List<HttpImmunitybeatModel> bodyList=new ArrayList<>();
        for (DeviceOtherDataModel item : list) {
            // Integer division turns milliseconds into whole seconds before the value is stored in
            // the request model.
            bodyList.add(new HttpImmunitybeatModel(item.getTimestamp()/1000, (int) item.getValue1(), 3));
        }
        String body=new Gson().toJson(bodyList);
        OkHttpUtils.postString().url(JzAppInfo.getServiceUrl()+"/health/auth/setBatchImmunity?mac="+mac)
                .addHeader("token",UserDao.getToken())
                .content(body)
                .mediaType(MediaType.parse("application/json"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    callBack.onSuccess();
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Uploads temperature samples, with the timestamp in seconds and the fixed third argument 3.
     */
    public void setBatchTemperature(final String mac, List<DeviceOtherDataModel> list, final OnSetBatchDataCallBack callBack) {
        if (list==null || list.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        List<HttpTemperatureModel> bodyList=new ArrayList<>();
        for (DeviceOtherDataModel item : list) {
            // value1 is passed without the int cast used by the other uploads, so its full value
            // reaches HttpTemperatureModel.
            bodyList.add(new HttpTemperatureModel(item.getTimestamp()/1000, item.getValue1(), 3));
        }
        String body=new Gson().toJson(bodyList);
        OkHttpUtils.postString().url(JzAppInfo.getServiceUrl()+"/health/auth/setBatchTemperature?mac="+mac)
                .addHeader("token",UserDao.getToken())
                .content(body)
                .mediaType(MediaType.parse("application/json"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    callBack.onSuccess();
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Uploads blood-oxygen samples with the same record shape as heartbeat: seconds, integer
     * value1 and 3.
     */
    public void setBatchOxygen(final String mac, List<DeviceOtherDataModel> list, final OnSetBatchDataCallBack callBack) {
        if (list==null || list.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        List<HttpOxygenModel> bodyList=new ArrayList<>();
        for (DeviceOtherDataModel item : list) {
            bodyList.add(new HttpOxygenModel(item.getTimestamp()/1000, (int) item.getValue1(), 3));
        }
        String body=new Gson().toJson(bodyList);
        OkHttpUtils.postString().url(JzAppInfo.getServiceUrl()+"/health/auth/setBatchOxygen?mac="+mac)
                .addHeader("token",UserDao.getToken())
                .content(body)
                .mediaType(MediaType.parse("application/json"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    callBack.onSuccess();
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Uploads pressure samples, each carrying two readings from one DeviceOtherDataModel.
     */
    public void setBatchPressure(final String mac, List<DeviceOtherDataModel> list, final OnSetBatchDataCallBack callBack) {
        if (list==null || list.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        List<HttpPressureModel> bodyList=new ArrayList<>();
        for (DeviceOtherDataModel item : list) {
            // value1 and value2 are both cast to int, and they go into the constructor in that
            // order before the fixed 3. Swapping them would swap the two readings on the server.
            bodyList.add(new HttpPressureModel(item.getTimestamp()/1000
                    , (int) item.getValue1()
                    , (int) item.getValue2()
                    , 3));
        }
        String body=new Gson().toJson(bodyList);
        OkHttpUtils.postString().url(JzAppInfo.getServiceUrl()+"/health/auth/setBatchPressure?mac="+mac)
                .addHeader("token",UserDao.getToken())
                .content(body)
                .mediaType(MediaType.parse("application/json"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    callBack.onSuccess();
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Uploads sleep segments. Each DeviceSleepModel becomes HttpSleepModel(seconds, duration,
     * dataType), and duration and dataType pass through unchanged.
     */
    public void setBatchSleep(final String mac, List<DeviceSleepModel> list, final OnSetBatchDataCallBack callBack) {
        if (list==null || list.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        List<HttpSleepModel> bodyList=new ArrayList<>();
        for (DeviceSleepModel item : list) {
            // Only the timestamp is converted, from milliseconds to whole seconds. Duration keeps
            // whatever unit the local model stores.
            bodyList.add(new HttpSleepModel(item.getTimestamp()/1000
                    ,item.getDuration()
                    ,item.getDataType()));
        }
        String body=new Gson().toJson(bodyList);
        OkHttpUtils.postString().url(JzAppInfo.getServiceUrl()+"/health/auth/setBatchSleep?mac="+mac)
                .addHeader("token",UserDao.getToken())
                .content(body)
                .mediaType(MediaType.parse("application/json"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    callBack.onSuccess();
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Uploads tire samples with the single-value shape: seconds, value1 cast to int and 3.
     */
    public void setBatchTire(final String mac, List<DeviceOtherDataModel> list, final OnSetBatchDataCallBack callBack) {
        if (list==null || list.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        List<HttpTireModel> bodyList=new ArrayList<>();
        for (DeviceOtherDataModel item : list) {
            bodyList.add(new HttpTireModel(item.getTimestamp()/1000, (int) item.getValue1(), 3));
        }
        String body=new Gson().toJson(bodyList);
        OkHttpUtils.postString().url(JzAppInfo.getServiceUrl()+"/health/auth/setBatchTire?mac="+mac)
                .addHeader("token",UserDao.getToken())
                .content(body)
                .mediaType(MediaType.parse("application/json"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    callBack.onSuccess();
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Uploads samples to the "setBatchMet" endpoint. The method and model names use "Mett", so
     * searches need both spellings.
     */
    public void setBatchMett(final String mac, List<DeviceOtherDataModel> list, final OnSetBatchDataCallBack callBack) {
        if (list==null || list.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        List<HttpMettModel> bodyList=new ArrayList<>();
        for (DeviceOtherDataModel item : list) {
            // The third constructor argument here is 2, while the other single-value uploads pass
            // 3. Each record still carries whole seconds and an integer value1.
            bodyList.add(new HttpMettModel(item.getTimestamp()/1000, (int) item.getValue1(), 2));
        }
        String body=new Gson().toJson(bodyList);
        OkHttpUtils.postString().url(JzAppInfo.getServiceUrl()+"/health/auth/setBatchMet?mac="+mac)
                .addHeader("token",UserDao.getToken())
                .content(body)
                .mediaType(MediaType.parse("application/json"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    callBack.onSuccess();
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }
    /**
     * Uploads step samples grouped by local calendar day. The body is a JSON array of arrays, with
     * one inner array for each run of items that fall on the same day.
     */
    public void setBatchStep(final String mac, List<DeviceStepModel> list, final OnSetBatchDataCallBack callBack) {
        if (list == null || list.isEmpty()) {
            callBack.onFail(200, "没有数据需要上传");
            return;
        }
        // The pattern gives one string per local calendar day, using the device's default time
        // zone, so days change at local midnight. A new formatter for each call avoids sharing the
        // non-thread-safe SimpleDateFormat.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
        // One Date object is reused for every item through setTime, so only the formatted day
        // string changes from item to item.
        Date date=new Date();
        String lastDate="";
        List<List<HttpStepModel>> bodyList = new ArrayList<>();
        List<HttpStepModel> modelList = new ArrayList<>();
        for (DeviceStepModel item : list) {
            // The request model keeps whole seconds and the step count. The day is worked out from
            // the original millisecond timestamp on the next line.
            HttpStepModel httpItem = new HttpStepModel(item.getTimestamp()/1000, item.getStep());
            date.setTime(item.getTimestamp());
            String nowDate=sdf.format(date);
            // A new group starts only when a previous day has been recorded and this item's day
            // differs. For example, days D1, D1, D2 give [[i1,i2],[i3]], while D1, D2, D1 give
            // three groups, because only neighbouring items are merged. The input should therefore
            // be in time order.
            if(!Is.isEmpty(lastDate) && !lastDate.equals(nowDate)) {
                if(!modelList.isEmpty()) {
                    bodyList.add(modelList);
                }
                // The finished group was already added to bodyList above, so a new list is made
                // instead of clearing the old one, which would also empty the stored group.
                modelList=new ArrayList<>();
                modelList.add(httpItem);
            } else {
                modelList.add(httpItem);
            }
            // Records this item's day so the next item can be compared with it.
            lastDate=nowDate;
        }
        // The loop adds a group only when the day changes, so the last run is still pending here.
        // Because the input is not empty, at least one group is always sent.
        if(!modelList.isEmpty()) {
            bodyList.add(modelList);
        }
        // Gson serializes the nested lists as an array of arrays, in the order the groups were
        // built.
        String body = new Gson().toJson(bodyList);
        // Goes to the movement path "updateEdayStepData", with mac joined into the query string as
        // given.
        OkHttpUtils.postString().url(JzAppInfo.getServiceUrl() + "/movement/auth/updateEdayStepData?mac=" + mac)
                .addHeader("token", UserDao.getToken())
                .content(body)
                .mediaType(MediaType.parse("application/json"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo = new JSONObject(response);
                    int code = jo.getInt("code");
                    if (code != 200) {
                        if (code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code, jo.getString("msg")));
                        return;
                    }
                    callBack.onSuccess();
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Shared by the ten upload methods. onSuccess has no arguments, and onFail(200, …) marks the
     * case where nothing was sent because the input was empty.
     */
    public interface OnSetBatchDataCallBack {
        void onFail(int code,String msg);
        void onSuccess();
    }

    /**
     * Loads the home screen summary for one device. It parses "data" into HomeFeaturesBundel,
     * converts it, caches it and several scalar readings in preferences, and then hands the bundle
     * to the caller.
     */
    public void getHomeInfoList(final String mac, final OnGetHomeInfoListCallBack callBack) {
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/getHomeInfoList")
                .addHeader("token",UserDao.getToken())
                .addParams("appTime",String.valueOf(System.currentTimeMillis()/1000))
                .addParams("mac",mac)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    // The same "data" object is read both as a whole, for Gson, and field by field
                    // on the following lines.
                    String json = jo.getJSONObject("data").toString();
                    HomeFeaturesBundel bundel =new Gson().fromJson(json, HomeFeaturesBundel.class);
                    // Calls convertWeekData with an empty type, while the list methods pass the
                    // caller's type, and then calls convert(). Both run before caching, so the
                    // stored JSON holds the bundle after conversion.
                    bundel.convertWeekData("");
                    bundel.convert();
                    // The key comes from DeviceKeyInfo for this mac, so each device keeps its own
                    // last bundle. Gson re-serializes the converted object and not the raw server
                    // text.
                    PreferencesUtils.putString(DeviceKeyInfo.getLastHomeFeaturesBundelJson(mac), new Gson().toJson(bundel));
                    PreferencesUtils.putString(DeviceKeyInfo.getLastHomeFeaturesBundelJson(mac), new Gson().toJson(bundel));
                    // Stores the raw stepInfo object as JSON text under a fixed key that does not
                    // depend on the mac, so a later call for another device overwrites it.
                    PreferencesUtils.putString("stepInfo",jo.getJSONObject("data").getJSONObject("stepInfo").toString());
                    // Each of these writes reads a nested object and an int with getJSONObject and
                    // getInt. If any key is missing, that line throws, the writes before it stay
                    // saved, the rest are skipped, and the caller gets -100 even though the bundle
                    // parsed.
                    PreferencesUtils.putInt("distance",jo.getJSONObject("data").getJSONObject("stepInfo").getInt("distance"));
                    PreferencesUtils.putInt("calorie",jo.getJSONObject("data").getJSONObject("stepInfo").getInt("calorie"));
                    // These keys are also global and not tied to the device, so they always hold
                    // the values from the most recent successful reply.
                    PreferencesUtils.putInt("nearHeartBeat",jo.getJSONObject("data").getJSONObject("heartbeatInfo").getInt("nearHeartBeat"));
                    PreferencesUtils.putInt("sleepTimeCount",jo.getJSONObject("data").getJSONObject("sleepInfo").getInt("sleepTimeCount"));
                    PreferencesUtils.putInt("nearAvgSystolicPressure",jo.getJSONObject("data").getJSONObject("pressureInfo").getInt("nearAvgSystolicPressure"));
                    PreferencesUtils.putInt("nearAvgDiastolicPressure",jo.getJSONObject("data").getJSONObject("pressureInfo").getInt("nearAvgDiastolicPressure"));
                    PreferencesUtils.putInt("nearOxygen",jo.getJSONObject("data").getJSONObject("oxygenInfo").getInt("nearOxygen"));
                    PreferencesUtils.putInt("nowWeight",jo.getJSONObject("data").getJSONObject("weightInfo").getInt("nowWeight"));
                    // The preference key "Fatigue" is filled from trieInfo's "nearTire" field.
                    // Code that reads the key must use this name and not the JSON field name.
                    PreferencesUtils.putInt("Fatigue",jo.getJSONObject("data").getJSONObject("trieInfo").getInt("nearTire"));

                    // The bundle reaches onSuccess only after every preference write has
                    // succeeded.
                    callBack.onSuccess(bundel);
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Callback for getHomeInfoList, which receives the converted bundle that was also cached.
     */
    public interface OnGetHomeInfoListCallBack {
        void onFail(int code,String msg);
        void onSuccess(HomeFeaturesBundel bundel);
    }

    /**
     * Fetches heartbeat history for a time window. isNeed, type, beginTime and endTime are sent
     * unchanged as query strings next to mac and the current time in seconds.
     */
    public void getHeartBeatList(final String mac, int isNeed, final String type, long beginTime, long endTime, final OnGetHeartBeatListCallBack callBack) {
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/getHeartbeatList")
                .addHeader("token",UserDao.getToken())
                .addParams("isNeed",String.valueOf(isNeed))
                .addParams("type",type)
                .addParams("mac",mac)
                .addParams("appTime",String.valueOf(System.currentTimeMillis()/1000))
                .addParams("beginTime",String.valueOf(beginTime))
                .addParams("endTime",String.valueOf(endTime))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    // "data" must be a JSON object. Any parse failure, including a null value,
                    // becomes onFail(-100).
                    HomeFeatureHeartbeatInfo info =new Gson().fromJson(jo.getJSONObject("data").toString(), HomeFeatureHeartbeatInfo.class);
                    // The type given in the request is applied again to the parsed model, so the
                    // request and the conversion use the same period type.
                    info.convertWeekData(type);
                    callBack.onSuccess(info);
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Callback for getHeartBeatList, which receives the info after convertWeekData has run.
     */
    public interface OnGetHeartBeatListCallBack {
        void onFail(int code,String msg);
        void onSuccess(HomeFeatureHeartbeatInfo info);
    }

    /**
     * Fetches immunity history with the same parameters and handling as getHeartBeatList, parsed
     * into HomeFeatureImmunityInfo.
     */
    public void getImmunityList(final String mac, int isNeed, final String type, long beginTime, long endTime, final OnGetImmunityListCallBack callBack) {
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/getImmunityList")
                .addHeader("token",UserDao.getToken())
                .addParams("isNeed",String.valueOf(isNeed))
                .addParams("type",type)
                .addParams("mac",mac)
                .addParams("appTime",String.valueOf(System.currentTimeMillis()/1000))
                .addParams("beginTime",String.valueOf(beginTime))
                .addParams("endTime",String.valueOf(endTime))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    HomeFeatureImmunityInfo info =new Gson().fromJson(jo.getJSONObject("data").toString(), HomeFeatureImmunityInfo.class);
                    // Conversion uses the caller's type, the same value sent in the "type" query
                    // parameter.
                    info.convertWeekData(type);
                    callBack.onSuccess(info);
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Callback for getImmunityList.
     */
    public interface OnGetImmunityListCallBack {
        void onFail(int code,String msg);
        void onSuccess(HomeFeatureImmunityInfo info);
    }

    /**
     * Fetches temperature history for the window, parsed into HomeFeatureTemperatureInfo and
     * converted with the request's type.
     */
    public void getTemperatureList(String mac, int isNeed, final String type, long beginTime, long endTime, final OnGetTemperatureListCallBack callBack) {
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/getTemperatureList")
                .addHeader("token",UserDao.getToken())
                .addParams("isNeed",String.valueOf(isNeed))
                .addParams("type",type)
                .addParams("mac",mac)
                .addParams("appTime",String.valueOf(System.currentTimeMillis()/1000))
                .addParams("beginTime",String.valueOf(beginTime))
                .addParams("endTime",String.valueOf(endTime))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    HomeFeatureTemperatureInfo info =new Gson().fromJson(jo.getJSONObject("data").toString(), HomeFeatureTemperatureInfo.class);
                    info.convertWeekData(type);
                    callBack.onSuccess(info);
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Callback for getTemperatureList.
     */
    public interface OnGetTemperatureListCallBack {
        void onFail(int code,String msg);
        void onSuccess(HomeFeatureTemperatureInfo info);
    }

    /**
     * Fetches blood-oxygen history, using the same query shape as the other list calls.
     */
    public void getOxygenList(String mac, int isNeed, final String type, long beginTime, long endTime, final OnGetOxygenListCallBack callBack) {
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/getOxygenList")
                .addHeader("token",UserDao.getToken())
                .addParams("isNeed",String.valueOf(isNeed))
                .addParams("type",type)
                .addParams("mac",mac)
                .addParams("appTime",String.valueOf(System.currentTimeMillis()/1000))
                .addParams("beginTime",String.valueOf(beginTime))
                .addParams("endTime",String.valueOf(endTime))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    // The oxygen model is filled from "data" by field name before convertWeekData
                    // runs with the caller's type.
                    HomeFeatureOxygenInfo info =new Gson().fromJson(jo.getJSONObject("data").toString(), HomeFeatureOxygenInfo.class);
                    info.convertWeekData(type);
                    callBack.onSuccess(info);
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Callback for getOxygenList.
     */
    public interface OnGetOxygenListCallBack {
        void onFail(int code,String msg);
        void onSuccess(HomeFeatureOxygenInfo info);
    }

    /**
     * Fetches pressure history for the window, parsed into HomeFeaturePressureInfo.
     */
    public void getPressureList(String mac, int isNeed, final String type, long beginTime, long endTime, final OnGetPressureListCallBack callBack) {
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/getPressureList")
                .addHeader("token",UserDao.getToken())
                .addParams("isNeed",String.valueOf(isNeed))
                .addParams("type",type)
                .addParams("mac",mac)
                .addParams("appTime",String.valueOf(System.currentTimeMillis()/1000))
                .addParams("beginTime",String.valueOf(beginTime))
                .addParams("endTime",String.valueOf(endTime))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    HomeFeaturePressureInfo info =new Gson().fromJson(jo.getJSONObject("data").toString(), HomeFeaturePressureInfo.class);
                    info.convertWeekData(type);
                    callBack.onSuccess(info);
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Callback for getPressureList.
     */
    public interface OnGetPressureListCallBack {
        void onFail(int code,String msg);
        void onSuccess(HomeFeaturePressureInfo info);
    }

    /**
     * Fetches valid-activity history, with the same query parameters and conversion as the other
     * list calls.
     */
    public void getValidActiveList(String mac, int isNeed, final String type, long beginTime, long endTime, final OnGetValidActiveListCallBack callBack) {
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/getValidActiveList")
                .addHeader("token",UserDao.getToken())
                .addParams("isNeed",String.valueOf(isNeed))
                .addParams("type",type)
                .addParams("mac",mac)
                .addParams("appTime",String.valueOf(System.currentTimeMillis()/1000))
                .addParams("beginTime",String.valueOf(beginTime))
                .addParams("endTime",String.valueOf(endTime))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    HomeFeatureValidActiveInfo info =new Gson().fromJson(jo.getJSONObject("data").toString(), HomeFeatureValidActiveInfo.class);
                    info.convertWeekData(type);
                    callBack.onSuccess(info);
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Callback for getValidActiveList.
     */
    public interface OnGetValidActiveListCallBack {
        void onFail(int code,String msg);
        void onSuccess(HomeFeatureValidActiveInfo info);
    }

    /**
     * Fetches tire history. The reply is parsed into HomeFeatureTrieInfo, the same "Trie" spelling
     * used for the home bundle's trieInfo.
     */
    public void getTireList(String mac, int isNeed, final String type, long beginTime, long endTime, final OnGetTireListCallBack callBack) {
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/getTireList")
                .addHeader("token",UserDao.getToken())
                .addParams("isNeed",String.valueOf(isNeed))
                .addParams("type",type)
                .addParams("mac",mac)
                .addParams("appTime",String.valueOf(System.currentTimeMillis()/1000))
                .addParams("beginTime",String.valueOf(beginTime))
                .addParams("endTime",String.valueOf(endTime))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    HomeFeatureTrieInfo info =new Gson().fromJson(jo.getJSONObject("data").toString(), HomeFeatureTrieInfo.class);
                    info.convertWeekData(type);
                    callBack.onSuccess(info);
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Callback for getTireList.
     */
    public interface OnGetTireListCallBack {
        void onFail(int code,String msg);
        void onSuccess(HomeFeatureTrieInfo info);
    }

    /**
     * Fetches weight history. Unlike the other list calls it sends no mac and names the
     * current-seconds parameter "nowTime" instead of "appTime".
     */
    public void getWeightList(int isNeed, final String type, long beginTime, long endTime, final OnGetWeightListCallBack callBack) {
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/weightList")
                .addHeader("token",UserDao.getToken())
                .addParams("isNeed",String.valueOf(isNeed))
                .addParams("type",type)
                .addParams("nowTime",String.valueOf(System.currentTimeMillis()/1000))
                .addParams("beginTime",String.valueOf(beginTime))
                .addParams("endTime",String.valueOf(endTime))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    // The reply becomes a WeightModel, which also provides convertWeekData and is
                    // called with the request's type.
                    WeightModel info =new Gson().fromJson(jo.getJSONObject("data").toString(), WeightModel.class);
                    info.convertWeekData(type);
                    callBack.onSuccess(info);
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Callback for getWeightList.
     */
    public interface OnGetWeightListCallBack {
        void onFail(int code,String msg);
        void onSuccess(WeightModel model);
    }

    /**
     * Fetches sleep history. When type equals "day", both window bounds move forward by one day
     * before the request is built, and all other types are sent unchanged.
     */
    public void getSleepList(String mac, int isNeed, final String type, long beginTime, long endTime, final OnGetSleepListCallBack callBack) {
        //按天查询时，时间范围整体后移一天
        if (type.equals("day")) {
            // 1*24*60*60 = 86400, which assumes the bounds are in seconds. For example, begin 1000
            // and end 2000 become 87400 and 88400. Only these local copies change, so the caller's
            // values stay the same.
            beginTime+=1*24*60*60;
            endTime+=1*24*60*60;
        }
        // The shifted bounds are the ones sent. convertWeekData below still gets the original type
        // string.
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/getSleepList")
                .addHeader("token",UserDao.getToken())
                .addParams("isNeed",String.valueOf(isNeed))
                .addParams("type",type)
                .addParams("mac",mac)
                .addParams("appTime",String.valueOf(System.currentTimeMillis()/1000))
                .addParams("beginTime",String.valueOf(beginTime))
                .addParams("endTime",String.valueOf(endTime))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    HomeFeatureSleepInfo info =new Gson().fromJson(jo.getJSONObject("data").toString(), HomeFeatureSleepInfo.class);
                    info.convertWeekData(type);
                    callBack.onSuccess(info);
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Callback for getSleepList.
     */
    public interface OnGetSleepListCallBack {
        void onFail(int code,String msg);
        void onSuccess(HomeFeatureSleepInfo info);
    }

    /**
     * Fetches per-day step history from the movement path, parsed into HomeFeatureStepInfo and
     * converted with the request's type.
     */
    public void getEverydayStepList(String mac, int isNeed, final String type, long beginTime, long endTime, final OnGetEverydayStepListCallBack callBack) {
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/movement/auth/getEverydayStepList")
                .addHeader("token",UserDao.getToken())
                .addParams("isNeed",String.valueOf(isNeed))
                .addParams("type",type)
                .addParams("mac",mac)
                .addParams("appTime",String.valueOf(System.currentTimeMillis()/1000))
                .addParams("beginTime",String.valueOf(beginTime))
                .addParams("endTime",String.valueOf(endTime))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    HomeFeatureStepInfo info =new Gson().fromJson(jo.getJSONObject("data").toString(), HomeFeatureStepInfo.class);
                    info.convertWeekData(type);
                    callBack.onSuccess(info);
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Callback for getEverydayStepList.
     */
    public interface OnGetEverydayStepListCallBack {
        void onFail(int code,String msg);
        void onSuccess(HomeFeatureStepInfo info);
    }

    /**
     * Fetches a health report for the window as a HomeFeaturesBundel. There is no isNeed
     * parameter, and unlike getHomeInfoList it runs only convertWeekData(type), without convert()
     * and without caching.
     */
    public void getHealthReport(String mac, final String type, long beginTime, long endTime, final OnGetHealthReportCallBack callBack) {
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/getHealthReport")
                .addHeader("token",UserDao.getToken())
                .addParams("appTime", String.valueOf(System.currentTimeMillis()/1000))
                .addParams("mac", mac)
                .addParams("type", type)
                .addParams("beginTime", String.valueOf(beginTime))
                .addParams("endTime", String.valueOf(endTime))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001,StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo=new JSONObject(response);
                    int code=jo.getInt("code");
                    if (code!=200) {
                        if(code == 401) {
                            EventBus.getDefault().post(new TokenFailEvent());
                        }
                        callBack.onFail(code, StringDao.getErrorMsg(code,jo.getString("msg")));
                        return;
                    }
                    HomeFeaturesBundel bundel =new Gson().fromJson(jo.getJSONObject("data").toString(), HomeFeaturesBundel.class);
                    // The bundle is converted with the caller's type and passed on without being
                    // saved anywhere.
                    bundel.convertWeekData(type);
                    callBack.onSuccess(bundel);
                }  catch (Exception e) {
                    callBack.onFail(-100,StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Callback for getHealthReport.
     */
    public interface OnGetHealthReportCallBack {
        void onFail(int code,String msg);
        void onSuccess(HomeFeaturesBundel bundel);
    }

    /**
     * 获取健康小贴士
     * @param context
     */
    public void getHealthTip(final Context context){
        // The "locale" parameter takes the language code from Get.getLanguage(). No callback is
        // involved. A successful reply is stored through HealthTipDao, and the fetch time is
        // recorded.
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl()+"/health/auth/tips")
                .addHeader("token",UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .build().execute(new StringCallback() {
            // Transport failures are ignored, so callers learn the result only by reading the
            // stored tip or its timestamp.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only code 200 does anything. Other codes, including 401, post no
                    // TokenFailEvent here, unlike the other methods.
                    if (200 == jsonObject.getInt("code")) {
                        // TypeToken is used here for a type that is not generic, so it resolves to
                        // HealthTipModel just as the class literal would.
                        HealthTipModel model = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), new TypeToken<HealthTipModel>() {
                        }.getType());
                        // The tip is saved before the timestamp. If saving throws, the timestamp
                        // write is skipped and the previous time stays.
                        HealthTipDao.saveHealthTip(model);
                        // The timestamp is stored in milliseconds, using the overload of
                        // PreferencesUtils that takes a Context, under a fixed key.
                        PreferencesUtils.putLong(context,"sp_key_health_tip_timestamp", System.currentTimeMillis());
                    }
                } catch (Exception e) {
                    // Parse and save errors are only printed to the stack trace, and nothing else
                    // reports them.
                    e.printStackTrace();
                }
            }
        });
    }
}
