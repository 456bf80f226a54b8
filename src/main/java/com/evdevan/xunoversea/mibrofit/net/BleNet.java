/*
 * Wraps the server's HTTP endpoints for device binding and unbinding, device and dial lists, dial
 * details and installation, platform binding, firmware updates and serial-number upload, all sent
 * asynchronously through OkHttpUtils. Each request URL is JzAppInfo.getServiceUrl() plus a fixed
 * path. Most requests carry the UserDao token header and the current language as locale. Every
 * response is read as a JSON envelope: code 200 means the data member is turned into models with
 * Gson and passed to onSuccess. Any other code is passed to onFail with a message from
 * StringDao.getErrorMsg, and for most token-bearing calls a 401 also posts TokenFailEvent on the
 * default EventBus. Transport errors report 10001 and parsing exceptions report -100. The class
 * has no fields of its own, but getUserDeviceList and getDialShow write to PreferencesUtils, and
 * getDeviceUpdata reads DeviceAnalyzeDataBiz.bandLangurage.
 */
package com.evdevan.xunoversea.mibrofit.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.Biz.DeviceAnalyzeDataBiz;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.DeviceUpdataModel;
import com.evdevan.xunoversea.mibrofit.model.Event.TokenFailEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialStyleModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class BleNet {

    //region 蓝牙名称蓝牙型号对照表   /sys/device/bluetoothNameList
    public void getBluetoothNameList(final OnGetBluetoothNameListCallBack callBack) {
        // This call sends no token header; the request carries only the locale, taken from the
        // language code of Get.getLanguage().
        String url = JzAppInfo.getServiceUrl()+"/sys/device/bluetoothNameList";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("locale", Get.getLanguage().getLanguage())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 10001 marks a transport-level failure, such as no connection, a timeout
                        // or a failed call, as opposed to a server-reported code or a parse
                        // failure. Every callback-based method in this class uses the same value.
                        callBack.onFail(10001,
                                StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        // JSONObject and getInt throw when the body is not JSON or has no integer
                        // code member. The catch below then turns that into onFail(-100). An
                        // exception thrown from inside callBack.onSuccess is caught the same way,
                        // so the caller can receive onFail after onSuccess has started.
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");

                            if(code == 200){
                                // The data member is handed to the caller still unparsed, as a
                                // string; this method builds no model from it.
                                callBack.onSuccess(jsonObject.getString("data"));
                            }else {
                                // A non-200 code is passed through unchanged as errorCode. This
                                // endpoint needs no token, so a 401 posts no TokenFailEvent here.
                                callBack.onFail(code,
                                        StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100,
                                    StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }


    public interface OnGetBluetoothNameListCallBack {
        void onSuccess(String data);

        void onFail(int errorCode, String errorStr);
    }
    //endregion


    //region 用户绑定设备   /user/auth/device/connect
    public void addDevice(String bluetoothName,
                          String mac,
                          String code,
                          String supports,
                          float version,
                          final OnAddDeviceCallBack callBack) {

        // The body is a JSON object built from this map by Gson, sent with the token header. The
        // other device and dial calls send locale as a query parameter, but this one puts it
        // inside the body.
        String url = JzAppInfo.getServiceUrl()+"/user/auth/device/connect";
        Map<String, Object> map = new HashMap<>();
        map.put("bluetoothName", bluetoothName);
        map.put("code", code);
        map.put("locale", Get.getLanguage().getLanguage());
        map.put("mac", mac);
        // The float version is sent as a JSON string, not a number. For example, 1.5f becomes
        // "1.5" through String.valueOf.
        map.put("version", String.valueOf(version));
        map.put("supports", supports);
        // packageName is a fixed constant, so it is the same for every caller, whatever the
        // running app.
        map.put("packageName", "com.evdevan.mibrofit.jz");
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,
                                StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");

                            if(code == 200){
                                // The data member must be a JSON object here. A missing member or
                                // an array makes getJSONObject throw, which ends in onFail(-100).
                                JSONObject dataObj = jsonObject.getJSONObject("data");
                                DeviceModel model = new Gson().fromJson(dataObj.toString(),
                                        DeviceModel.class);
                                callBack.onSuccess(model);
                            }else {

                                // TokenFailEvent is posted before onFail runs, so EventBus
                                // subscribers are notified first. The caller still receives the
                                // 401 code and message afterward.
                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code,
                                        StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100,
                                    StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }


    public interface OnAddDeviceCallBack {
        void onSuccess(DeviceModel model);

        void onFail(int errorCode, String errorStr);
    }
    //endregion


    //region 解绑设备 POST  /user/auth/device/untie  //解绑设备
    public void untieDevice(String bluetoothName,
                            String mac,
                            String code,
                            String version,
                          final OnUntieDeviceCallBack callBack) {
        // version travels in the query string built by String.format, giving
        // "<serviceUrl>/user/auth/device/untie?version=<version>". The other three values are
        // added through addParams on a post() builder, so they go in the request body as form
        // parameters.
        String url = String.format("%s/user/auth/device/untie?version=%s", JzAppInfo.getServiceUrl(), version);
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac)
                .addParams("code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,
                                StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");

                            if(code == 200){
                                // The success response body carries nothing the caller needs; only
                                // the code is checked.
                                callBack.onSuccess();
                            }else {

                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code,
                                        StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100,
                                    StringDao.getString("tip_1026_1"));
                        }
                    }
                });

    }


    public interface OnUntieDeviceCallBack {
        void onSuccess();

        void onFail(int errorCode, String errorStr);
    }
    //endregion


    //region 获取用户绑定设备信息 GET  /user/auth/device/list  //获取绑定设备列表
    public void getUserDeviceList(final OnGetUserDeviceListCallBack callBack) {
        // A token-bearing GET with locale as its only query parameter. A 200 response must hold
        // data as a JSON array.
        String url = JzAppInfo.getServiceUrl()+"/user/auth/device/list";
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,
                                StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");

                            if(code == 200){
                                // A non-array data member, including null, makes getJSONArray
                                // throw and ends in onFail(-100).
                                JSONArray itemsArray = jsonObject.getJSONArray("data");
                                List<DeviceModel> list =
                                        new Gson().fromJson(itemsArray.toString(),
                                                new TypeToken<List<DeviceModel>>() {
                                                }.getType());

                                // 尚无上次连接的设备时，记下列表中第一个设备的 MAC
                                if ((list != null
                                        && !list.isEmpty())
                                        && Is.isEmpty(PreferencesUtils.getString("last_connection_device_mac"))) {
                                    // The existing preference check means a stored MAC is never
                                    // replaced here; only the first device of a list fetched while
                                    // the key is empty gets saved. The write happens before
                                    // onSuccess, so the callback already sees the stored value.
                                    PreferencesUtils.putString("last_connection_device_mac", list.get(0).getMac());
                                }

                                callBack.onSuccess(list);
                            }else {

                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code,
                                        StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100,
                                    StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetUserDeviceListCallBack {
        void onSuccess(List<DeviceModel> list);

        void onFail(int errorCode, String errorStr);
    }
    //endregion


    //region 获取个性化表盘列表 /auth/infoGround/getdeafultdials
    // 定制表盘
    public void getCustomizeDialList(String code,
                                     String bluetoothName,
                                     String mac,
                                     final OnGetCustomizeDialListCallBack callBack) {
        // A token-bearing GET that sends locale, device code, Bluetooth name and MAC as query
        // parameters. A 200 response must hold data as a JSON array of dial styles.
        String url = JzAppInfo.getServiceUrl()+"/auth/infoGround/getdeafultdials";
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("code", code)
                .addParams("bluetoothName", bluetoothName)
                .addParams("mac", mac)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,
                                StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");

                            if(code == 200){
                                JSONArray itemsArray = jsonObject.getJSONArray("data");

                                // Gson reads the array into an ArrayList through the TypeToken. An
                                // empty array gives an empty list, not null.
                                List<DialStyleModel> list =
                                        new Gson().fromJson(itemsArray.toString(),
                                                new TypeToken<ArrayList<DialStyleModel>>() {
                                                }.getType());

                                callBack.onSuccess(list);
                            }else {

                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code,
                                        StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100,
                                    StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }


    public interface OnGetCustomizeDialListCallBack {
        void onSuccess(List<DialStyleModel> list);

        void onFail(int errorCode, String errorStr);
    }
    //endregion

    //region 获取表盘详情  /auth/infoGround/getdialdescbyid
    public void getDialdescById(String dialId,String mac,
                                     final OnGetDialdescByIdCallBack callBack) {
        // isNewType is always sent as the constant "1", together with the dial id, MAC and locale.
        String url = JzAppInfo.getServiceUrl()+"/auth/infoGround/getdialdescbyid";
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .addParams("dialId", dialId)
                .addParams("mac", mac)
                .addParams("isNewType","1")
                .addParams("locale", Get.getLanguage().getLanguage())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,
                                StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");

                            if(code == 200){
                                // Despite its variable name, data must be a single JSON object
                                // here. It becomes one DialModel, and an array in data ends in
                                // onFail(-100).
                                JSONObject itemsArray = jsonObject.getJSONObject("data");
                                DialModel list =
                                        new Gson().fromJson(itemsArray.toString(),
                                                DialModel.class);

                                callBack.onSuccess(list);
                            }else {

                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code,
                                        StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100,
                                    StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }


    public interface OnGetDialdescByIdCallBack {
        void onSuccess(DialModel list);

        void onFail(int errorCode, String errorStr);
    }
    //endregion

    //region 显示已安装的表盘  /auth/infoGround/getdialshow
    public void getDialShow(String code,String bluetoothName,
                            final OnGetDialShowCallBack callBack) {
        // This request also sends isNewType "1", along with the device code and Bluetooth name.
        // The name is reused below to build a per-device cache key.
        String url = JzAppInfo.getServiceUrl()+"/auth/infoGround/getdialshow";
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("code", code)
                .addParams("isNewType", "1")
                .addParams("bluetoothName",bluetoothName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,
                                StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");

                            if(code == 200){
                                // The raw data array is cached before Gson parses it. So a parse
                                // failure still leaves the new cache written while the caller gets
                                // onFail(-100). The key is the plain concatenation, so Bluetooth
                                // name "B1" gives "sp_key_dial_dataB1", and a null name gives
                                // "sp_key_dial_datanull".
                                PreferencesUtils.putString(
                                        "sp_key_dial_data"+bluetoothName,
                                        jsonObject.getJSONArray("data").toString());

                                JSONArray itemsArray = jsonObject.getJSONArray("data");
                                List<DialModel> list =
                                        new Gson().fromJson(itemsArray.toString(),
                                                new TypeToken<ArrayList<DialModel>>() {
                                                }.getType());

                                callBack.onSuccess(list);
                            }else {

                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code,
                                        StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100,
                                    StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }


    public interface OnGetDialShowCallBack {
        void onSuccess(List<DialModel> list);

        void onFail(int errorCode, String errorStr);
    }
    //endregion


    //region 安装表盘  downDial
    public void installDial(int   type,
                             int   dialId,
                             int   equipmentId,
                             String mac,
                             float price,
                             int   sourceType,
                             final OnInstallDialCallBack callBack) {

        String url = JzAppInfo.getServiceUrl()+"/auth/infoGround/downDial";
        Map<String, Object> map = new HashMap<>();
        // appTime is the current time divided by 1000 with integer division. For example, 1234567
        // milliseconds becomes 1234.
        map.put("appTime", System.currentTimeMillis() / 1000);
        // Unlike addDevice, the numeric arguments go into the JSON body as numbers through Gson,
        // not as strings.
        map.put("dialId", dialId);
        map.put("equipmentId", equipmentId);
        map.put("mac", mac);
        map.put("price", price);
        map.put("sourceType", sourceType);
        map.put("type", type);
        OkHttpUtils.postString()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .content(new Gson().toJson(map))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,
                                StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");

                            if(code == 200){
                                // Success carries no data; only code 200 is checked.
                                callBack.onSuccess();
                            }else {

                                if(code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code,
                                        StringDao.getErrorMsg(code,jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100,
                                    StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }


    public interface OnInstallDialCallBack {
        void onSuccess();

        void onFail(int errorCode, String errorStr);
    }
    //endregion


    //region 获取平台绑定信息  /user/auth/platform/bind/get

    /**
     * 获取服务器返回的绑定账号及列表
     */
    public void getBind(final OnGetBindCallBack callBack) {
        // Only the token header is sent, with no locale. A 200 response must hold a data object
        // containing an integer array named list and an account member.
        String url = JzAppInfo.getServiceUrl()+"/user/auth/platform/bind/get";
        OkHttpUtils.get()
                .url(url)
                .addHeader("token", UserDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,
                                StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");

                            if (code == 200) {
                                JSONArray itemsArray = jsonObject.getJSONObject("data").getJSONArray(
                                        "list");
                                // Every element of list must be read as an Integer. A non-numeric
                                // element makes Gson throw, which leads to onFail(-100).
                                List<Integer> list = new Gson().fromJson(itemsArray.toString(),
                                        new TypeToken<ArrayList<Integer>>() {
                                        }.getType());
                                // account is read with getString on the same data object, and the
                                // parsed list is passed alongside it. A missing account throws,
                                // and the list is then never delivered.
                                callBack.onSuccess(jsonObject.getJSONObject("data").getString(
                                        "account"), list);
                            } else {
                                if (code == 401) {
                                    EventBus.getDefault().post(new TokenFailEvent());
                                }
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100,
                                    StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    public interface OnGetBindCallBack {
        /**
         * The account string and the integer list arrive in one call, in the order the server's
         * data object gives them.
         */
        void onSuccess(String ServerAccount,List<Integer> appGfis);
        void onFail(int errorCode, String errorStr);
    }
    //endregion


    //region 查询服务器是否有设备升级包

    /**
     * 访问服务器，传参code 和 版本
     */
    public void getDeviceUpdata(int code,float version,
                                final OnGetDeviceUpdataCallBack callBack) {
        // No token header is sent. The same language code is sent twice, once as locale and once
        // as localeLanguage, followed by the device code and version turned to text; for example,
        // 1.5f becomes "1.5".
        String url = JzAppInfo.getServiceUrl()+"/sys/firmware/update";
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(url)
                .addParams("locale", Get.getLanguage().getLanguage())
                .addParams("localeLanguage", Get.getLanguage().getLanguage())
                .addParams("code", String.valueOf(code))
                .addParams("version", String.valueOf(version));

        // braceletLanguage is added only when bandLangurage is non-null and equals one of the
        // indexes 0 through 21 below. Any other value, such as 25, leaves languageAbbr empty, so
        // the isEmpty check skips the parameter.
        if(DeviceAnalyzeDataBiz.bandLangurage!=null){
            String languageAbbr = "";
            // The null check above is what makes this switch safe, because switching unboxes the
            // value. Each index maps to one fixed code; for example, 7 yields "zh_TW" and 15
            // yields "in".
            switch (DeviceAnalyzeDataBiz.bandLangurage){
                case 0:
                    languageAbbr = "zh";
                    break;
                case 1:
                    languageAbbr = "en";
                    break;
                case 2:
                    languageAbbr = "it";
                    break;
                case 3:
                    languageAbbr = "es";
                    break;
                case 4:
                    languageAbbr = "pt";
                    break;
                case 5:
                    languageAbbr = "ru";
                    break;
                case 6:
                    languageAbbr = "ja";
                    break;
                case 7:
                    languageAbbr = "zh_TW";
                    break;
                case 8:
                    languageAbbr = "de";
                    break;
                case 9:
                    languageAbbr = "ko";
                    break;
                case 10:
                    languageAbbr = "th";
                    break;
                case 11:
                    languageAbbr = "ar";
                    break;
                case 12:
                    languageAbbr = "tr";
                    break;
                case 13:
                    languageAbbr = "fr";
                    break;
                case 14:
                    languageAbbr = "pl";
                    break;
                case 15:
                    languageAbbr = "in";
                    break;
                case 16:
                    languageAbbr = "ms";
                    break;
                case 17:
                    languageAbbr = "fa";
                    break;
                case 18:
                    languageAbbr = "el";
                    break;
                case 19:
                    languageAbbr = "he";
                    break;
                case 20:
                    languageAbbr = "cs";
                    break;
                case 21:
                    languageAbbr = "la";
                    break;
            }
            if(!Is.isEmpty(languageAbbr)){
                // addParams returns the builder, and the result is assigned back so the later
                // build() call includes this parameter.
                getBuilder = getBuilder
                        .addParams("braceletLanguage", languageAbbr)
                ;
            }


        }
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(10001,
                                StringDao.getString("tip_1026_1"));
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");

                            // On 200, data must be a JSON object, and it becomes a
                            // DeviceUpdataModel.
                            if (code == 200) {
                                DeviceUpdataModel model = new Gson().fromJson(
                                        jsonObject.getJSONObject("data").toString(),
                                        DeviceUpdataModel.class);
                                callBack.onSuccess(model);
                            } else {
                                // This method does not check for 401, so a token failure code here
                                // reaches only the callback and no TokenFailEvent is posted.
                                callBack.onFail(code, StringDao.getErrorMsg(code, jsonObject.getString("msg")));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-100,
                                    StringDao.getString("tip_1026_1"));
                        }
                    }
                });
    }

    /**
     *  查询服务器是否有设备升级包
     */
    public interface OnGetDeviceUpdataCallBack {
        void onSuccess(DeviceUpdataModel model);
        void onFail(int errorCode, String errorStr);
    }
    //endregion


    //region 上报SN

    /**
     * 上报SN
     */
    public void reportDeviceSn(String deviceId,String code,String mac,String sn) {
        // Fire-and-forget: there is no callback, so the caller never learns the outcome; network
        // and parse errors are only logged.
        String url = JzAppInfo.getServiceUrl() + "/sys/snUpload";
        // All values are appended to the query string by hand, with no encoding step in this code.
        // The code argument is sent as ccode and deviceId as code, followed by sn, locale and mac.
        StringBuilder sb = new StringBuilder(url).append("?ccode=").append(code).append("&code=")
                .append(deviceId).append("&sn=").append(sn).append("&locale=")
                .append(Get.getLanguage().getLanguage()).append("&mac=").append(mac);
        // The POST body is an empty string; everything the server receives is in the query string
        // and the token header.
        OkHttpUtils.postString().url(sb.toString()).addHeader("token", UserDao.getToken()).content("")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e("BleNet reportDeviceSn onError Exception："+e.toString());
                    }
                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            // The whole response body is logged at error level whenever it parses
                            // as JSON with an integer code, whatever that code's value.
                            LogUtil.e("BleNet reportDeviceSn onResponse : "+s);
                        } catch (Exception e) {
                            // A body that is not JSON, or lacks an integer code, only prints a
                            // stack trace; nothing is retried or reported upward.
                            e.printStackTrace();
                        }
                    }
                });
    }
    //endregion

}
