/*
 * Client calls for a remote account, friends, ranking and sport-statistics service, each sent
 * asynchronously through OkHttpUtils to a path under JzAppInfo.getServiceUrl(). Each public method
 * builds one request and gets its answer back through its own nested callback interface rather
 * than a return value. Responses are read as a JSON envelope with an integer "code", a "msg" and a
 * "data" payload: code 200 leads to onSuccess with data, usually converted by Gson, and any other
 * code leads to onFail with a message from StringDao.getErrorMsg. Transport failures report 10001
 * and parsing failures report -100. Methods on "auth" paths send the token from
 * UserDao.getToken(), and most of them post a TokenFailEvent on EventBus when the server answers
 * 401.
 */
package com.evdevan.xunoversea.mibrofit.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.Event.TokenFailEvent;
import com.evdevan.xunoversea.mibrofit.model.FamilyModel;
import com.evdevan.xunoversea.mibrofit.model.GradeModel;
import com.evdevan.xunoversea.mibrofit.model.MedalModel;
import com.evdevan.xunoversea.mibrofit.model.QrCodeModel;
import com.evdevan.xunoversea.mibrofit.model.RankingModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.SportMedalModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.SportResultModel;
import com.evdevan.xunoversea.mibrofit.model.StatisticalRecordsModel;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no instance state besides the constant, so any instance can serve any call and calls do
 * not affect each other. Each method returns at once, and its outcome reaches the caller only
 * through the callback it was given. The same envelope handling is written out in every method, so
 * a change to the response format has to be made in each copy.
 */
public class UserNet {
    /**
     * Server status that marks the token as rejected. The authenticated methods compare the
     * envelope code against it and post a TokenFailEvent on the default EventBus before calling
     * onFail, so a subscriber elsewhere can react to an expired session without every caller
     * checking for 401.
     */
    public static final int TOKEN_FAIL = 401;

    /**
     * Sends account and password as a JSON body and hands back the parsed UserModel. Nothing is
     * stored here, so saving the user or token is up to the caller. No token is sent and a 401 is
     * not turned into a TokenFailEvent, because the user is not signed in yet.
     */
    public void login(Context context, String equipName, String password, OnLoginCallBack callBack) {
        Map<String, String> data = new HashMap<>();
        data.put("account", equipName);
        data.put("password", password);
        // The context is used only to collect the device description sent as "ads".
        data.put("ads", LoginUtils.getDeviceInfo(context));
        // postString sends the Gson-serialized map as a raw JSON object body. Only login and
        // platformlogin set 20000 ms connect, read and write timeouts; the other methods keep the
        // library's defaults.
        OkHttpUtils.postString()
                .url(JzAppInfo.getServiceUrl() + "/user/login")
                .content(new Gson().toJson(data))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(20000).readTimeOut(20000).writeTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Failures reported by the HTTP layer, such as no connection or a timeout,
                        // map to the fixed code 10001. Callers can tell these apart from server
                        // codes and from the -100 parse failure.
                        callBack.onFail(10001, StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        // The try block covers parsing and the callback call alike, so any
                        // exception in either ends in onFail(-100).
                        try {
                            JSONObject object = new JSONObject(response);
                            // getInt throws when "code" is missing or not numeric, which lands in
                            // the catch block as -100.
                            int code = object.getInt("code");
                            // Any code other than 200 is a failure. For example, a server code of
                            // 500 with msg "x" becomes onFail(500, StringDao.getErrorMsg(500,
                            // "x")). If "msg" is missing, getString throws and the caller gets
                            // -100 instead of the server code.
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            // This local data hides the request map of the same name.
                            // getJSONObject throws when "data" is absent or not an object, giving
                            // -100.
                            JSONObject data = object.getJSONObject("data");
                            // Gson re-parses the org.json text to fill the model, so JSON field
                            // names must match UserModel's fields.
                            UserModel userModel = new Gson().fromJson(data.toString(), UserModel.class);

                            // onSuccess is called inside the try block. An exception thrown by the
                            // caller's handler is therefore caught below and also reported as
                            // onFail(-100), after onSuccess has already started.
                            callBack.onSuccess(userModel);
                        } catch (Exception e) {
                            // Covers malformed JSON, missing fields, Gson errors and exceptions
                            // from the success handler, all with the same generic text.
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Signs in with a third-party identity given by avatar, nickname, openId and a numeric
     * platform, and returns the parsed UserModel. Like login it stores nothing and sends no token.
     */
    public void platformlogin(Context context, String avatar, String nickname, String openId, String platformKey, int platform, OnPlatformloginCallBack callBack) {
        Map<String, String> data = new HashMap<>();
        data.put("avatar", avatar);
        data.put("nickname", nickname);
        data.put("openId", openId);
        // TextUtils.isEmpty is true for null and for "", so in either case "account" is left out
        // of the body entirely rather than sent empty.
        if(!TextUtils.isEmpty(platformKey)) {
            data.put("account", platformKey);
        }

        // Every map value is a string, so the number goes out quoted. For example, platform 2
        // becomes "platform":"2" in the JSON body.
        data.put("platform", String.valueOf(platform));
        // Seconds since the epoch, using integer division. For example, 1700000000123 ms becomes
        // "1700000000".
        data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("ads", LoginUtils.getDeviceInfo(context));
        OkHttpUtils.postString()
                .url(JzAppInfo.getServiceUrl() + "/user/platformlogin")
                .content(new Gson().toJson(data))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .connTimeOut(20000).readTimeOut(20000).writeTimeOut(20000)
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
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            // Same parse as login: a "data" object converted to UserModel, with
                            // nothing saved locally.
                            JSONObject data = object.getJSONObject("data");
                            UserModel userModel = new Gson().fromJson(data.toString(), UserModel.class);
                            callBack.onSuccess(userModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Creates an account from the account name, area id, password and verification code, and
     * returns the new user as a UserModel. No token is sent, and the request uses the library's
     * default timeouts.
     */
    public void register(String equipName, int area, String password, String code, OnRegisterCallBack callBack) {
        Map<String, String> data = new HashMap<>();
        data.put("account", equipName);
        // The area id is sent as a string, for example 86 becomes "86".
        data.put("areaId", String.valueOf(area));
        data.put("password", password);
        data.put("code", code);
        // new Date().getTime() is the same clock as System.currentTimeMillis(), so this is the
        // same seconds value the other methods send.
        data.put("timestamp", String.valueOf(new Date().getTime() / 1000));
        OkHttpUtils.postString()
                .url(JzAppInfo.getServiceUrl() + "/user/register")
                .content(new Gson().toJson(data))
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
                            // This int code hides the verification-code parameter. From here on
                            // inside the callback, code means the server status, not the value the
                            // user entered.
                            int code = object.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            JSONObject data = object.getJSONObject("data");
                            UserModel userModel = new Gson().fromJson(data.toString(), UserModel.class);
                            callBack.onSuccess(userModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Asks the server to send a verification code to the given account using a GET with no body
     * and no token. On success the "data" field is handed back as a string.
     */
    public void sendcode(String equipName, OnSendcodeCallBack callBack) {
        // The account is placed directly as the last path segment, for example base +
        // "/user/sendcode/" + equipName.
        String url = String.format("%s/user/sendcode/%s", JzAppInfo.getServiceUrl(), equipName);
        OkHttpUtils.get()
                .url(url)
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
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }
                            // getString requires "data" to be present. If it is absent, the catch
                            // turns the result into -100.
                            callBack.onSuccess(object.getString("data"));
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Checks a verification code for an account. The integer type goes into the JSON body as a
     * string, and the server's "data" string is returned.
     */
    public void verification(String equipName, String code, int type, OnVerificationCallBack callBack) {
        Map<String, String> data = new HashMap<>();
        data.put("account", equipName);
        data.put("code", code);
        data.put("type", String.valueOf(type));
        OkHttpUtils.postString()
                .url(JzAppInfo.getServiceUrl() + "/user/verification")
                .content(new Gson().toJson(data))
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
                            // Here code is the response status and hides the parameter holding the
                            // user's verification code.
                            int code = object.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }
                            String data = object.getString("data");
                            callBack.onSuccess(data);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Fetches QR-code data for the signed-in user. The token is read from UserDao when the request
     * is built, so a token changed afterwards does not affect a request already in flight.
     */
    public void qrCode(OnQrCodeCallBack callBack) {
        OkHttpUtils.get()
                .url(JzAppInfo.getServiceUrl() + "/user/auth/qrcode")
                .addHeader("token", UserDao.getToken())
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
                                // Only a 401 also posts the event. The event is posted before
                                // onFail runs, and onFail then receives the code 401 as well.
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            JSONObject data = object.getJSONObject("data");
                            // The "data" object is mapped onto QrCodeModel by Gson.
                            QrCodeModel qrCodeModel = new Gson().fromJson(data.toString(), QrCodeModel.class);
                            callBack.onSuccess(qrCodeModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Resets a forgotten password by sending account, new password and verification code to
     * /user/repassword, with no token. Success carries no payload.
     */
    public void forgetPassword(String equipName, String password, String code, OnForgetPasswordCallBack callBack) {
        Map<String, String> data = new HashMap<>();
        data.put("account", equipName);
        data.put("password", password);
        data.put("code", code);

        OkHttpUtils.postString()
                .url(JzAppInfo.getServiceUrl() + "/user/repassword")
                .content(new Gson().toJson(data))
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
                            // The status code hides the code parameter inside this callback.
                            int code = object.getInt("code");
                            if (code != 200) {
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }
                            // Any "data" in a success response is ignored; the caller only learns
                            // that the reset was accepted.
                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Changes the password of the account identified by the token. The body holds only the new
     * password and a verification code, with no current password and no account name.
     */
    public void changePassword(String newPassword, String code, OnChangePasswordCallBack callBack) {
        Map<String, String> data = new HashMap<>();
        data.put("newPassword", newPassword);
        data.put("code", code);

        OkHttpUtils.postString()
                .url(JzAppInfo.getServiceUrl() + "/user/auth/password")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(data))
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
                            // Inside this callback code is the server status, not the
                            // verification-code parameter.
                            int code = object.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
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
     * Links an account name, password and area to the user identified by the token. It needs the
     * verification code obtained beforehand, for example through sendcode.
     */
    public void bindAccount(String equipName, String code, String password, int areaId, OnBindAccountCallBack callBack) {
        Map<String, String> data = new HashMap<>();
        data.put("account", equipName);
        data.put("code", code);
        data.put("password", password);
        // The area id is sent as a string, like the other numeric fields in these JSON bodies.
        data.put("areaId", String.valueOf(areaId));
        OkHttpUtils.postString()
                .url(JzAppInfo.getServiceUrl() + "/user/auth/bind/account")
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(data))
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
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
     * Uploads a feedback report as a multipart form instead of a JSON body. The three text fields
     * go in as form parameters and each entry of files is attached under the form field "file".
     */
    public void feedback(String issue, String appVersion, String system, Map<String, File> files, OnFeedbackCallBack callBack) {
        OkHttpUtils.post()
                .addHeader("token", UserDao.getToken())
                .url(JzAppInfo.getServiceUrl() + "/user/auth/feedback")
                .addParams("issue", issue)
                .addParams("appVersion", appVersion)
                .addParams("system", system)
                .files("file", files)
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            // No payload is read on success.
                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Loads the full profile of the signed-in user, sending the current time in seconds as a
     * "timestamp" query parameter. It is the only method here that persists what it receives.
     */
    public void getUserInfo(OnGetUserInfoCallBack callBack) {
        OkHttpUtils.get()
                .url(JzAppInfo.getServiceUrl() + "/user/auth/personal/allInfo")
                .addHeader("token", UserDao.getToken())
                .addParams("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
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
                            // Logs the whole response body, including profile data, with tag
                            // "UserNet" before the status is checked, so failed responses are
                            // logged too.
                            LogUtil.e("UserNet",object.toString());
                            int code = object.getInt("code");
                            if (code != 200) {
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            JSONObject data = object.getJSONObject("data");
                            UserModel userModel = new Gson().fromJson(data.toString(), UserModel.class);
                            // The model handed to the caller is the one returned by
                            // UserDao.saveUserByInfo, not the freshly parsed one. Saving happens
                            // before onSuccess, so the stored user is in place when the caller
                            // runs. If saving throws, the caller gets -100 and no onSuccess.
                            userModel = UserDao.saveUserByInfo(userModel);
                            callBack.onSuccess(userModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Uploads a new avatar image as the multipart field "file", using the file's own name as the
     * upload filename. A null file throws at once in the caller's thread, before any request or
     * callback.
     */
    public void changeAvatar(File file, OnChangeAvatarCallBack callBack) {
        OkHttpUtils.post()
                .addHeader("token", UserDao.getToken())
                .url(JzAppInfo.getServiceUrl() + "/user/auth/avatar")
                .addFile("file", file.getName(), file)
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            // The "data" string is passed on unchanged; the callback interface
                            // names it url.
                            String data = object.getString("data");
                            callBack.onSuccess(data);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Sends str unchanged as the JSON body, so the caller must pass already-serialized JSON text.
     * Nothing here checks or builds it.
     */
    public void upUserInfo(String str, OnUpUserInfoCallBack callBack) {
        OkHttpUtils.postString()
                .url(JzAppInfo.getServiceUrl() + "/user/auth/personal/userAllInfoUpdate")
                .addHeader("token", UserDao.getToken())
                .content(str)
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            // Success only acknowledges the update. No profile is returned and
                            // nothing is saved locally, so getUserInfo is the way to refresh the
                            // stored copy.
                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Lists the signed-in user's friends. The "data" field must be a JSON array; an object there
     * makes getJSONArray throw and the result is -100.
     */
    public void getFamilyList(OnGetFamilyListCallBack callBack) {
        OkHttpUtils.get()
                .url(JzAppInfo.getServiceUrl() + "/user/auth/friends/list")
                .addHeader("token", UserDao.getToken())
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            JSONArray data = object.getJSONArray("data");
                            // The anonymous TypeToken subclass keeps the generic element type that
                            // erasure would otherwise lose, so Gson builds FamilyModel items. An
                            // empty array yields an empty list, not null.
                            List<FamilyModel> list = new Gson().fromJson(data.toString(), new TypeToken<List<FamilyModel>>() {
                            }.getType());
                            callBack.onSuccess(list);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Searches users by name, which goes straight into the URL path. Results use the same
     * FamilyModel list shape as getFamilyList.
     */
    public void searchFriends(String name, OnSearchFriendsCallBack callBack) {
        String url = String.format("%s/user/auth/friends/search/%s", JzAppInfo.getServiceUrl(), name);
        OkHttpUtils.get()
                .url(url)
                .addHeader("token", UserDao.getToken())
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            JSONArray data = object.getJSONArray("data");
                            // Same array-to-list conversion as the friends list. A search with no
                            // matches returns an empty list.
                            List<FamilyModel> list = new Gson().fromJson(data.toString(), new TypeToken<List<FamilyModel>>() {
                            }.getType());
                            callBack.onSuccess(list);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Sends a friend request for userId as a POST with the id in the path and no form fields. Only
     * the token identifies the sender.
     */
    public void addFriends(String userId, OnAddFriendsCallBack callBack) {
        String url = String.format("%s/user/auth/friends/add/%s", JzAppInfo.getServiceUrl(), userId);
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", UserDao.getToken())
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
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
     * Sets the caller's note name for a friend. The friend id goes in the path and the name is
     * sent as the form field "noteName".
     */
    public void setRemarkName(String id, String remarkName, OnSetRemarkNameCallBack callBack) {
        String url = String.format("%s/user/auth/friends/%s", JzAppInfo.getServiceUrl(), id);
        OkHttpUtils.post()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .addParams("noteName", remarkName)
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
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
     * Loads the medal list, passing the language from Get.getLanguage() as "locale" so the server
     * can choose the text language.
     */
    public void getMedalList(OnGetMedalListCallBack callBack) {
        OkHttpUtils.get()
                .url(JzAppInfo.getServiceUrl() + "/user/auth/medal")
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            JSONArray data = object.getJSONArray("data");
                            // Each array element becomes a MedalModel through the TypeToken for
                            // List<MedalModel>.
                            List<MedalModel> list = new Gson().fromJson(data.toString(), new TypeToken<List<MedalModel>>() {
                            }.getType());
                            callBack.onSuccess(list);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Removes a friend with an HTTP DELETE, with the id as the last path segment and no body.
     */
    public void delFriends(String friendsId, OnDelFriendsCallBack callBack) {
        String url = String.format("%s/user/auth/friends/del/%s", JzAppInfo.getServiceUrl(), friendsId);
        OkHttpUtils.delete()
                .url(url)
                .addHeader("token", UserDao.getToken())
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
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
     * Loads one page of the global yearly ranking. The parameter came is sent as "pageSize". For
     * example, year "2020", pageNum 1 and came 20 give query parameters year=2020, pageNum=1 and
     * pageSize=20.
     */
    public void getRankingByGlobalYear(String year, int pageNum, int came, OnGetRankingByGlobalYearCallBack callBack) {
        String url = String.format("%s/ranking/auth/global/year", JzAppInfo.getServiceUrl());
        OkHttpUtils.get()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .addParams("year", year)
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", String.valueOf(came))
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            JSONObject data = object.getJSONObject("data");
                            // The "data" object is mapped to a RankingModel, the same type every
                            // ranking method here returns.
                            RankingModel rankingModel = new Gson().fromJson(data.toString(), RankingModel.class);
                            callBack.onSuccess(rankingModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Loads a page of a global ranking whose kind comes from type, which is inserted as the last
     * path segment. The date is sent in seconds, so a null date throws in the caller's thread
     * before any request.
     */
    public void getRankingByGlobalCommon(String type, Date date, int pageNum, int came, OnGetRankingByGlobalCommonCallBack callBack) {
        String url = String.format("%s/ranking/auth/global/%s", JzAppInfo.getServiceUrl(), type);
        OkHttpUtils.get()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .addParams("timestamp", String.valueOf(date.getTime() / 1000))
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("pageSize", String.valueOf(came))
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            JSONObject data = object.getJSONObject("data");
                            RankingModel rankingModel = new Gson().fromJson(data.toString(), RankingModel.class);
                            callBack.onSuccess(rankingModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Friends-only yearly ranking. Unlike the global variant it sends no paging parameters, so the
     * server decides how many entries to return.
     */
    public void getRankingByFriendsYear(String year, OnGetRankingByYearCallBack callBack) {
        String url = String.format("%s/ranking/auth/friends/year", JzAppInfo.getServiceUrl());
        OkHttpUtils.get()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .addParams("year", year)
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            JSONObject data = object.getJSONObject("data");
                            RankingModel rankingModel = new Gson().fromJson(data.toString(), RankingModel.class);
                            callBack.onSuccess(rankingModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Friends-only ranking of the given type for the period containing date, sent as seconds
     * without paging. A null date throws before the request is built.
     */
    public void getRankingByFriendsCommon(String type, Date date, OngetRankingByFriendsCommonCommonCallBack callBack) {
        String url = String.format("%s/ranking/auth/friends/%s", JzAppInfo.getServiceUrl(), type);
        OkHttpUtils.get()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .addParams("timestamp", String.valueOf(date.getTime() / 1000))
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            JSONObject data = object.getJSONObject("data");
                            RankingModel rankingModel = new Gson().fromJson(data.toString(), RankingModel.class);
                            callBack.onSuccess(rankingModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Sends a praise action on a ranking entry. type appears both in the URL path and in the JSON
     * body, while down and the current time in seconds go in as strings.
     */
    public void setLike(int down, String type, String uid, OnSetLikeCallBack callBack) {
        Map<String, String> data = new HashMap<>();
        data.put("down", String.valueOf(down));
        data.put("timestamp", String.valueOf(new Date().getTime() / 1000));
        data.put("type", type);
        data.put("uid", uid);
        // For example, type "day" gives the path /ranking/auth/day/praise.
        String url = String.format("%s/ranking/auth/%s/praise", JzAppInfo.getServiceUrl(), type);
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(data))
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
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
     * Loads one sport session's details as a form POST. movementType is always sent, and the
     * optional parameters are added only when the checks below pass.
     */
    public void getSportDetail(int type,String followid, int rankingType, String rankingTime, OnGetSportDetailCallBack callBack) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url(JzAppInfo.getServiceUrl() + "/movement/auth/movementDesc")
                .addHeader("token", UserDao.getToken())
                .addParams("movementType", String.valueOf(type));
        // The sync id is added only when Is.isEmpty reports followid as not empty; otherwise the
        // server gets no "syncId" field at all.
        if (!Is.isEmpty(followid)) {
            postFormBuilder = postFormBuilder.addParams("syncId", followid);
        }
        // Both maximum fields are sent together or not at all. For example, rankingType 0 with
        // rankingTime "12" sends neither, and rankingType 3 with an empty rankingTime also sends
        // neither.
        if (rankingType != 0 && !Is.isEmpty(rankingTime)) {
            postFormBuilder = postFormBuilder.addParams("maxType", String.valueOf(rankingType))
                    .addParams("maxValue", rankingTime);
        }

        // Built from the builder after the optional parameters were added, so they are included.
        postFormBuilder.build()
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            JSONObject data = object.getJSONObject("data");
                            // The "data" object is parsed into SportResultModel.
                            SportResultModel sportResultModel = new Gson().fromJson(data.toString(), SportResultModel.class);
                            callBack.onSuccess(sportResultModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Fetches grade information for a numeric id placed in the path. For example, id 7 gives
     * /user/auth/grade/getgradeInfo/7.
     */
    public void getGrade(int id, OnGetGradeCallBack callBack) {
        String url = String.format("%s/user/auth/grade/getgradeInfo/%s", JzAppInfo.getServiceUrl(), id);
        OkHttpUtils.get()
                .url(url)
                .addHeader("token", UserDao.getToken())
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            JSONObject data = object.getJSONObject("data");
                            // Gson maps the "data" object onto GradeModel.
                            GradeModel gradeModel = new Gson().fromJson(data.toString(), GradeModel.class);
                            callBack.onSuccess(gradeModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Requests grade detail and parses the "data" object into the nested MedalModel.MedalListBean
     * type, using the same status and error handling as the other methods.
     */
    public void getGradeDetail( OnGetGradeDetailCallBack callBack) {
        String url = String.format("");
        OkHttpUtils.get()
                .url(url)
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            JSONObject data = object.getJSONObject("data");
                            // Gson targets the nested bean class directly, so the JSON must match
                            // MedalListBean's fields, not MedalModel's.
                            MedalModel.MedalListBean medalListBean = new Gson().fromJson(data.toString(), MedalModel.MedalListBean.class);
                            callBack.onSuccess(medalListBean);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Loads summary statistics for one sport. The int type is sent as the query parameter
     * "sportType".
     */
    public void getStatisticalRecords(int type, OnGetStatisticalRecordsCallBack callBack) {
        OkHttpUtils.get()
                .url(JzAppInfo.getServiceUrl() + "/movement/auth/movementOneCount")
                .addHeader("token", UserDao.getToken())
                .addParams("sportType", String.valueOf(type))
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            JSONObject data = object.getJSONObject("data");
                            // The "data" object is parsed into StatisticalRecordsModel.
                            StatisticalRecordsModel statisticalRecordsModel = new Gson().fromJson(data.toString(), StatisticalRecordsModel.class);
                            callBack.onSuccess(statisticalRecordsModel);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Loads the home-screen sport totals as a list. The TypeToken names ArrayList, so Gson creates
     * an ArrayList that is passed on as a List.
     */
    public void getSportAllSum(OnGetSportAllSumCallBack callBack) {
        OkHttpUtils.get()
                .url(JzAppInfo.getServiceUrl() + "/movement/auth/movementHomeSum")
                .addHeader("token", UserDao.getToken())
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }

                            JSONArray data = object.getJSONArray("data");
                            // A missing or non-array "data" throws here and is reported as -100.
                            List<SportMedalModel> list = new Gson().fromJson(data.toString(), new TypeToken<ArrayList<SportMedalModel>>() {
                            }.getType());
                            callBack.onSuccess(list);
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Deletes the signed-in user's account. The current time in seconds is appended to the URL as
     * the query parameter "appTime", and the POST body is empty text labelled as JSON.
     */
    public void cancelAccount(OnCallBack callBack) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // For example, a time of 1700000000 seconds gives
        // ".../user/auth/cancelAccount?appTime=1700000000".
        String url = String.format("%s/user/auth/cancelAccount?appTime=%s",
                JzAppInfo.getServiceUrl(), timestamp);
        OkHttpUtils.postString()
                .url(url.toString())
                .addHeader("token", UserDao.getToken())
                .mediaType(MediaType.parse("application/json"))
                .content("")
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
                                if (code == TOKEN_FAIL) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, object.getString("msg")));
                                return;
                            }
                            // Nothing local is cleared here; after success the caller has to
                            // handle the signed-out state itself.
                            callBack.onSuccess();
                        } catch (Exception e) {
                            callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     * Result of login. onFail's code is either the server status, 10001 for a transport failure or
     * -100 for a parse failure, and errorMsg is already display text from StringDao.
     */
    public interface OnLoginCallBack {
        void onSuccess(UserModel model);

        void onFail(int code, String errorMsg);
    }

    /**
     * Result of platformlogin, using the same three kinds of failure code as login.
     */
    public interface OnPlatformloginCallBack {
        void onSuccess(UserModel userModel);

        void onFail(int i, String string);
    }

    /**
     * Result of register, with the parsed new user passed on success.
     */
    public interface OnRegisterCallBack {
        void onSuccess(UserModel userModel);

        void onFail(int i, String string);
    }

    /**
     * Result of sendcode. The string passed on success is the response's "data" field as text.
     */
    public interface OnSendcodeCallBack {
        void onSuccess(String authcode);

        void onFail(int i, String string);
    }

    /**
     * Result of verification, again carrying the "data" field as a string.
     */
    public interface OnVerificationCallBack {
        void onSuccess(String authcode);

        void onFail(int code, String errorMsg);
    }

    /**
     * Result of qrCode. Failures with code 401 have already posted a TokenFailEvent by the time
     * onFail runs.
     */
    public interface OnQrCodeCallBack {
        void onSuccess(QrCodeModel qrCodeModel);

        void onFail(int code, String errorMsg);
    }

    /**
     * Result of forgetPassword; success carries no data.
     */
    public interface OnForgetPasswordCallBack {
        void onSuccess();

        void onFail(int code, String errorMsg);
    }

    /**
     * Result of changePassword; a 401 reaches onFail after the TokenFailEvent.
     */
    public interface OnChangePasswordCallBack {
        void onSuccess();

        void onFail(int code, String errorMsg);
    }

    /**
     * Result of bindAccount; success carries no data.
     */
    public interface OnBindAccountCallBack {
        void onSuccess();

        void onFail(int code, String errorMsg);
    }

    /**
     * Result of feedback; success carries no data.
     */
    public interface OnFeedbackCallBack {
        void onSuccess();

        void onFail(int code, String errorMsg);
    }

    /**
     * Result of getUserInfo. The model passed on success is the one returned after saving through
     * UserDao.
     */
    public interface OnGetUserInfoCallBack {
        void onSuccess(UserModel userModel);

        void onFail(int code, String errorMsg);
    }

    /**
     * Result of changeAvatar. The string is the server's "data" value, passed on unchanged.
     */
    public interface OnChangeAvatarCallBack {
        void onSuccess(String url);

        void onFail(int code, String errorMsg);
    }

    /**
     * Result of upUserInfo; success carries no data.
     */
    public interface OnUpUserInfoCallBack {
        void onSuccess();

        void onFail(int code, String errorMsg);
    }

    /**
     * Result of getFamilyList. The list is empty, not null, when the server returns an empty
     * array.
     */
    public interface OnGetFamilyListCallBack {
        void onSuccess(List<FamilyModel> familyModelList);

        void onFail(int code, String errorMsg);
    }

    /**
     * Result of searchFriends, with the same list shape as the friends list.
     */
    public interface OnSearchFriendsCallBack {
        void onSuccess(List<FamilyModel> familyModelList);

        void onFail(int code, String errorMsg);
    }

    public interface OnAddFriendsCallBack {
        void onSuccess();

        void onFail(int code, String errorMsg);
    }

    public interface OnSetRemarkNameCallBack {
        void onSuccess();

        void onFail(int code, String errorMsg);
    }

    /**
     * Result of getMedalList, carrying one MedalModel per array element.
     */
    public interface OnGetMedalListCallBack {
        void onSuccess(List<MedalModel> medalModelList);

        void onFail(int code, String errorMsg);
    }

    public interface OnDelFriendsCallBack {
        void onSuccess();

        void onFail(int code, String errorMsg);
    }

    /**
     * Result of getRankingByGlobalYear, carrying one page of the ranking.
     */
    public interface OnGetRankingByGlobalYearCallBack {
        void onSuccess(RankingModel rankingModel);

        void onFail(int code, String errorMsg);
    }

    /**
     * Result of getRankingByGlobalCommon, carrying one page of the ranking.
     */
    public interface OnGetRankingByGlobalCommonCallBack {
        void onSuccess(RankingModel rankingModel);

        void onFail(int code, String errorMsg);
    }

    /**
     * Used by getRankingByFriendsYear, despite the shorter name.
     */
    public interface OnGetRankingByYearCallBack {
        void onSuccess(RankingModel rankingModel);

        void onFail(int code, String errorMsg);
    }

    /**
     * Used by getRankingByFriendsCommon.
     */
    public interface OngetRankingByFriendsCommonCommonCallBack {
        void onSuccess(RankingModel rankingModel);

        void onFail(int code, String errorMsg);
    }

    /**
     * Result of setLike; success carries no data.
     */
    public interface OnSetLikeCallBack {
        void onSuccess();

        void onFail(int code, String errorMsg);
    }

    /**
     * Result of getSportDetail.
     */
    public interface OnGetSportDetailCallBack {
        void onSuccess(SportResultModel sportResultModel);

        void onFail(int code, String errorMsg);
    }

    public interface OnGetGradeCallBack {
        void onSuccess(GradeModel gradeModel);

        void onFail(int code, String errorMsg);
    }

    /**
     * Result of getGradeDetail, carrying the nested medal bean, not a GradeModel.
     */
    public interface OnGetGradeDetailCallBack {
        void onSuccess(MedalModel.MedalListBean medalListBean);

        void onFail(int code, String errorMsg);
    }

    /**
     * Result of getStatisticalRecords.
     */
    public interface OnGetStatisticalRecordsCallBack {
        void onSuccess(StatisticalRecordsModel statisticalRecordsModel);

        void onFail(int code, String errorMsg);
    }

    /**
     * Result of getSportAllSum, carrying the list built by Gson.
     */
    public interface OnGetSportAllSumCallBack {
        void onSuccess(List<SportMedalModel> sportMedalModelList);

        void onFail(int code, String errorMsg);
    }

    /**
     * Plain success or failure result, used by cancelAccount.
     */
    public interface OnCallBack {
        void onSuccess();

        void onFail(int code, String errorMsg);
    }
}
