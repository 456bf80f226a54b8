/*
 * Wraps the app's server, sign-in, translation and activation HTTP endpoints as asynchronous
 * calls, each reporting to its own listener interface declared at the end. Every method builds a
 * request with OkHttpUtils and runs it without blocking. Every method but getActivateCode turns a
 * transport failure into onFail(10001, localized text) and otherwise parses the body in
 * onResponse. Most server calls expect an envelope of code, msg and data: any code other than 200
 * is passed on through StringDao.getErrorMsg, and a body that cannot be read becomes onFail(-100).
 * The class keeps no state, so calls may run in any order; getActivateCode reports to no listener
 * and instead forwards a decoded code to JzDeviceOrderBiz.
 */
package com.evdevan.xunoversea.mibrofit.net;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.AboutItemModel;
import com.evdevan.xunoversea.mibrofit.model.BackgroundModel;
import com.evdevan.xunoversea.mibrofit.model.CountryModel;
import com.evdevan.xunoversea.mibrofit.model.HelpModel;
import com.evdevan.xunoversea.mibrofit.model.UpAppModel;
import com.evdevan.xunoversea.mibrofit.model.WeatherInfo;
import com.evdevan.xunoversea.mibrofit.model.WeatherModel;
import com.evdevan.xunoversea.mibrofit.model.login.JDTokenModel;
import com.evdevan.xunoversea.mibrofit.model.login.JDUserInfoModel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SysNet {

    //获取区域信息，国家信息，省，城市都包括
    public void getAreas(int parentId, OnGetAreasCallBack callBack) {
        String url = String.format("%s/sys/areas/%s", JzAppInfo.getServiceUrl(), parentId);

        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // 10001 marks a failure before any body arrived, which keeps it apart from server
                // codes and from the -100 used for bodies that cannot be parsed.
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                // JSONException and Gson parse errors are caught in this method and turned into
                // onFail(-100); other unchecked exceptions escape the callback.
                try {
                    JSONObject jo = new JSONObject(response);
                    // getInt throws JSONException when code is missing or not numeric, and the
                    // catch below reports that as -100.
                    int code = jo.getInt("code");
                    if (code != 200) {
                        // Codes other than 200 are forwarded unchanged so callers can branch on
                        // the server value; getErrorMsg gets both the code and the server's msg to
                        // build the shown text, and a missing msg throws, which gives -100
                        // instead.
                        callBack.onFail(code, StringDao.getErrorMsg(code, jo.getString("msg")));
                        return;
                    }
                    Gson gson = new Gson();
                    // The data array is turned back into text and parsed by Gson with a TypeToken
                    // so the CountryModel element type survives erasure; an empty array yields an
                    // empty list, not null.
                    List<CountryModel> areas = gson.fromJson(jo.getJSONArray("data").toString(), new TypeToken<ArrayList<CountryModel>>() {
                    }.getType());
                    callBack.onSuccess(areas);
                } catch (JSONException | JsonParseException e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Fetches a regulations text of the given type for the device language, sending three
     * fixed-name query parameters, and returns the data field unparsed.
     */
    public void getRegulations(int type, OnGetRegulationsCallBack callBack) {
        String url = JzAppInfo.getServiceUrl() + "/sys/regulations";

        OkHttpUtils.get().url(url)
                .addParams("code", "Mibro Fit")
                .addParams("locale", Get.getLanguage().getLanguage())//获取本机的语言
                .addParams("type", String.valueOf(type))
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
                        callBack.onFail(code, StringDao.getErrorMsg(code, jo.getString("msg")));
                        return;
                    }
                    // getString is used instead of a typed getter, so whatever data holds reaches
                    // the listener as text; a missing data key throws and ends as -100.
                    String data = jo.getString("data");
                    callBack.onSuccess(data);
                } catch (Exception e) {
                    // This catch covers Exception and also wraps callBack.onSuccess, so an
                    // exception thrown by the listener itself lands here and triggers onFail(-100)
                    // after onSuccess was entered.
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Asks whether a newer build exists; for version code 57 and language code "en" the path ends
     * in /sys/checkapk/57/en.
     */
    public void checkApk(OnCheckApkCallBack callBack) {
        String url = String.format("%s/sys/checkapk/%s/%s", JzAppInfo.getServiceUrl(), Get.getAppVersionCode(), Get.getLanguage().getLanguage());

        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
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
                        callBack.onFail(code, StringDao.getErrorMsg(code, jo.getString("msg")));
                        return;
                    }
                    // data must be a JSON object; an array, null or missing key makes
                    // getJSONObject throw, reported as -100.
                    UpAppModel apk = new Gson().fromJson(jo.getJSONObject("data").toString(), UpAppModel.class);
                    callBack.onSuccess(apk);
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Asks whether a language file for the given version should be fetched; type is always sent as
     * 1, with locale from the device language.
     */
    public void checkLanguage(String version, OnCheckLanguageCallBack callBack) {
        Log.e("dev1026", "checkLanguage    version = " + version);
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl() + "/sys/fileLanguage")
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("version", version)
                .addParams("type", "1")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Log.e("dev1026", "response = " + response);
                    JSONObject jo = new JSONObject(response);
                    int code = jo.getInt("code");
                    if (code != 200) {
                        callBack.onFail(code, StringDao.getErrorMsg(code, jo.getString("msg")));
                        return;
                    }

                    // isDownLoad is required even when nothing is to be fetched; if it is missing,
                    // the whole call fails with -100.
                    int isDownLoad = jo.getJSONObject("data").getInt("isDownLoad");
                    String url = "";
                    // url is read only when isDownLoad equals 1, so the server may leave it out
                    // otherwise; any other value yields an empty string, for example isDownLoad 2
                    // gives onSuccess(2, "").
                    if (isDownLoad == 1) {
                        url = jo.getJSONObject("data").getString("url");
                    }
                    callBack.onSuccess(isDownLoad, url);
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Loads the background list; unlike most calls here it sends no locale or other parameter.
     */
    public void getBackground(OnGetBackgroundCallBack callBack) {
        String url = JzAppInfo.getServiceUrl() + "/sys/background";


        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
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
                        callBack.onFail(code, StringDao.getErrorMsg(code, jo.getString("msg")));
                        return;
                    }
                    Gson gson = new Gson();
                    // data must be an array; Gson maps each element to a BackgroundModel.
                    List<BackgroundModel> backgrounds = gson.fromJson(jo.getJSONArray("data").toString(), new TypeToken<List<BackgroundModel>>() {
                    }.getType());
                    callBack.onSuccess(backgrounds);

                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Fetches one help page by pageId with the device language and returns data as raw text;
     * getAppInfo calls the same endpoint with a fixed id but parses the text.
     */
    public void getHelpPageInfo(int pageId, OnGetHelpPageInfoCallBack callBack) {
        String url = String.format("%s/sys/help/pageinfo/%s", JzAppInfo.getServiceUrl(), pageId);

        OkHttpUtils.get().url(url)
                .addParams("locale", Get.getLanguage().getLanguage())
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
                        callBack.onFail(code, StringDao.getErrorMsg(code, jo.getString("msg")));
                        return;
                    }
                    String data = jo.getString("data");
                    callBack.onSuccess(data);

                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    public void getAppInfo(OnGetAppInfoCallBack callBack) {
        // The page id is fixed as the string "6", so the path equals the one getHelpPageInfo(6,
        // ...) builds.
        String url = String.format("%s/sys/help/pageinfo/%s", JzAppInfo.getServiceUrl(), "6");
        OkHttpUtils.get().url(url).addParams("locale", Get.getLanguage().getLanguage()).build().execute(new StringCallback() {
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
                        callBack.onFail(code, StringDao.getErrorMsg(code, jo.getString("msg")));
                        return;
                    }
                    // On Android, getString turns a non-string value into its JSON text, so data
                    // may be an array or a string holding one; either way Gson parses that text
                    // into an AboutItemModel list.
                    String data = jo.getString("data");
                    Gson gson = new Gson();
                    List<AboutItemModel> aboutItemModels = gson.fromJson(data, new TypeToken<List<AboutItemModel>>() {
                    }.getType());
                    callBack.onSuccess(aboutItemModels);
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Loads the help topic list for the device language; data must be an array of HelpModel
     * entries.
     */
    public void getHelpList(OnGetHelpListCallBack callBack) {
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl() + "/sys/help")
                .addParams("locale", Get.getLanguage().getLanguage())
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
                        callBack.onFail(code, StringDao.getErrorMsg(code, jo.getString("msg")));
                        return;
                    }
                    Gson gson = new Gson();
                    List<HelpModel> helps = gson.fromJson(jo.getJSONArray("data").toString(), new TypeToken<List<HelpModel>>() {
                    }.getType());
                    callBack.onSuccess(helps);
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Requests forecast entries for a coordinate pair; %s formats each double with
     * Double.toString, so latitude 31.2 and longitude 121.5 give a path ending in /31.2/121.5,
     * while a value such as 0.0001 appears as 1.0E-4.
     */
    public void getWeather(double latitude, double longitude, int type, OnGetWeatherCallBack callBack) {
        String url = String.format("%s/weather/forecastrss/%s/%s", JzAppInfo.getServiceUrl(), latitude, longitude);
        // type travels as a query parameter, not in the path.
        OkHttpUtils.get().url(url)
                .addParams("type", String.valueOf(type))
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
                        callBack.onFail(code, StringDao.getErrorMsg(code, jo.getString("msg")));
                        return;
                    }
                    Gson gson = new Gson();
                    List<WeatherModel> weathers = gson.fromJson(jo.getJSONArray("data").toString(), new TypeToken<List<WeatherModel>>() {
                    }.getType());
                    callBack.onSuccess(weathers);
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }


    /**
     * Uses the same coordinate path format as getWeather on the extremum endpoint, sends no type,
     * and parses data into WeatherInfo items.
     */
    public void getWeatherExtremum(double latitude, double longitude, OnGetWeatherExtremumCallBack callBack) {
        String url = String.format("%s/weather/extremum/%s/%s", JzAppInfo.getServiceUrl(), latitude, longitude);
        OkHttpUtils.get().url(url)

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
                        callBack.onFail(code, StringDao.getErrorMsg(code, jo.getString("msg")));
                        return;
                    }
                    Gson gson = new Gson();
                    List<WeatherInfo> weathers = gson.fromJson(jo.getJSONArray("data").toString(), new TypeToken<List<WeatherInfo>>() {
                    }.getType());
                    callBack.onSuccess(weathers);
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Exchanges an authorization code for a token at the address from JzAppInfo.getAuthUrl();
     * grant_type is fixed, while ts and sign are sent exactly as the caller supplies them.
     */
    public void getJDToken(String code, long ts, String sign, OnGetJDTokenCallBack callBack) {
        LogUtil.e("loginJD", "get getJDToken sign : " + sign);
        OkHttpUtils.get().url(JzAppInfo.getAuthUrl() + "/access_token")
                .addParams("grant_type", "authorization_code")
                .addParams("appid", "YOUR_JD_APP_ID")
                .addParams("code", code)
                .addParams("ts", Long.toString(ts))
                .addParams("sign", sign)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                // Logged before parsing, so the message appears even when the body then fails to
                // parse.
                LogUtil.e("loginJD", "get getJDToken success");
                try {
                    // No envelope is checked: the whole body maps to JDTokenModel, so any JSON
                    // object reaches onSuccess with unmatched fields left at their defaults, and
                    // an empty body makes Gson return null, which is passed on.
                    JDTokenModel jdTokenModel = new Gson().fromJson(response, JDTokenModel.class);
                    callBack.onSuccess(jdTokenModel);
                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Fetches the user profile for an access token and openid, signed with ts and sign; like
     * getJDToken it parses the whole body into a model with no code check.
     */
    public void getJDUserInfo(String accessToken, String openid, long ts, String sign, OnGetJDUserInfoCallBack callBack) {
        OkHttpUtils.get().url(JzAppInfo.getAuthUrl() + "/userinfo")
                .addParams("access_token", accessToken)
                .addParams("openid", openid)
                .addParams("ts", Long.toString(ts))
                .addParams("sign", sign)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(10001, StringDao.getString("tip_1026_1"));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("loginJD", "get getJDUserInfo success : " + response);
                try {
                    // A body that is not valid JSON makes Gson throw, and the catch turns that
                    // into -100.
                    JDUserInfoModel userInfo = new Gson().fromJson(response, JDUserInfoModel.class);
                    callBack.onSuccess(userInfo);

                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Uses a fixed absolute address instead of JzAppInfo.getServiceUrl(), so it does not follow
     * the service address the other calls share; data is returned as text.
     */
    public void getDownloadQr(OnGetDownloadQrCallBack callBack) {
        OkHttpUtils.get().url("https://wear.example/wearapi//sys/code/download")
                .addParams("locale", Get.getLanguage().getLanguage())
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
                        callBack.onFail(code, StringDao.getErrorMsg(code, jo.getString("msg")));
                        return;
                    }

                    callBack.onSuccess(jo.getString("data"));

                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }


    /**
     * @param s          需要翻译的文本
     * @param source     源语言
     * @param target     目标语言
     * @param format     文本格式
     * @param callBack
     */
    public void googleTranslation(String s, String source, String target, String format, OnGoogleTranslationCallBack callBack) {
        // Empty input ends the call before any request, with code 0, a value no network path here
        // uses, and a fixed Chinese message rather than a StringDao text.
        if (Is.isEmpty(s)) {
            callBack.onFail(0, "需要翻译的文本为空");
            return;
        }

        // The four values go in a JSON body; for s "hello", source "en", target "fr" and format
        // "text" the body is one object with keys q, source, target and format, in whatever order
        // the HashMap yields.
        Map<String, String> params = new HashMap<>();
        params.put("q", s);
        params.put("source", source);
        params.put("target", target);
        params.put("format", format);

        Gson gson = new Gson();
        String paramStr = gson.toJson(params);

        OkHttpUtils.postString()
                .url("https://translation.googleapis.com/language/translate/v2?key=" + "YOUR_GOOGLE_API_KEY")
                .content(paramStr)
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
                    // No code is checked: the text is read from
                    // data.translations[0].translatedText, so an error body without data, or an
                    // empty translations array, throws and becomes -100; only the first
                    // translation is returned.
                    String translateText = jo.getJSONObject("data").getJSONArray("translations").getJSONObject(0).getString("translatedText");
                    callBack.onSuccess(translateText);

                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }


    /**
     * Reports only whether the ad request succeeded; appSys is always 1 and type is passed through
     * as given.
     */
    public void ads(String type, OnAdsCallBack callBack) {
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl() + "/sys/ads")
                .addParams("type", type)
                .addParams("appSys", "1")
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
                        callBack.onFail(code, StringDao.getErrorMsg(code, jo.getString("msg")));
                        return;
                    }
                    // data is never read, so code 200 alone means success.
                    callBack.onSuccess();

                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Fetches the notice state for the device language and returns its show flag and title.
     */
    public void messageNotice(OnMessageNoticeCallBack callBack) {
        OkHttpUtils.get().url(JzAppInfo.getServiceUrl() + "/sys/messageNotice")
                .addParams("locale", Get.getLanguage().getLanguage())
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
                        callBack.onFail(code, StringDao.getErrorMsg(code, jo.getString("msg")));
                        return;
                    }
                    // isShow must be an integer and title must be present inside data; if either
                    // is missing, the call throws and ends as -100, with no partial success.
                    callBack.onSuccess(jo.getJSONObject("data").getInt("isShow"), jo.getJSONObject("data").getString("title"));

                } catch (Exception e) {
                    callBack.onFail(-100, StringDao.getString("tip_1026_1"));
                }
            }
        });
    }

    /**
     * Sends device bytes for activation and, on success, gives the server's answer to
     * JzDeviceOrderBiz instead of a listener; failures are only logged, so the caller gets no
     * signal either way.
     */
    public void getActivateCode(byte[] result) {
        // NO_WRAP keeps the Base64 text on one line; the bytes 0x01 0x02 0x03 encode to AQID.
        String resultEncode = Base64.encodeToString(result, Base64.NO_WRAP);
        Map<String, Object> request = new HashMap<>();
        request.put("type", 1);
        request.put("code", resultEncode);

        Gson gson = new Gson();
        String paramStr = gson.toJson(request);
        // The authorization header carries the current user's uid as decimal text, read from
        // UserDao when the request is built; the body holds type 1 and the encoded code.
        OkHttpUtils.postString().url(JzAppInfo.getActivationUrl()).addHeader("authorization", String.valueOf(UserDao.getUser().getUid())).content(paramStr).mediaType(MediaType.parse("application/json"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.e("getActivateCode Exception : " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("getActivateCode response : " + response);
                try {
                    JSONObject jo = new JSONObject(response);
                    // This endpoint marks success with status 0 instead of the code 200 envelope;
                    // any other status is dropped without a log line of its own beyond the
                    // response printed above.
                    int status = jo.getInt("status");
                    if (status == 0) {
                        // result.code is Base64 without line breaks; it is decoded back to bytes
                        // before being sent on through JzDeviceOrderBiz.sendActivateCode.
                        JzDeviceOrderBiz.sendActivateCode(Base64.decode(new JSONObject(response).getJSONObject("result").getString("code"), Base64.NO_WRAP));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public interface OnCallBack {
        void onFail(int code, String msg);

        void onSuccess();
    }

    /**
     * In each listener below, onFail gets 10001 for transport errors, -100 for bodies that could
     * not be read, or the server's own code, and onSuccess gets the parsed payload.
     */
    public interface OnGetAreasCallBack {
        void onFail(int code, String msg);

        void onSuccess(List<CountryModel> countries);
    }

    public interface OnGetRegulationsCallBack {
        void onFail(int code, String msg);

        void onSuccess(String msg);
    }

    public interface OnCheckApkCallBack {
        void onFail(int code, String msg);

        void onSuccess(UpAppModel app);
    }

    /**
     * isDownLoad arrives as the server sent it; url is empty unless isDownLoad is 1.
     */
    public interface OnCheckLanguageCallBack {
        void onFail(int code, String msg);

        void onSuccess(int isDownLoad, String url);
    }

    public interface OnGetBackgroundCallBack {
        void onFail(int code, String msg);

        void onSuccess(List<BackgroundModel> backgrounds);
    }

    public interface OnGetHelpPageInfoCallBack {
        void onFail(int code, String msg);

        void onSuccess(String tutorial);
    }

    public interface OnGetAppInfoCallBack {
        void onFail(int code, String msg);

        void onSuccess(List<AboutItemModel> aboutItemModels);
    }

    public interface OnGetHelpListCallBack {
        void onFail(int code, String msg);

        void onSuccess(List<HelpModel> helps);
    }

    public interface OnGetWeatherCallBack {
        void onFail(int code, String msg);

        void onSuccess(List<WeatherModel> weathers);
    }

    public interface OnGetWeatherExtremumCallBack {
        void onFail(int code, String msg);

        void onSuccess(List<WeatherInfo> weathers);
    }

    public interface OnGetJDTokenCallBack {
        void onFail(int code, String msg);

        void onSuccess(JDTokenModel jdTokenModel);
    }

    public interface OnGetJDUserInfoCallBack {
        void onFail(int code, String msg);

        void onSuccess(JDUserInfoModel userInfoModel);
    }

    /**
     * imageUrl receives the data field text unchanged.
     */
    public interface OnGetDownloadQrCallBack {
        void onFail(int code, String msg);

        void onSuccess(String imageUrl);
    }

    /**
     * onFail may also get code 0 when the text to translate is empty.
     */
    public interface OnGoogleTranslationCallBack {
        void onFail(int code, String msg);

        void onSuccess(String translateText);
    }

    public interface OnAdsCallBack {
        void onFail(int code, String msg);

        void onSuccess();
    }

    /**
     * isShow is the raw integer from data, not mapped to a boolean.
     */
    public interface OnMessageNoticeCallBack {
        void onFail(int code, String msg);

        void onSuccess(int isShow, String title);
    }
}
