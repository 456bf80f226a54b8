/*
 * Holds the app-side logic for a paired wristband. It reports connection outcomes to StatService
 * and reads a MAC from a scanned QR payload. It pushes language, user, time, alarms, reminders and
 * contacts to the band through JzDeviceOrderBiz, and attaches cached home-card values to the
 * device feature list. Most of the code builds chart arrays for blood pressure, blood oxygen,
 * heart rate, fatigue, steps and sleep over a day, week, month and year. Each period method first
 * tries a stored entry in PreferencesUtils, keyed by device MAC and the period's date text; on a
 * miss, day methods query the DAOs and wider periods call narrower ones (year calls month, month
 * and week call day). A computed result is written back only when the band's last refresh day
 * falls after the period's end.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.dao.DeviceFeaturesDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSleepDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.model.BaseChartModel;
import com.evdevan.xunoversea.mibrofit.model.ClockModel;
import com.evdevan.xunoversea.mibrofit.model.ContactModel;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshHomeEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.WeatherEvent;
import com.evdevan.xunoversea.mibrofit.model.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturesBundel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.SleepDayModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 手环相关信息业务
 */

public class JzDeviceBiz {

    /**
     * 蓝牙连接统计
     *
     * @param bleDevice
     * @param status
     */
    public static void bleConnectStatistics(BleDevice bleDevice, int status) {
        // The whole report sits in one try, so a failure reading the DAOs or sending the event is
        // only logged and never reaches the caller.
        try {
            if (bleDevice == null) {
                LogUtil.e("liu1012", "蓝牙连接统计：无信息");
                return;
            }

            // The advertised name can be empty; then the name stored in JzDeviceDao for the same
            // MAC is used, when there is one.
            String bluetoothName = bleDevice.getName();
            if (Is.isEmpty(bluetoothName)) {
                DeviceModel deviceModel = JzDeviceDao.getDevice(bleDevice.getMac());
                if (deviceModel != null && !Is.isEmpty(deviceModel.getBluetoothName())) {
                    bluetoothName = deviceModel.getBluetoothName();
                }
            }

            // Spaces are removed, so a name "Band 7" is reported as "Band7".
            if (bluetoothName != null) bluetoothName = bluetoothName.replace(" ", "");

            // Both version codes stay 0 when no DeviceInfoModel has been saved for this MAC, and
            // that later keeps the device label out of the event.
            DeviceInfoModel deviceInfoModel = JzDeviceInfoDao.getDeviceInfoModel(bleDevice.getMac());
            int bandVersionCode = 0;
            float otaVersionCode = 0;
            if (deviceInfoModel != null) {
                bandVersionCode = deviceInfoModel.getBandVersionCode();
                otaVersionCode = deviceInfoModel.getOtaVersionCode();
            }
            // Builds name_band_ota, e.g. "Band7", 12 and 1.5 give "Band7_12_1.5"; the float is
            // concatenated with its decimal part, so a zero OTA code prints as "0.0".
            String deviceName = bluetoothName + "_" + bandVersionCode + "_" + otaVersionCode;

            String connectStatus = String.valueOf(status);
            // Statuses 1 to 5 get a readable label; any other value keeps its own number text, so
            // 9 is reported as "9".
            switch (status) {
                case 1:
                    connectStatus = "开始连接";
                    break;
                case 2:
                    connectStatus = "连接失败";
                    break;
                case 3:
                    connectStatus = "连接成功,但打开通知失败";
                    break;
                case 4:
                    connectStatus = "连接成功,但0x92接收失败";
                    break;
                case 5:
                    connectStatus = "连接成功";
                    break;
            }

            Map<String, String> customMap = new HashMap<>();
            // The device label is added only when the name is not empty, is not the literal text
            // "null", and both version codes are non-zero; otherwise the event carries
            // ConnectStatus alone.
            if (!Is.isEmpty(bluetoothName) && !bluetoothName.equals("null")
                    && bandVersionCode != 0 && otaVersionCode != 0) {
                customMap.put("BleDeviceName", deviceName);
            }
            customMap.put("ConnectStatus", connectStatus);
            // Each call counts one occurrence of the BleConnectStatistics event under id
            // custom_001, with the attributes gathered above.
            StatService.onEvent(JzApp.getContext(), "custom_001"
                    , "BleConnectStatistics", 1, customMap);

        } catch (Exception e) {
            LogUtil.e("liu1012", "蓝牙连接统计异常2：" + e.getMessage());
        }
    }


    /**
     * 从二维码取mac
     *
     * @param result
     * @return
     */
    public static String getMacByQr(String result) {
        // Expects a JSON object with a "Mac" member. Text that is not JSON, a missing member
        // (getString throws) or an empty value all end in null, so callers must check for null.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String mac = jsonObject.getString("Mac");
            if (!Is.isEmpty(mac)) return mac;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 手环版本信息
     *
     * @param deviceInfoModel
     */
    public static void deviceInfoBiz(DeviceInfoModel deviceInfoModel) {

        // The model must not be null, since toString runs first. Order matters: contactDevice
        // stores the model and sends language, user and time; only then is the model posted on
        // EventBus, followed by the weather and home refresh events when analyzeByte17 reports
        // weather.
        LogUtil.e("FastBle", "手环版本信息:" + deviceInfoModel.toString());

        //更新设备基础信息
        contactDevice(deviceInfoModel);
        EventBus.getDefault().post(deviceInfoModel);
        //如果有天气则开始发送天气信息
        if (deviceInfoModel.analyzeByte17().isHasWeather()) {
            EventBus.getDefault().post(new WeatherEvent());
            EventBus.getDefault().post(new RefreshHomeEvent());
        }

        //延时2s获取经典蓝牙mac
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // Queued with a 2000 ms delay, while the SN request below waits 3000 ms. The
                // classic MAC request therefore goes out about one second before the SN request,
                // and both follow the synchronous steps above.
                JzDeviceOrderBiz.getClassicMac();
            }
        }, 2000);
        //延时3s请求SN
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                JzDeviceOrderBiz.sendReqSnData();
            }
        }, 3000);

    }


    /**
     * 设备联系，同步基本信息
     *
     * @param deviceInfoModel
     */
    public static void contactDevice(DeviceInfoModel deviceInfoModel) {
        //存储最新的手环信息
        JzDeviceInfoDao.save(deviceInfoModel);
        //初始化手环配置表
        JzDeviceSettingDao.init(deviceInfoModel.getMac());

        //发送手机语言
        Locale locale = Get.getLanguage();
        // Only the language part, so every Chinese locale gives "zh" here.
        String language = locale.getLanguage();
        // The listed traditional Chinese region and script variants are rewritten to "zh_TW"
        // before the switch, so they get code 7 instead of 0. For example zh_HK gives 7, while
        // zh_CN keeps "zh" and gives 0.
        if ("zh_TW".equals(locale.toString()) || "zh_HK".equals(locale.toString()) || "zh_MO".equals(locale.toString())
                || "zh_CN_#Hant".equals(locale.toString()) || "zh_HK_#Hant".equals(locale.toString())
                || "zh_TW_#Hant".equals(locale.toString()) || "zh_MO_#Hant".equals(locale.toString())) {
            language = "zh_TW";
        }
        // Band language code that setBandLanguage sends. The numbers do not follow the order of
        // the cases (en is 1, cs is 20, la is 21), so each case carries its own fixed code.
        int type = 0xFF;
        switch (language) {
            //中文
            case "zh":
                type = 0;
                break;
            //意大利
            case "it":
                type = 2;
                break;
            //西班牙
            case "es":
                type = 3;
                break;
            //葡萄牙
            case "pt":
                type = 4;
                break;
            //俄语
            case "ru":
                type = 5;
                break;
            //日语
            case "ja":
                type = 6;
                break;
            //繁体中文
            case "zh_TW":
                type = 7;
                break;
            //德语
            case "de":
                type = 8;
                break;
            //韩语
            case "ko":
                type = 9;
                break;
            //泰语
            case "th":
                type = 10;
                break;
            //阿拉伯
            case "ar":
                type = 11;
                break;
            //英文
            case "en":
                type = 1;
                break;
            //土耳其
            case "tr":
                type = 12;
                break;
            //法语
            case "fr":
                type = 13;
                break;
            //波兰
            case "pl":
                type = 14;
                break;
            //印度尼西亚
            case "in":
                type = 15;
                break;
            //马来语
            case "ms":
                type = 16;
                break;
            // 波斯
            case "fa":
                type = 17;
                break;
            //希腊语
            case "el":
                type = 18;
                break;
            //希伯来语
            case "he":
            // Hebrew can arrive as "iw", the older code Java's Locale still reports, so both
            // spellings map to 19.
            case "iw":
                type = 19;
                break;
            // 拉丁语
            case "la":
                type = 21;
                break;
            //罗马尼亚语
            case "ro":
                type = 22;
                break;
            //荷兰语
            case "nl":
                type = 23;
                break;
            //捷克语
            case "cs":
                type = 20;
                break;
            // 越南语
            case "vi":
                type = 24;
                break;
            // 丹麦语
            case "da":
                type = 25;
                break;
            // Any unmatched language, e.g. "sv", is sent as 0xFF (255).
            default:
                type = 0xFF;
        }
        JzDeviceOrderBiz.setBandLanguage(type);

        //将用户信息同步至手环
        UserModel userModel = UserDao.getUser();
        // User info is skipped when UserDao has no user, but the time sync below is sent in every
        // case, after the language.
        if (userModel != null) JzDeviceOrderBiz.sendUserInfo(userModel);
        //同步时间
        JzDeviceOrderBiz.setTimeSync();
    }

    /**
     * 设置闹钟列表
     *
     * @param alarmList
     */
    public static void setClock(List<ClockModel> alarmList) {
        // Works on a copy so the caller's alarm list is not padded.
        List<ClockModel> clockModels = new ArrayList<>();
        clockModels.addAll(alarmList);

        // Pads to eight entries with disabled 00:00 alarms whose repeat bits are "10000000", so
        // unused band slots are written as off. With 3 alarms, slots 3 to 7 get filler. A list
        // longer than eight is not cut; every entry is sent.
        for (int i = clockModels.size(); i < 8; i++) {
            clockModels.add(new ClockModel(false, 0, 0, "", "10000000"));
        }

        // The list index is the band slot. The open flag goes out as 1 or 0, and the
        // eight-character repeat string is packed into a byte by CommonUtil.bit2Byte.
        for (int i = 0; i < clockModels.size(); i++) {
            JzDeviceOrderBiz.setAlertClock(i
                    , clockModels.get(i).isOpen() ? 1 : 0
                    , clockModels.get(i).getHour()
                    , clockModels.get(i).getMin()
                    , CommonUtil.bit2Byte(clockModels.get(i).getRepeat()));
        }
    }


    /**
     * 健康提醒
     *
     * @param list
     */
    public static void sendHealthReminderList(int type, List<HealthReminderModel> list, int healthType, String repeat) {
        // Unlike setClock, this pads the caller's list itself. When it holds fewer than eight
        // entries it must be mutable, and the caller sees the filler afterwards. Filler entries
        // carry the given type and the zero or empty values shown.
        for (int i = list.size(); i < 8; i++) {
            list.add(new HealthReminderModel(type, 0, "", false, 0, 0, 0, 0, 0, 0, 0, "10000000"));
        }

        for (int i = 0; i < list.size(); i++) {
            // Each reminder goes to slot i with the shared healthType and the shared repeat
            // argument next to the entry's own repeat value; only each entry's start hour and
            // minute are sent.
            JzDeviceOrderBiz.sendHealthReminder(i, healthType, list.get(i).isOpen() ? 1 : 0, list.get(i).getStartHour(), list.get(i).getStartMin(), list.get(i).getRepeat(), repeat);
        }
    }

    /**
     * 设置联系人
     *
     * @param contactModelsList
     */
    public static void setContactList(List<ContactModel> contactModelsList) {
        // Finds the index of the first SOS contact. Each non-SOS entry resets the value to -1 and
        // the first SOS entry stops the loop, so [a, b(sos), c] gives 1. With no SOS entry it ends
        // at -1 and is sent as 0; an empty list keeps the initial 0.
        int smsContactsNum = 0;
        for (int i = 0, n = contactModelsList.size(); i < n; i++) {
            if (contactModelsList.get(i).isSos()) {
                smsContactsNum = i;
                break;
            } else {
                smsContactsNum = -1;
            }
        }
        // The band gets the SOS index and the contact count before any name or phone.
        JzDeviceOrderBiz.setContactNum(smsContactsNum == -1 ? 0 : smsContactsNum, contactModelsList.size());

        // Name, then phone, for each contact in list order, both addressed by the same index.
        for (int i = 0, n = contactModelsList.size(); i < n; i++) {
            JzDeviceOrderBiz.sendContactName(i, contactModelsList.get(i).getName());
            JzDeviceOrderBiz.sendContactPhone(i, contactModelsList.get(i).getPhone());
        }
    }

    /**
     * 设备相关属性
     */
    public static List<DeviceFeaturesModel> getDeviceFeaturesList() {
        // With no current device, a fixed list from DeviceFeaturesDao is returned and no cached
        // values are attached.
        DeviceModel deviceModel = JzDeviceDao.getCurrentDevice();
        if (deviceModel == null) {
            return DeviceFeaturesDao.getNotDeviceFeaturesList();
        } else {
            List<DeviceFeaturesModel> sortList = DeviceFeaturesDao.getDeviceFeaturesList(deviceModel.getMac(), true);
            HomeFeaturesBundel bundel = getLastHomeFeaturesBundel(deviceModel.getMac());
            // Without a stored bundle for this MAC, the sorted list is returned as it came from
            // the DAO.
            if (bundel == null) return sortList;
            else {
                for (DeviceFeaturesModel featuresModel : sortList) {
                    // Attaches the matching part of the cached home bundle to each card by its
                    // feature type code. Codes not listed keep whatever object they had. The
                    // models are changed in place, and the same list object is returned.
                    switch (featuresModel.getFeaturesType()) {
                        //血氧
                        case 4:
                            featuresModel.setObject(bundel.getOxygenInfo());
                            break;
                        //心率
                        case 5:
                            featuresModel.setObject(bundel.getHeartbeatInfo());
                            break;
                        //睡眠
                        case 7:
                            featuresModel.setObject(bundel.getSleepInfo());
                            break;
                        //有效活动
                        case 49:
                            featuresModel.setObject(bundel.getValidActiveInfo());
                            break;
                        //趋势
                        case 48:
                            featuresModel.setObject(bundel.getTrieInfo());
                            break;
                        //体重
                        case 46:
                            featuresModel.setObject(bundel.getWeightInfo());
                            break;
                        //体温
                        case 30:
                            featuresModel.setObject(bundel.getTemperatureInfo());
                            break;
                        //免疫
                        case 31:
                            featuresModel.setObject(bundel.getImmunityInfo());
                            break;
                        //活动量
                        case 47:
                            featuresModel.setObject(bundel.getMovementInfo());
                            break;

                    }
                }
            }
            return sortList;
        }
    }

    /**
     * 获取血压1天缓存
     *
     * @param context
     * @return
     */
    public static int[] getBloodPressureDayCash(Context context, String deviceMac, long time) {
        // A stored array is used whenever its flag is set, but a freshly computed array is written
        // back only when this turns true.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        // Truncates the last refresh time to midnight of its day by formatting to yyyy-MM-dd and
        // parsing back. With no stored refresh time, the default is now minus seven days, also
        // truncated.
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addDay(time, 1);
        // A day is stored only when the refresh day is later than time plus one day. If time is
        // midnight of day D and the last refresh was on D+2, then midnight D+2 > midnight D+1 and
        // the day is stored. A refresh on D+1 is not later, so the day is recomputed on each call.
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }

        //0-47下标位置：每小时2个值，48、49：0，50、51：均值
        int[] datas = new int[52];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        // The Has flag, not the presence of the string, decides the cache hit. Both keys are built
        // from the device MAC and the yyyy-MM-dd text of time.
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodPressureDayCachKey(deviceMac, timeStr))) {
            try {
                // Values fill from slot 0, so a stored array shorter than 52 leaves the rest at 0.
                // A longer array, a missing string or bad JSON throws into the catch.
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getBloodPressureDayCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                // The catch clears every slot, so values copied before the failure are not mixed
                // with zeros.
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }

        } else {
            //获取血压
            List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateListByOneDay("血压", time);
            //key = 年月日时00
            Map<String, DeviceOtherDataModel> reDatas = new HashMap<>();
            int sumCount = 0;
            int sumA = 0;
            int sumB = 0;
            // Only records whose type equals "历史运动数据" fill the hourly map; several in one hour
            // overwrite each other, so the last in list order wins. Every record of any type with
            // both values non-zero counts toward the day averages.
            for (DeviceOtherDataModel model : list) {
                if (model.getDataType().equals("历史运动数据"))
                    reDatas.put(DateSupport.toString(model.getTimestamp(), "yyyy-MM-dd HH:00"), model);
                if (model.getValue1() != 0 && model.getValue2() != 0) {
                    sumCount++;
                    sumA += model.getValue1();
                    sumB += model.getValue2();
                }
            }

            //处理24小时数据
            for (int i = 0; i < 25; i++) {
                if (i == 24) {
                    datas[48] = 0;
                    datas[49] = 0;
                } else {
                    // Hours are looked up by the same yyyy-MM-dd HH:00 text used as the map key.
                    // Hour i fills slots 2i and 2i+1, so hour 23 fills 46 and 47, and the i == 24
                    // pass only zeroes 48 and 49.
                    DeviceOtherDataModel model = reDatas.get(String.format("%s %02d:00", timeStr, i));
                    datas[i * 2] = model == null ? 0 : (int) model.getValue1();
                    datas[i * 2 + 1] = model == null ? 0 : (int) model.getValue2();
                }
            }
            //平均值
            datas[50] = sumCount == 0 ? 0 : sumA / sumCount;
            // Integer division truncates: value1 readings 121 and 124 give 245 / 2 = 122. With no
            // complete pair, both averages are 0.
            datas[51] = sumCount == 0 ? 0 : sumB / sumCount;

            //保存缓存
            if (refreshData) {
                // Flag and JSON array are written as a pair. The week, month and year views reach
                // this same entry through this method.
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodPressureDayCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getBloodPressureDayCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }

        return datas;

    }


    /**
     * Returns the home-card bundle last stored as JSON for this MAC, or null when nothing is
     * stored or the text does not parse into HomeFeaturesBundel. getDeviceFeaturesList uses that
     * null to skip attaching values.
     */
    public static HomeFeaturesBundel getLastHomeFeaturesBundel(String deviceMac) {
        try {
            String json = PreferencesUtils.getString(DeviceKeyInfo.getLastHomeFeaturesBundelJson(deviceMac));
            if (Is.isEmpty(json)) return null;
            return new Gson().fromJson(json, HomeFeaturesBundel.class);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 获取7天血压缓存
     *
     * @param context
     * @return
     */
    public static int[] getBloodPressureWeekCash(Context context, String deviceMac, long time, long time2) {
        // Same refresh rule as the day view, but measured from time2, so the week is stored only
        // when the refresh day is later than the day after time2.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addDay(time2, 1);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }

        // Layout: day i at slots 2i and 2i+1 (its two day averages), then 14 and 15 for the week
        // averages.
        int[] datas = new int[16];
        // The key text joins both yyyy-MM-dd bounds with a hyphen, so the same start with a
        // different end is a separate entry.
        String timeStr = String.format("%s-%s"
                , DateSupport.toString(time, "yyyy-MM-dd")
                , DateSupport.toString(time2, "yyyy-MM-dd"));
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodPressureWeekCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getBloodPressureWeekCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }

        } else {
            int sumCount = 0;
            int sumA = 0;
            int sumB = 0;
            // Always reads exactly seven days starting at time; time2 affects only the cache key
            // and the refresh check. Each day goes through getBloodPressureDayCash, so a day may
            // be read from, or written to, its own entry during this loop.
            for (int i = 0; i < 7; i++) {
                //获取一天详细数据
                int[] oneDayDatas = getBloodPressureDayCash(context, deviceMac, DateSupport.addDay(time, i));
                //保存当天均值
                datas[i * 2] = oneDayDatas[50];
                datas[i * 2 + 1] = oneDayDatas[51];

                // Days without a complete average pair are left out of the week average rather
                // than counted as 0. Daily value1 averages 120, 0 and 126 give (120 + 126) / 2 =
                // 123.
                if (oneDayDatas[50] != 0 && oneDayDatas[51] != 0) {
                    sumCount++;
                    sumA += oneDayDatas[50];
                    sumB += oneDayDatas[51];
                }
            }
            datas[14] = sumCount == 0 ? 0 : sumA / sumCount;
            datas[15] = sumCount == 0 ? 0 : sumB / sumCount;

            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodPressureWeekCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getBloodPressureWeekCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }
        return datas;


    }

    /**
     * 获取1月血压缓存
     *
     * @param context
     * @return
     */
    public static int[] getBloodPressureMonthCash(Context context, String deviceMac, long time) {
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // A month is stored only when the refresh day is later than time plus one month.
        long todayTime = DateSupport.addMonth(time, 1);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }


        // The slot count follows the calendar month of time: a 30-day month gives 30 * 2 + 2 = 62
        // slots. Days are read from time onward for that many days, so a start on the first of the
        // month covers exactly that month.
        int day = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(time, "yyyy"))
                , Integer.valueOf(DateSupport.toString(time, "MM")));
        //均值+每天数据的总长度
        int[] datas = new int[day * 2 + 2];
        // The key uses the full yyyy-MM-dd of time, so different start days within the same month
        // are different entries.
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodPressureMonthCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getBloodPressureMonthCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }
        } else {
            int sumCount = 0;
            int sumA = 0;
            int sumB = 0;
            for (int i = 0; i < day; i++) {
                //获取一天详细数据
                int[] oneDayDatas = getBloodPressureDayCash(context, deviceMac, DateSupport.addDay(time, i));
                //保存当天均值
                datas[i * 2] = oneDayDatas[50];
                datas[i * 2 + 1] = oneDayDatas[51];

                if (oneDayDatas[50] != 0 && oneDayDatas[51] != 0) {
                    sumCount++;
                    sumA += oneDayDatas[50];
                    sumB += oneDayDatas[51];
                }
            }

            // The averages always sit in the last two slots, whatever the month length;
            // getBloodPressureYearCash reads them by offset from the end.
            datas[datas.length - 2] = sumCount == 0 ? 0 : sumA / sumCount;
            datas[datas.length - 1] = sumCount == 0 ? 0 : sumB / sumCount;

            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodPressureMonthCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getBloodPressureMonthCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }
        return datas;


    }

    /**
     * 获取1年血压缓存
     *
     * @param context
     * @return
     */
    public static int[] getBloodPressureYearCash(Context context, String deviceMac, long time) {
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // A year is stored only when the refresh day is later than time plus twelve months.
        long todayTime = DateSupport.addMonth(time, 12);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }


        // Layout: month i at 2i and 2i+1 (that month's two averages), then 24 and 25 for the year
        // averages.
        int[] datas = new int[26];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodPressureYearCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getBloodPressureYearCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }
        } else {
            int sumCount = 0;
            int sumA = 0;
            int sumB = 0;
            // Twelve months from time, each through getBloodPressureMonthCash, which reads every
            // day in turn. An uncached year with no stored months therefore runs about 365 day
            // computations.
            for (int i = 0; i < 12; i++) {
                //获取一月详细数据
                int[] oneDayDatas = getBloodPressureMonthCash(context, deviceMac, DateSupport.addMonth(time, i));
                //保存当月均值
                datas[i * 2] = oneDayDatas[oneDayDatas.length - 2];
                datas[i * 2 + 1] = oneDayDatas[oneDayDatas.length - 1];
                // Month averages are taken as they are, so the year value is an average of month
                // averages. Each counted month weighs the same, however many days had readings.
                if (oneDayDatas[oneDayDatas.length - 2] != 0 && oneDayDatas[oneDayDatas.length - 1] != 0) {
                    sumCount++;
                    sumA += oneDayDatas[oneDayDatas.length - 2];
                    sumB += oneDayDatas[oneDayDatas.length - 1];
                }

            }
            datas[24] = sumCount == 0 ? 0 : sumA / sumCount;
            datas[25] = sumCount == 0 ? 0 : sumB / sumCount;

            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodPressureYearCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getBloodPressureYearCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }
        return datas;


    }


    /**
     * 获取血氧1天缓存
     *
     * @param context
     * @return
     */
    public static int[] getBloodOxygenDayCash(Context context, String deviceMac, long time) {
        // Same day refresh rule: store only when the truncated last refresh day is after time plus
        // one day.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addDay(time, 1);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }

        //0-23下标位置：每小时为1单位，24：0，25：最大值，26：最小值，27：均值
        int[] datas = new int[28];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodOxygenDayCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getBloodOxygenDayCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }

        } else {
            //获取血氧
            List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateListByOneDay("血氧", time);
            //key = 年月日时
            Map<String, DeviceOtherDataModel> reDatas = new HashMap<>();
            // Both start at -1, meaning no positive reading yet; any value still negative after
            // the loop is written as 0.
            int min = -1;
            int max = -1;
            int sumCount = 0;
            int sumA = 0;
            for (DeviceOtherDataModel model : list) {
                // As in the pressure view, only records of the "历史运动数据" type fill hourly slots,
                // and the last one per hour wins. Every positive value1, of any type, feeds the
                // summary slots.
                if (model.getDataType().equals("历史运动数据"))
                    reDatas.put(DateSupport.toString(model.getTimestamp(), "yyyy-MM-dd HH:00"), model);
                //均值、最大最小值
                if (model.getValue1() > 0) {
                    // Trace for readings 95, 98, 97: the first stores 95 in both; 98 replaces the
                    // value bound for slot 25, because it is larger, but not the one for slot 26;
                    // 97 replaces neither. Result: slot 25 = 98, slot 26 = 95, slot 27 = 290 / 3 =
                    // 96.
                    if (min == -1 || model.getValue1() > min) min = (int) model.getValue1();
                    if (max == -1 || model.getValue1() < max) max = (int) model.getValue1();
                    sumCount++;
                    sumA += model.getValue1();
                }
            }

            //处理24小时数据
            for (int i = 0; i < 25; i++) {
                // Hour i fills slot i with value1 of that hour's record; the extra i == 24 pass
                // only writes 0 to slot 24.
                if (i == 24) {
                    datas[24] = 0;
                } else {
                    DeviceOtherDataModel model = reDatas.get(String.format("%s %02d:00", timeStr, i));
                    datas[i] = model == null ? 0 : (int) model.getValue1();
                }
            }
            //最大、最小、平均
            datas[25] = min < 0 ? 0 : min;
            datas[26] = max < 0 ? 0 : max;
            // Truncated mean of every positive value1. With no positive readings, all three
            // summary slots are 0.
            datas[27] = sumCount == 0 ? 0 : sumA / sumCount;

            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodOxygenDayCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getBloodOxygenDayCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }

        return datas;

    }

    /**
     * 获取7天血氧缓存
     *
     * @param context
     * @return
     */
    public static int[] getBloodOxygenWeekCash(Context context, String deviceMac, long time, long time2) {
        // Refresh measured from time2, as in the pressure week view.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addDay(time2, 1);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }


        // Layout: day i at 2i (its largest reading) and 2i+1 (its smallest), then 14 the week's
        // largest, 15 the smallest, 16 the mean of daily means.
        int[] datas = new int[17];
        String timeStr = String.format("%s-%s"
                , DateSupport.toString(time, "yyyy-MM-dd")
                , DateSupport.toString(time2, "yyyy-MM-dd"));
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodOxygenWeekCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getBloodOxygenWeekCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }

        } else {
            // Same -1 markers as the day view, now applied to the daily summary slots.
            int min = -1;
            int max = -1;
            int sumCount = 0;
            int sumA = 0;
            for (int i = 0; i < 7; i++) {
                //获取一天详细数据
                int[] oneDayDatas = getBloodOxygenDayCash(context, deviceMac, DateSupport.addDay(time, i));
                //保存当天最大最小
                datas[i * 2] = oneDayDatas[25];
                datas[i * 2 + 1] = oneDayDatas[26];
                // A day counts only when its mean slot 27 is non-zero. Its slot 25 then competes
                // for slot 14 and its slot 26 for slot 15: days with 98/95 and 97/92 give 14 = 98
                // and 15 = 92.
                if (oneDayDatas[27] != 0) {
                    if (min == -1 || oneDayDatas[25] > min) min = oneDayDatas[25];
                    if (max == -1 || oneDayDatas[26] < max) max = oneDayDatas[26];
                    sumCount++;
                    sumA += oneDayDatas[27];
                }

            }
            //最大、最小、平均
            datas[14] = min < 0 ? 0 : min;
            datas[15] = max < 0 ? 0 : max;
            // Mean of daily means, not of all readings, so a day with one reading weighs as much
            // as a day with many.
            datas[16] = sumCount == 0 ? 0 : sumA / sumCount;
            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodOxygenWeekCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getBloodOxygenWeekCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }
        return datas;


    }

    /**
     * 获取1月血氧缓存
     *
     * @param context
     * @return
     */
    public static int[] getBloodOxygenMonthCash(Context context, String deviceMac, long time) {
        // Stored only when the refresh day is after time plus one month.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addMonth(time, 1);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }

        //最大、最小、平均 + 每天最大最小*月总天数
        int day = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(time, "yyyy"))
                , Integer.valueOf(DateSupport.toString(time, "MM")));
        // Two slots per calendar day plus three summaries: a 31-day month gives 65 slots, with the
        // summaries at 62, 63 and 64.
        int[] datas = new int[day * 2 + 3];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodOxygenMonthCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getBloodOxygenMonthCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }
        } else {
            int min = -1;
            int max = -1;
            int sumCount = 0;
            int sumA = 0;
            // Reads each day from time through getBloodOxygenDayCash, applying the same per-day
            // rule as the week view.
            for (int i = 0; i < day; i++) {
                //获取一天详细数据
                int[] oneDayDatas = getBloodOxygenDayCash(context, deviceMac, DateSupport.addDay(time, i));
                //保存当天最大最小
                datas[i * 2] = oneDayDatas[25];
                datas[i * 2 + 1] = oneDayDatas[26];
                if (oneDayDatas[27] != 0) {
                    if (min == -1 || oneDayDatas[25] > min) min = oneDayDatas[25];
                    if (max == -1 || oneDayDatas[26] < max) max = oneDayDatas[26];
                    sumCount++;
                    sumA += oneDayDatas[27];
                }
            }
            //最大、最小、平均
            datas[datas.length - 3] = min < 0 ? 0 : min;
            // The last three slots keep the week's order (largest, smallest, mean), and
            // getBloodOxygenYearCash reads them by offset from the end.
            datas[datas.length - 2] = max < 0 ? 0 : max;
            datas[datas.length - 1] = sumCount == 0 ? 0 : sumA / sumCount;
            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodOxygenMonthCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getBloodOxygenMonthCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }
        return datas;


    }

    /**
     * 获取1年血氧缓存
     *
     * @param context
     * @return
     */
    public static int[] getBloodOxygenYearCash(Context context, String deviceMac, long time) {
        // Stored only when the refresh day is after time plus twelve months.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addMonth(time, 12);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }

        // Layout: month i at 2i and 2i+1 (its largest and smallest), then 24 largest, 25 smallest,
        // 26 mean of monthly means.
        int[] datas = new int[27];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasBloodOxygenYearCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getBloodOxygenYearCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }
        } else {
            int min = -1;
            int max = -1;
            int sumCount = 0;
            int sumA = 0;
            // Each month array's length depends on the month, so its summaries are read as
            // length-3, length-2 and length-1 rather than at fixed indexes.
            for (int i = 0; i < 12; i++) {
                //获取一月详细数据
                int[] oneDayDatas = getBloodOxygenMonthCash(context, deviceMac, DateSupport.addMonth(time, i));
                //保存当月最大最小
                datas[i * 2] = oneDayDatas[oneDayDatas.length - 3];
                datas[i * 2 + 1] = oneDayDatas[oneDayDatas.length - 2];
                // Months whose mean is 0 are left out of all three year summaries.
                if (oneDayDatas[oneDayDatas.length - 1] != 0) {
                    if (min == -1 || oneDayDatas[oneDayDatas.length - 3] > min)
                        min = oneDayDatas[oneDayDatas.length - 3];
                    if (max == -1 || oneDayDatas[oneDayDatas.length - 2] < max)
                        max = oneDayDatas[oneDayDatas.length - 2];
                    sumCount++;
                    sumA += oneDayDatas[oneDayDatas.length - 1];
                }
            }
            //最大、最小、平均
            datas[24] = min < 0 ? 0 : min;
            datas[25] = max < 0 ? 0 : max;
            datas[26] = sumCount == 0 ? 0 : sumA / sumCount;
            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasBloodOxygenYearCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getBloodOxygenYearCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }
        return datas;


    }


    /**
     * 获取心率1天缓存
     *
     * @param context
     * @return
     */
    public static int[] getHeartDayCash(Context context, String deviceMac, long time) {
        // Refresh rule identical to the other day views.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addDay(time, 1);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }

        //0-23下标位置：每小时为1单位，24：0，25：最大值，26：最小值，27：均值
        int[] datas = new int[28];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasHeartDayCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getHeartDayCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }

        } else {
            //获取心率
            List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateListByOneDay("心率", time);
            //key = 年月日时
            Map<String, DeviceOtherDataModel> reDatas = new HashMap<>();
            // The -1 markers mean no positive reading yet. The comparisons match the oxygen day
            // view, so slot 25 ends with the day's highest heart rate and slot 26 with its lowest.
            int min = -1;
            int max = -1;
            int sumCount = 0;
            int sumA = 0;
            for (DeviceOtherDataModel model : list) {
                // Only this record type fills hours. Readings of any type with value1 above 0
                // enter the summary, so a zero reading never becomes the lowest value.
                if (model.getDataType().equals("历史运动数据"))
                    reDatas.put(DateSupport.toString(model.getTimestamp(), "yyyy-MM-dd HH:00"), model);
                //均值、最大最小值
                if (model.getValue1() > 0) {
                    // Rates 60, 72 and 66 give slot 25 = 72, slot 26 = 60 and slot 27 = 198 / 3 =
                    // 66.
                    if (min == -1 || model.getValue1() > min) min = (int) model.getValue1();
                    if (max == -1 || model.getValue1() < max) max = (int) model.getValue1();
                    sumCount++;
                    sumA += model.getValue1();
                }
            }

            //处理24小时数据
            for (int i = 0; i < 25; i++) {
                if (i == 24) {
                    datas[24] = 0;
                } else {
                    DeviceOtherDataModel model = reDatas.get(String.format("%s %02d:00", timeStr, i));
                    datas[i] = model == null ? 0 : (int) model.getValue1();
                }
            }
            //最大、最小、平均
            datas[25] = min < 0 ? 0 : min;
            datas[26] = max < 0 ? 0 : max;
            // The summaries are built from the whole record list, not only from the records placed
            // in hourly slots.
            datas[27] = sumCount == 0 ? 0 : sumA / sumCount;

            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasHeartDayCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getHeartDayCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }
        return datas;

    }

    /**
     * 获取7天心率缓存
     *
     * @param context
     * @return
     */
    public static int[] getHeartWeekCash(Context context, String deviceMac, long time, long time2) {
        // Refresh measured from time2, while the seven days themselves always start at time.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addDay(time2, 1);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }


        // Same 17-slot layout as the oxygen week view: daily highest/lowest pairs, then 14
        // highest, 15 lowest, 16 mean of daily means.
        int[] datas = new int[17];
        String timeStr = String.format("%s-%s"
                , DateSupport.toString(time, "yyyy-MM-dd")
                , DateSupport.toString(time2, "yyyy-MM-dd"));
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasHeartWeekCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getHeartWeekCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }

        } else {
            int min = -1;
            int max = -1;
            int sumCount = 0;
            int sumA = 0;
            for (int i = 0; i < 7; i++) {
                //获取一天详细数据
                int[] oneDayDatas = getHeartDayCash(context, deviceMac, DateSupport.addDay(time, i));
                //保存当天最大最小
                datas[i * 2] = oneDayDatas[25];
                datas[i * 2 + 1] = oneDayDatas[26];
                // Days with no positive reading have a zero slot 27 and are skipped; their zero
                // pair still fills the chart slots but does not reach slots 14 to 16.
                if (oneDayDatas[27] != 0) {
                    if (min == -1 || oneDayDatas[25] > min) min = oneDayDatas[25];
                    if (max == -1 || oneDayDatas[26] < max) max = oneDayDatas[26];
                    sumCount++;
                    sumA += oneDayDatas[27];
                }

            }
            //最大、最小、平均
            datas[14] = min < 0 ? 0 : min;
            datas[15] = max < 0 ? 0 : max;
            datas[16] = sumCount == 0 ? 0 : sumA / sumCount;
            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasHeartWeekCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getHeartWeekCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }
        return datas;


    }

    /**
     * 获取1月心率缓存
     *
     * @param context
     * @return
     */
    public static int[] getHeartMonthCash(Context context, String deviceMac, long time) {
        // Stored only when the refresh day is after time plus one month.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addMonth(time, 1);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }

        //最大、最小、平均 + 每天最大最小*月总天数
        int day = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(time, "yyyy"))
                , Integer.valueOf(DateSupport.toString(time, "MM")));
        // day * 2 + 3 slots, e.g. 28 days give 59, with the summaries in the last three.
        int[] datas = new int[day * 2 + 3];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasHeartMonthCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getHeartMonthCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }
        } else {
            int min = -1;
            int max = -1;
            int sumCount = 0;
            int sumA = 0;
            for (int i = 0; i < day; i++) {
                //获取一天详细数据
                int[] oneDayDatas = getHeartDayCash(context, deviceMac, DateSupport.addDay(time, i));
                //保存当天最大最小
                datas[i * 2] = oneDayDatas[25];
                datas[i * 2 + 1] = oneDayDatas[26];
                // Same per-day rule as the week view. An uncached month runs one day computation
                // per calendar day.
                if (oneDayDatas[27] != 0) {
                    if (min == -1 || oneDayDatas[25] > min) min = oneDayDatas[25];
                    if (max == -1 || oneDayDatas[26] < max) max = oneDayDatas[26];
                    sumCount++;
                    sumA += oneDayDatas[27];
                }
            }
            //最大、最小、平均
            datas[datas.length - 3] = min < 0 ? 0 : min;
            datas[datas.length - 2] = max < 0 ? 0 : max;
            datas[datas.length - 1] = sumCount == 0 ? 0 : sumA / sumCount;
            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasHeartMonthCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getHeartMonthCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }
        return datas;


    }

    /**
     * 获取1年心率缓存
     *
     * @param context
     * @return
     */
    public static int[] getHeartYearCash(Context context, String deviceMac, long time) {
        // Stored only when the refresh day is after time plus twelve months.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addMonth(time, 12);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }

        // Layout as in the oxygen year: monthly pairs at 2i and 2i+1, summaries at 24 to 26.
        int[] datas = new int[27];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasHeartYearCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getHeartYearCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }
        } else {
            int min = -1;
            int max = -1;
            int sumCount = 0;
            int sumA = 0;
            for (int i = 0; i < 12; i++) {
                //获取一月详细数据
                int[] oneDayDatas = getHeartMonthCash(context, deviceMac, DateSupport.addMonth(time, i));
                //保存当月最大最小
                datas[i * 2] = oneDayDatas[oneDayDatas.length - 3];
                datas[i * 2 + 1] = oneDayDatas[oneDayDatas.length - 2];
                // The monthly summary is read from the end of each month array, since its length
                // depends on the month; months with a zero mean are skipped.
                if (oneDayDatas[oneDayDatas.length - 1] != 0) {
                    if (min == -1 || oneDayDatas[oneDayDatas.length - 3] > min)
                        min = oneDayDatas[oneDayDatas.length - 3];
                    if (max == -1 || oneDayDatas[oneDayDatas.length - 2] < max)
                        max = oneDayDatas[oneDayDatas.length - 2];
                    sumCount++;
                    sumA += oneDayDatas[oneDayDatas.length - 1];
                }
            }
            //最大、最小、平均
            datas[24] = min < 0 ? 0 : min;
            datas[25] = max < 0 ? 0 : max;
            datas[26] = sumCount == 0 ? 0 : sumA / sumCount;
            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasHeartYearCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getHeartYearCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }
        return datas;


    }



    /**
     * 获取疲劳1天缓存
     *
     * @param context
     * @return
     */
    public static int[] getFatigueDayCash(Context context, String deviceMac, long time) {
        // Same day pattern as heart rate, fed from the fatigue records.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addDay(time, 1);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }

        //0-23下标位置：每小时为1单位，24：0，25：最大值，26：最小值，27：均值
        int[] datas = new int[28];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasFatigueDayCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getFatigueDayCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }

        } else {
            //获取疲劳度
            List<DeviceOtherDataModel> list = DeviceOtherDataDao.getDateListByOneDay("疲劳度", time);
            //key = 年月日时
            Map<String, DeviceOtherDataModel> reDatas = new HashMap<>();
            // Only positive readings feed the summaries, and the comparisons put the largest in
            // slot 25 and the smallest in slot 26. Values 30, 55 and 42 give 55, 30 and 127 / 3 =
            // 42.
            int min = -1;
            int max = -1;
            int sumCount = 0;
            int sumA = 0;
            for (DeviceOtherDataModel model : list) {
                if (model.getDataType().equals("历史运动数据"))
                    reDatas.put(DateSupport.toString(model.getTimestamp(), "yyyy-MM-dd HH:00"), model);
                //均值、最大最小值
                if (model.getValue1() > 0) {
                    if (min == -1 || model.getValue1() > min) min = (int) model.getValue1();
                    if (max == -1 || model.getValue1() < max) max = (int) model.getValue1();
                    sumCount++;
                    sumA += model.getValue1();
                }
            }

            //处理24小时数据
            for (int i = 0; i < 25; i++) {
                if (i == 24) {
                    datas[24] = 0;
                } else {
                    DeviceOtherDataModel model = reDatas.get(String.format("%s %02d:00", timeStr, i));
                    datas[i] = model == null ? 0 : (int) model.getValue1();
                }
            }
            //最大、最小、平均
            datas[25] = min < 0 ? 0 : min;
            datas[26] = max < 0 ? 0 : max;
            datas[27] = sumCount == 0 ? 0 : sumA / sumCount;

            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasFatigueDayCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getFatigueDayCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }
        return datas;

    }

    /**
     * 获取7天疲劳缓存
     *
     * @param context
     * @return
     */
    public static int[] getFatigueWeekCash(Context context, String deviceMac, long time, long time2) {
        // Refresh measured from time2; the days start at time.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addDay(time2, 1);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }


        int[] datas = new int[17];
        String timeStr = String.format("%s-%s"
                , DateSupport.toString(time, "yyyy-MM-dd")
                , DateSupport.toString(time2, "yyyy-MM-dd"));
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasFatigueWeekCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getFatigueWeekCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }

        } else {
            int min = -1;
            int max = -1;
            int sumCount = 0;
            int sumA = 0;
            for (int i = 0; i < 7; i++) {
                //获取一天详细数据
                int[] oneDayDatas = getFatigueDayCash(context, deviceMac, DateSupport.addDay(time, i));
                //保存当天最大最小
                datas[i * 2] = oneDayDatas[25];
                datas[i * 2 + 1] = oneDayDatas[26];
                // A day counts toward the week summaries only when its mean slot 27 is non-zero.
                if (oneDayDatas[27] != 0) {
                    if (min == -1 || oneDayDatas[25] > min) min = oneDayDatas[25];
                    if (max == -1 || oneDayDatas[26] < max) max = oneDayDatas[26];
                    sumCount++;
                    sumA += oneDayDatas[27];
                }

            }
            //最大、最小、平均
            datas[14] = min < 0 ? 0 : min;
            datas[15] = max < 0 ? 0 : max;
            datas[16] = sumCount == 0 ? 0 : sumA / sumCount;
            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasFatigueWeekCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getFatigueWeekCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }
        return datas;


    }

    /**
     * 获取1月疲劳缓存
     *
     * @param context
     * @return
     */
    public static int[] getFatigueMonthCash(Context context, String deviceMac, long time) {
        // Stored only when the refresh day is after time plus one month.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addMonth(time, 1);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }

        //最大、最小、平均 + 每天最大最小*月总天数
        int day = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(time, "yyyy"))
                , Integer.valueOf(DateSupport.toString(time, "MM")));
        // Two slots per calendar day plus three summaries at the end, read back by
        // getFatigueYearCash by offset.
        int[] datas = new int[day * 2 + 3];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasFatigueMonthCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getFatigueMonthCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }
        } else {
            int min = -1;
            int max = -1;
            int sumCount = 0;
            int sumA = 0;
            for (int i = 0; i < day; i++) {
                //获取一天详细数据
                int[] oneDayDatas = getFatigueDayCash(context, deviceMac, DateSupport.addDay(time, i));
                //保存当天最大最小
                datas[i * 2] = oneDayDatas[25];
                datas[i * 2 + 1] = oneDayDatas[26];
                if (oneDayDatas[27] != 0) {
                    if (min == -1 || oneDayDatas[25] > min) min = oneDayDatas[25];
                    if (max == -1 || oneDayDatas[26] < max) max = oneDayDatas[26];
                    sumCount++;
                    sumA += oneDayDatas[27];
                }
            }
            //最大、最小、平均
            datas[datas.length - 3] = min < 0 ? 0 : min;
            datas[datas.length - 2] = max < 0 ? 0 : max;
            datas[datas.length - 1] = sumCount == 0 ? 0 : sumA / sumCount;
            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasFatigueMonthCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getFatigueMonthCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }
        return datas;


    }

    /**
     * 获取1年疲劳缓存
     *
     * @param context
     * @return
     */
    public static int[] getFatigueYearCash(Context context, String deviceMac, long time) {
        // Stored only when the refresh day is after time plus twelve months.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addMonth(time, 12);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }

        // Monthly pairs at 2i and 2i+1, summaries at 24, 25 and 26.
        int[] datas = new int[27];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasFatigueYearCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getFatigueYearCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }
        } else {
            int min = -1;
            int max = -1;
            int sumCount = 0;
            int sumA = 0;
            for (int i = 0; i < 12; i++) {
                //获取一月详细数据
                int[] oneDayDatas = getFatigueMonthCash(context, deviceMac, DateSupport.addMonth(time, i));
                //保存当月最大最小
                datas[i * 2] = oneDayDatas[oneDayDatas.length - 3];
                datas[i * 2 + 1] = oneDayDatas[oneDayDatas.length - 2];
                // Monthly summaries are read relative to the end of each month array; months with
                // a zero mean are skipped.
                if (oneDayDatas[oneDayDatas.length - 1] != 0) {
                    if (min == -1 || oneDayDatas[oneDayDatas.length - 3] > min)
                        min = oneDayDatas[oneDayDatas.length - 3];
                    if (max == -1 || oneDayDatas[oneDayDatas.length - 2] < max)
                        max = oneDayDatas[oneDayDatas.length - 2];
                    sumCount++;
                    sumA += oneDayDatas[oneDayDatas.length - 1];
                }
            }
            //最大、最小、平均
            datas[24] = min < 0 ? 0 : min;
            datas[25] = max < 0 ? 0 : max;
            datas[26] = sumCount == 0 ? 0 : sumA / sumCount;
            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasFatigueYearCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getFatigueYearCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }
        return datas;


    }


    /**
     * 获取计步1天缓存
     *
     * @param context
     * @return
     */
    public static int[] getStepDayCash(Context context, String deviceMac, long time) {
        // Same day refresh rule as the other day views.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addDay(time, 1);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }

        //0-23下标位置：每小时为1单位，24：0，25：总步数
        int[] datas = new int[26];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasStepDayCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getStepDayCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }

        } else {
            //获取计步
            List<DeviceStepModel> list = DeviceStepDao.getDateListByOneDay(time);
            //key = 年月日时
            Map<String, DeviceStepModel> reDatas = new HashMap<>();
            // Despite the name, this holds the day's total steps from every record of any type,
            // while only records of the literal type fill hourly slots, so slot 25 can exceed the
            // sum of slots 0 to 23. A negative total, such as after int overflow, is stored as 0.
            int sumCount = 0;
            for (DeviceStepModel model : list) {
                if (model.getDataType().equals("历史运动数据"))
                    reDatas.put(DateSupport.toString(model.getTimestamp(), "yyyy-MM-dd HH:00"), model);
                //总步数
                sumCount += model.getStep();
            }

            //处理24小时数据
            for (int i = 0; i < 25; i++) {
                if (i == 24) {
                    datas[24] = 0;
                } else {
                    DeviceStepModel model = reDatas.get(String.format("%s %02d:00", timeStr, i));
                    // Hour i gets that hour's step count; hours without a record stay 0, and slot
                    // 24 is only zeroed.
                    datas[i] = model == null ? 0 : model.getStep();
                }
            }
            //总步数
            datas[25] = sumCount >= 0 ? sumCount : 0;

            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasStepDayCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getStepDayCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }
        return datas;

    }

    /**
     * 获取7天计步缓存
     *
     * @param context
     * @return
     */
    public static int[] getStepWeekCash(Context context, String deviceMac, long time, long time2) {
        // Refresh measured from time2.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addDay(time2, 1);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }


        // Layout: 0 to 6 daily totals, 7 week total, 8 average over days with steps.
        int[] datas = new int[9];
        String timeStr = String.format("%s-%s"
                , DateSupport.toString(time, "yyyy-MM-dd")
                , DateSupport.toString(time2, "yyyy-MM-dd"));
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasStepWeekCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getStepWeekCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }

        } else {
            int sumCount = 0;
            int sumA = 0;
            // Seven days from time, each through getStepDayCash and its own stored entry.
            for (int i = 0; i < 7; i++) {
                //获取一天详细数据
                int[] oneDayDatas = getStepDayCash(context, deviceMac, DateSupport.addDay(time, i));
                //保存当天总步数
                datas[i] = oneDayDatas[25];
                // Zero-step days are excluded from the average: 8000, 0 and 6000 give total 14000
                // and average 14000 / 2 = 7000.
                if (oneDayDatas[25] != 0) {
                    sumCount++;
                    sumA += oneDayDatas[25];
                }

            }
            //总步数、平均
            datas[7] = sumA >= 0 ? sumA : 0;
            // The total is clamped to 0 when negative, as in the day view.
            datas[8] = sumCount == 0 ? 0 : sumA / sumCount;
            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasStepWeekCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getStepWeekCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }
        return datas;


    }

    /**
     * 获取1月计步缓存
     *
     * @param context
     * @return
     */
    public static int[] getStepMonthCash(Context context, String deviceMac, long time) {
        // Stored only when the refresh day is after time plus one month.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addMonth(time, 1);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }

        //每天总步数*月总天数 + 总步数、平均
        int day = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(time, "yyyy"))
                , Integer.valueOf(DateSupport.toString(time, "MM")));
        // One slot per calendar day plus total and average: a 30-day month gives 32 slots, total
        // at 30 and average at 31.
        int[] datas = new int[day + 2];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasStepMonthCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getStepMonthCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }
        } else {
            int sumCount = 0;
            int sumA = 0;
            // Reads each day from time through getStepDayCash.
            for (int i = 0; i < day; i++) {
                //获取一天详细数据
                int[] oneDayDatas = getStepDayCash(context, deviceMac, DateSupport.addDay(time, i));
                //保存当天总步数
                datas[i] = oneDayDatas[25];
                if (oneDayDatas[25] != 0) {
                    sumCount++;
                    sumA += oneDayDatas[25];
                }
            }
            //总步数、平均
            datas[datas.length - 2] = sumA >= 0 ? sumA : 0;
            // Average over days with steps. getStepYearCash reads the total from the second-last
            // slot.
            datas[datas.length - 1] = sumCount == 0 ? 0 : sumA / sumCount;
            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasStepMonthCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getStepMonthCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }
        return datas;


    }

    /**
     * 获取1年计步缓存
     *
     * @param context
     * @return
     */
    public static int[] getStepYearCash(Context context, String deviceMac, long time) {
        // Stored only when the refresh day is after time plus twelve months.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addMonth(time, 12);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }


        // Layout: 0 to 11 monthly totals, 12 year total, 13 average over months with steps.
        int[] datas = new int[14];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasStepYearCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getStepYearCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }
        } else {
            int sumCount = 0;
            int sumA = 0;
            for (int i = 0; i < 12; i++) {
                //获取一月详细数据
                int[] oneDayDatas = getStepMonthCash(context, deviceMac, DateSupport.addMonth(time, i));
                //保存当月总步数
                datas[i] = oneDayDatas[oneDayDatas.length - 2];
                // Uses each month's total, not its average, so slot 13 is the average monthly
                // total over months with a non-zero total.
                if (oneDayDatas[oneDayDatas.length - 2] != 0) {
                    sumCount++;
                    sumA += oneDayDatas[oneDayDatas.length - 2];
                }
            }
            //总步数、平均
            datas[12] = sumA >= 0 ? sumA : 0;
            datas[13] = sumCount == 0 ? 0 : sumA / sumCount;
            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasStepYearCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getStepYearCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }

        }
        return datas;


    }


    /**
     * 获取睡眠1天缓存
     *
     * @param context
     * @return
     */
    public static SleepDayModel getSleepDayCash(Context context, String deviceMac, long time) {
        // Same day refresh rule, but the stored entry is a whole SleepDayModel serialised by Gson
        // rather than an int array.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addDay(time, 1);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }

        // Starts as an empty model, which is what is returned when a stored entry fails to parse.
        SleepDayModel sleep = new SleepDayModel();
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasSleepDayCachKey(deviceMac, timeStr))) {
            try {
                // Parse errors are swallowed and leave the empty model from above.
                sleep = new Gson().fromJson(PreferencesUtils.getString(context, DeviceKeyInfo.getSleepDayCachKey(deviceMac, timeStr)), SleepDayModel.class);
            } catch (Exception e) {
            }

        } else {
            //获取睡眠数据
            List<DeviceSleepModel> list = DeviceSleepDao.getDateListByOneDay(time);
            // sleepList collects chart segments in order, each with a kind in other (1, 2 or 3)
            // and a length in minutes in x. duration sums type 1 durations; startTime is the first
            // type 1 timestamp and endTime the end of the last one.
            List<BaseChartModel> sleepList = new ArrayList<>();
            int duration = 0;
            DeviceSleepModel lastDeviceSleepModel = null;
            long lastEndTime = 0;

            long startTime = 0;
            long endTime = 0;
            // Differences below are taken between consecutive records as the DAO returns them, so
            // they come out positive only when the list is in time order.
            for (DeviceSleepModel deviceSleepModel : list) {
                switch (deviceSleepModel.getDataType()) {
                    // Type 1 records are the outer sleep blocks: a start timestamp and a duration
                    // in minutes, turned into milliseconds with * 60 * 1000.
                    case 1:
                        if (startTime == 0) startTime = deviceSleepModel.getTimestamp();
                        endTime = deviceSleepModel.getTimestamp() + deviceSleepModel.getDuration() * 60 * 1000;

                        // When a block follows an earlier one, the earlier block is closed first.
                        // A kind 2 segment covers its part after its last type 2 record (all of it
                        // when it had none), then a kind 3 segment covers the gap to this block's
                        // start.
                        if (lastDeviceSleepModel != null) {//之前存在睡眠
                            //之前睡眠实际到苏醒的时间
                            long lastSleepEndTimeToWake = lastDeviceSleepModel.getTimestamp() + lastDeviceSleepModel.getDuration() * 60 * 1000;

                            long lastSleepEndTime = lastEndTime;
                            //转换成分钟，并保存数据
                            long sleepTimeMin = (lastSleepEndTimeToWake - lastSleepEndTime) / 60000;
                            BaseChartModel chartModel = new BaseChartModel();
                            chartModel.setOther(2);
                            chartModel.setX(sleepTimeMin);
                            sleepList.add(chartModel);

                            long thisSleepStartTime = deviceSleepModel.getTimestamp();
                            // A block ending at minute 300 and the next starting at minute 330
                            // give a 30-minute kind 3 segment. lastEndTime then becomes this
                            // block's start, so the first type 2 record inside it is measured from
                            // there.
                            long awakeTimem = (thisSleepStartTime - lastSleepEndTimeToWake) / 60000;

                            BaseChartModel awakeModel = new BaseChartModel();
                            awakeModel.setOther(3);
                            awakeModel.setX(awakeTimem);
                            sleepList.add(awakeModel);
                        }
                        //睡眠开始时间
                        lastEndTime = deviceSleepModel.getTimestamp();
                        //当前睡眠时长
                        duration += deviceSleepModel.getDuration();
                        //上一段睡眠数据
                        lastDeviceSleepModel = deviceSleepModel;
                        break;
                    case 2:
                        // A type 2 record before any block is ignored; continue here moves to the
                        // next record of the for loop.
                        if (lastDeviceSleepModel == null) continue;
                        //计算和上一时间点的时间差
                        long sleepWaitTime = (deviceSleepModel.getTimestamp() - lastEndTime) / 60000;
                        // Type 2 records lie inside the current block. The time since lastEndTime
                        // (the block start or the end of the previous type 2 record) becomes a
                        // kind 2 segment and the record's own duration a kind 1 segment;
                        // lastEndTime then moves to the record's end.
                        BaseChartModel chartModel = new BaseChartModel();
                        chartModel.setOther(2);
                        chartModel.setX(sleepWaitTime);
                        sleepList.add(chartModel);

                        //保存真正的睡眠
                        chartModel = new BaseChartModel();
                        chartModel.setOther(1);
                        chartModel.setX(deviceSleepModel.getDuration());
                        sleepList.add(chartModel);

                        //睡眠结束时间
                        lastEndTime = deviceSleepModel.getTimestamp() + deviceSleepModel.getDuration() * 60 * 1000;

                        break;
                }
            }

            // Closes the final block as a following block would, but with no kind 3 gap. Trace: a
            // block at minute 0 lasting 480 with one type 2 record at minute 60 lasting 60 gives
            // kind 2 x=60, kind 1 x=60, then here kind 2 x=480-120=360, so the segments add up to
            // the block's 480 minutes.
            if (lastDeviceSleepModel != null) {
                long lastSleepEndTimeToWake = lastDeviceSleepModel.getTimestamp() + lastDeviceSleepModel.getDuration() * 60 * 1000;
                long lastSleepEndTime = lastEndTime;
                long sleepWaitTime = (lastSleepEndTimeToWake - lastSleepEndTime) / 60000;
                BaseChartModel chartModel = new BaseChartModel();
                chartModel.setOther(2);
                chartModel.setX(sleepWaitTime);
                sleepList.add(chartModel);
            }

            // The three zero arguments are passed as they are; duration is the sum of block
            // durations only, with gaps between blocks not included.
            sleep = new SleepDayModel(sleepList, duration, 0, 0, 0, startTime, endTime);

            //保存缓存
            if (refreshData) {
                // Stored as Gson JSON of the whole model, which the read branch above parses back
                // into SleepDayModel.
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasSleepDayCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getSleepDayCachKey(deviceMac, timeStr), new Gson().toJson(sleep));
            }

        }
        return sleep;

    }

    /**
     * 获取7天睡眠缓存
     * 0-20：每天深睡、浅睡、清醒
     * 21-24：平均时长、平均深睡、平均浅睡、平均清醒
     *
     * @param context
     * @return
     */
    public static int[] getSleepWeekCash(Context context, String deviceMac, long time, long time2) {
        // Refresh measured from time2.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addDay(time2, 1);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }

        int[] datas = new int[25];
        String timeStr = String.format("%s-%s"
                , DateSupport.toString(time, "yyyy-MM-dd")
                , DateSupport.toString(time2, "yyyy-MM-dd"));
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasSleepWeekCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getSleepWeekCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }
        } else {
            int sumDayCount = 0;
            int sum = 0;
            int sumDeep = 0;
            int sumShallow = 0;
            int sumSober = 0;
            SleepDayModel sleepDayModel;
            // Seven days from time through getSleepDayCash; day i fills slots 3i to 3i+2 with the
            // deep, shallow and sober values the model reports.
            for (int i = 0; i < 7; i++) {
                sleepDayModel = getSleepDayCash(context, deviceMac, DateSupport.addDay(time, i));
                //保存当天
                datas[i * 3] = sleepDayModel.getDeepSleep();
                datas[i * 3 + 1] = sleepDayModel.getShallowSleep();
                datas[i * 3 + 2] = sleepDayModel.getSoberSleep();
                // Only days with non-zero duration count, and slots 21 to 24 divide by that day
                // count: durations 420 and 480 plus one empty day give 900 / 2 = 450.
                if (sleepDayModel.getDuration() != 0) {
                    sumDayCount++;
                    sum += sleepDayModel.getDuration();
                    sumDeep += sleepDayModel.getDeepSleep();
                    sumShallow += sleepDayModel.getShallowSleep();
                    sumSober += sleepDayModel.getSoberSleep();
                }
            }
            datas[21] = sumDayCount == 0 ? 0 : sum / sumDayCount;
            datas[22] = sumDayCount == 0 ? 0 : sumDeep / sumDayCount;
            datas[23] = sumDayCount == 0 ? 0 : sumShallow / sumDayCount;
            datas[24] = sumDayCount == 0 ? 0 : sumSober / sumDayCount;

            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasSleepWeekCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getSleepWeekCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }
        }
        return datas;

    }


    /**
     * 获取1月睡眠缓存
     *
     * @param context
     * @return
     */
    public static int[] getSleepMonthCash(Context context, String deviceMac, long time) {
        // Stored only when the refresh day is after time plus one month.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addMonth(time, 1);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }

        int day = DateSupport.getDaysOfMonth(Integer.valueOf(DateSupport.toString(time, "yyyy"))
                , Integer.valueOf(DateSupport.toString(time, "MM")));
        // Three slots per calendar day plus four averages: a 30-day month gives 94 slots, with the
        // averages at 90 to 93.
        int[] datas = new int[day * 3 + 4];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasSleepMonthCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getSleepMonthCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }
        } else {
            int sumDayCount = 0;
            int sum = 0;
            int sumDeep = 0;
            int sumShallow = 0;
            int sumSober = 0;
            SleepDayModel sleepDayModel;
            // Reads each calendar day from time; a day counts under the same non-zero duration
            // rule as the week view.
            for (int i = 0; i < day; i++) {
                sleepDayModel = getSleepDayCash(context, deviceMac, DateSupport.addDay(time, i));
                //保存当天
                datas[i * 3] = sleepDayModel.getDeepSleep();
                datas[i * 3 + 1] = sleepDayModel.getShallowSleep();
                datas[i * 3 + 2] = sleepDayModel.getSoberSleep();
                if (sleepDayModel.getDuration() != 0) {
                    sumDayCount++;
                    sum += sleepDayModel.getDuration();
                    sumDeep += sleepDayModel.getDeepSleep();
                    sumShallow += sleepDayModel.getShallowSleep();
                    sumSober += sleepDayModel.getSoberSleep();
                }
            }
            // The four averages always end the array in the order duration, deep, shallow, sober;
            // getSleepYearCash reads them by offset from the end.
            datas[datas.length - 4] = sumDayCount == 0 ? 0 : sum / sumDayCount;
            datas[datas.length - 3] = sumDayCount == 0 ? 0 : sumDeep / sumDayCount;
            datas[datas.length - 2] = sumDayCount == 0 ? 0 : sumShallow / sumDayCount;
            datas[datas.length - 1] = sumDayCount == 0 ? 0 : sumSober / sumDayCount;

            //保存缓存
            if (refreshData) {
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasSleepMonthCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getSleepMonthCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }
        }
        return datas;
    }

    /**
     * 获取1年睡眠缓存
     *
     * @param context
     * @return
     */
    public static int[] getSleepYearCash(Context context, String deviceMac, long time) {
        // Stored only when the refresh day is after time plus twelve months.
        boolean refreshData = false;
        //判断是否要重新刷新数据
        long lastRefreshMillis = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(deviceMac), DateSupport.addDay(new Date().getTime(), -7));
        long lastRefreshTime = DateSupport.String2Data(DateSupport.toString(lastRefreshMillis, "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        long todayTime = DateSupport.addMonth(time, 12);
        if (lastRefreshTime > todayTime) {
            refreshData = true;
        }

        // Layout: month i at 3i to 3i+2 (its average deep, shallow and sober), then 36 to 39 the
        // averages of those over months with a non-zero average duration.
        int[] datas = new int[40];
        String timeStr = DateSupport.toString(time, "yyyy-MM-dd");
        if (PreferencesUtils.getBoolean(context, DeviceKeyInfo.getHasSleepYearCachKey(deviceMac, timeStr))) {
            try {
                JSONArray dataJson = new JSONArray(PreferencesUtils.getString(context, DeviceKeyInfo.getSleepYearCachKey(deviceMac, timeStr)));
                for (int i = 0, n = dataJson.length(); i < n; i++) {
                    datas[i] = dataJson.getInt(i);
                }
            } catch (Exception e) {
                for (int i = 0; i < datas.length; i++) datas[i] = 0;
            }
        } else {
            int sumDayCount = 0;
            int sum = 0;
            int sumDeep = 0;
            int sumShallow = 0;
            int sumSober = 0;
            int[] sleepDayModel;
            for (int i = 0; i < 12; i++) {
                // Month arrays differ in length, so their averages are read from the end: length-4
                // duration, then deep, shallow and sober.
                sleepDayModel = getSleepMonthCash(context, deviceMac, DateSupport.addMonth(time, i));
                //保存当月均值
                datas[i * 3] = sleepDayModel[sleepDayModel.length - 3];
                datas[i * 3 + 1] = sleepDayModel[sleepDayModel.length - 2];
                datas[i * 3 + 2] = sleepDayModel[sleepDayModel.length - 1];
                // A month whose average duration is 0 had no counted days and is left out of every
                // year average.
                if (sleepDayModel[sleepDayModel.length - 4] != 0) {
                    sumDayCount++;
                    sum += sleepDayModel[sleepDayModel.length - 4];
                    sumDeep += sleepDayModel[sleepDayModel.length - 3];
                    sumShallow += sleepDayModel[sleepDayModel.length - 2];
                    sumSober += sleepDayModel[sleepDayModel.length - 1];
                }
            }
            datas[36] = sumDayCount == 0 ? 0 : sum / sumDayCount;
            datas[37] = sumDayCount == 0 ? 0 : sumDeep / sumDayCount;
            datas[38] = sumDayCount == 0 ? 0 : sumShallow / sumDayCount;
            datas[39] = sumDayCount == 0 ? 0 : sumSober / sumDayCount;

            //保存缓存
            if (refreshData) {
                // As in every period method, flag and array are written as a pair, and the read
                // branch checks only the flag.
                PreferencesUtils.putBoolean(context, DeviceKeyInfo.getHasSleepYearCachKey(deviceMac, timeStr), true);
                PreferencesUtils.putString(context, DeviceKeyInfo.getSleepYearCachKey(deviceMac, timeStr), new Gson().toJson(datas));
            }
        }
        return datas;

    }


}
