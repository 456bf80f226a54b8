/*
 * Decodes packets from a wristband, given both as a list of integer values and as the raw byte
 * array, and turns them into stored records, EventBus events or phone actions. analyzeData is the
 * single entry point. It first branches on the header at position 0. For command frames with
 * header 171, it switches on the command at position 4 and often on a sub-command at position 5,
 * with the payload starting at position 6. The private handlers check the packet length, rebuild
 * timestamps from date fields, drop zero readings and save models through the DAO classes, and
 * many end by calling TimeOutBiz.setWake. Static fields carry state between packets, notably
 * mTimestamp, which an hourly step frame must set before the next header-0 sleep frame is logged;
 * the public media and volume helpers act on the phone's music stream through AudioManager.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;

import com.evdevan.xunoversea.mibrofit.Biz.utils.DeviceTraceUtils;
import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSleepDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.model.Event.BleDeviceBatteryEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleDeviceSnEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.ConnectClassicMacEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.DeviceTakePictureEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.GetOTAMacEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.MeasurResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.MtuEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RealTimeEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshDeviceCurrentDataEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.SendDialDataEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.SendEphEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.SendImageAnswerEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandSportModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.net.SysNet;
import com.evdevan.xunoversea.mibrofit.service.JzDeviceService;
import com.evdevan.xunoversea.mibrofit.util.AudioUtil;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.PhoneUtil;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * 手环设备数据解析控制类
 */

public class DeviceAnalyzeDataBiz {

    /**
     * Log tag used by most of the log calls in this class, through both LogUtil and
     * android.util.Log.
     */
    public static final String TAG = "FastBle";

    /**
     * Set to true by a command 0x26 frame of exactly 20 entries; nothing in this class sets it
     * back to false.
     */
    public static boolean isEcg = false;   // 标记是否在测量心电图

    /**
     * Stays null until a command 0x7b frame with at least seven entries arrives, then holds its
     * position-6 value and is overwritten by each later such frame.
     */
    public static Integer bandLangurage = null;  // 手环语言

    /**
     * Hour-aligned time of the last hourly step frame, sub-command 0x20. onTimeMeasureSleep treats
     * zero as having no hour to attach to and clears it back to zero after logging, so each step
     * frame pairs with at most one sleep frame.
     */
    private static long mTimestamp;     // 最近一次整点测量的时间戳

    /**
     * 解析手环设备返回的数据
     *
     * @param deviceMac
     * @param intArray
     */
    public static void analyzeData(String deviceMac, List<Integer> intArray,byte []bytes) {
        // Both views of the packet are needed, because branches read single values from intArray
        // and multi-byte fields from bytes, so either being absent or empty ends parsing.
        if (intArray == null || intArray.isEmpty() || bytes == null) {
            return;
        }
        // 通过，哪个包，处理哪个数据
        if (intArray.get(0) == 0) {       // 整点睡眠数据
            // Header 0 frames carry sleep totals; they are only logged when an hourly step frame
            // has set mTimestamp first.
            onTimeMeasureSleep(intArray);
            return;
        } else if (intArray.get(0) == 173) {    // 图片发送反馈
            // Five entries are required because the result sits at position 4.
            if (intArray.size() < 5) {
                return;
            }
            int styleNo = intArray.get(1);
            // Positions 2 and 3 are combined as a 16-bit value, high byte first. For example, 1
            // and 5 give 261.
            int packageNo = (intArray.get(2) << 8) | intArray.get(3);
            int result = intArray.get(4);
            LogUtil.e(TAG, "length = " + styleNo + "    index = " + packageNo + "    status = " + result);
            EventBus.getDefault().post(new SendImageAnswerEvent(styleNo, packageNo, result));
            return;
        } else if (intArray.get(0) == 176) {   // 表盘数据反馈
            // Besides five list entries, the raw array must hold bytes 2 and 3, because the index
            // is read from them as a short through CommonUtil.byte2Short rather than combined from
            // the list values.
            if (intArray.size() < 5 || bytes.length < 4) {
                return;
            }
            int length = intArray.get(1);
            byte[] b = CommonUtil.subBytes(bytes, 2, 2);
            LogUtil.e(TAG, "bytes = " + CommonUtil.bytesToHexStr(bytes) + "    b = " + CommonUtil.bytesToHexStr(b));
            // This index is a signed short built by byte2Short, unlike the int combinations the
            // 173 and 193 branches compute from the list.
            short index = CommonUtil.byte2Short(b);
            int result = intArray.get(4);
            LogUtil.e(TAG, "length = " + length + "    index = " + index + "    status = " + result);
            EventBus.getDefault().post(new SendDialDataEvent(length, index, result));
        } else if (intArray.get(0) == 193) {   // ephemeris反馈
            if (intArray.size() < 5) {
                return;
            }
            int styleNo = intArray.get(1);
            // This is the same 16-bit combination as the 173 branch: 2 and 40 give 552.
            int packageNo = (intArray.get(2) << 8) | intArray.get(3);
            int result = intArray.get(4);
            LogUtil.e(TAG, "length = " + styleNo + "    index = " + packageNo + "    status = " + result);
            EventBus.getDefault().post(new SendEphEvent(styleNo, packageNo, result));
        } else if (intArray.get(0) != 171) {
            // Any header not matched above and other than 171 ends parsing here without an event.
            return;
        }
        // 获取命令
        if (intArray.size() < 5) {
            return;
        }
        // The command sits at position 4; frames shorter than five entries were dropped just
        // above.
        int cmd = intArray.get(4);
        switch (cmd) {
            // The sub-command at position 5 selects the handler, and each handler checks the
            // length it needs for its own payload from position 6. Sub-commands not listed are
            // ignored.
            case 0x51:      // 步数、睡眠、卡路里
                if (intArray.size() < 6) {
                    break;
                }
                if (intArray.get(5) == 0x08) {          // 整10分钟测量步数、睡眠、卡路里
                    getStep_Kacl_SleepData(deviceMac, intArray);
                } else if (intArray.get(5) == 0x11) {   // 测量心率返回
                    measureHeartRate(intArray);
                } else if (intArray.get(5) == 0x12) {   // 测量血氧返回
                    measureBloodOxygen(intArray);
                } else if (intArray.get(5) == 0x13) {   // 测量体温返回
                    measureTemperature(intArray);
                } else if (intArray.get(5) == 0x14) {   // 测量血压返回
                    measureBloodPressure(intArray);
                } else if (intArray.get(5) == 0x18) {   // 测量免疫力返回
                    measureImmunity(intArray);
                } else if (intArray.get(5) == 0x20) {   // 整点测量步数、卡路里和心率、血氧
                    onTimeMeasureStep_Kacl_HeartRate_BloodOxygen(intArray, bytes);
                } else if (intArray.get(5) == 0x21) {   // 整点测量体温和免疫力
                    onTimeMeasureTemperature_Immunity(intArray);
                } else if (intArray.get(5) == 0x09) {   // 测量梅脱返回
                    // The METs handler reads two-byte values, so it receives the raw bytes instead
                    // of the list.
                    measureMett(bytes);
                }
                break;
            case 0x52:     // 睡眠记录
                // Sleep records mix list values for the date with a two-byte duration read from
                // the raw array.
                getSleep(deviceMac, intArray, bytes);
                break;
            case 0x81:     // 挂断电话
                // The call is only ended when position 6 is 1; any other value, or a frame of six
                // entries or fewer, does nothing.
                if (intArray.size() > 6 && intArray.get(6) == 1) {
                    PhoneUtil.endCall(JzApp.getContext());
                }
                break;
            case 0x82:     // 静音后继续解析经典蓝牙mac
                // The music stream is only muted when position 6 is 1, but in either case control
                // continues into the 0xA6 case, since no break follows.
                if (intArray.size() > 6 && intArray.get(6) == 1) {
                    AudioUtil.getInstance().mute();
                }
            case 0xA6:  // 手环返回获取到的蓝牙mac
                // The MAC is built from every hex token from index 8 to the end, read back to
                // front and joined with colons, so the wire order is reversed. For example, tokens
                // 11 22 33 44 55 66 at indices 8 to 13 give 66:55:44:33:22:11. A frame of eight
                // bytes or fewer gives an empty string, which is still posted.
                StringBuilder sb_mac = new StringBuilder();
                String hexMac = CommonUtil.bytesToHexStr(bytes);
                // A token index equals a byte index only if bytesToHexStr separates bytes with
                // whitespace; runs of several spaces are treated as one split.
                String[] hexMacList = hexMac.split("\\s+"); //用一个或多个空白符分割
                for (int i = hexMacList.length - 1; i >= 0; i--) {
                    Log.i(TAG, hexMacList[i]);
                    if (i > 7) {
                        sb_mac.append(hexMacList[i].toUpperCase());
                        // Index 8 is the last token appended, so no colon follows it.
                        if (i != 8) {
                            sb_mac.append(":");
                        }
                    }
                }
                String connectClassicMac = sb_mac.toString();
                LogUtil.e(TAG, "连接经典蓝牙    " + connectClassicMac);
                EventBus.getDefault().post(new ConnectClassicMacEvent(connectClassicMac));
                break;
            case 0x31:      // 单次测量、实时测量
                // One-shot readings are stored to the minute and followed by MeasurResultEvent.
                // Real-time readings are either only posted as RealTimeEvent or stored with the
                // exact current time.
                if (intArray.size() < 6) {
                    break;
                }
                switch (intArray.get(5)) {
                    case 0x09:       // 单次测量心率
                        singleHeartRate(intArray);
                        break;
                    case 0x0A:       // 实时心率
                        realTimeHeartRate(intArray);
                        break;
                    case 0x11:       // 单次测量血氧
                        singleBloodOxygen(intArray);
                        break;
                    case 0x12:       // 实时血氧
                        realTimeBloodOxygen(intArray);
                        break;
                    case 0x21:       // 单次测量血压
                        singleBloodPressure(intArray);
                        break;
                    case 0x22:       // 实时血压
                        realTimeBloodPressure(intArray);
                        break;
                    case 0x41:       // 单次测量免疫力
                        singleImmunity(intArray);
                        break;
                    case 0x81:       // 单次测量体温
                        singleTemperature(intArray);
                        break;
                }
                break;
            case 0x32:      // 一键测量
                // One frame carries heart rate, oxygen and both blood pressures, and each is saved
                // as its own record.
                onceKeyMeasure(intArray);
                break;
            case 0x91:   // 电池电量
                // The battery level is cached per device and announced through EventBus.
                getBattery(deviceMac, intArray);
                break;
            case 0x92:   // 手环版本信息
                // getBandVersionInfo reads list positions 6 to 8 and bytes 9 and 10 without checks
                // of its own, so this guard of eleven entries in both views is its precondition.
                if (intArray.size() < 11 || bytes.length < 11) {
                    break;
                }
                // The flag is cleared before deviceInfoBiz runs, so it is already off even if that
                // call throws.
                JzDeviceService.isGetBondMsgTimeOutStatus = false;
                LogUtil.e(TAG, "通知超时开关：关闭");
                JzDeviceBiz.deviceInfoBiz(getBandVersionInfo(deviceMac, intArray, bytes));
                break;
            case 0x7D:   // 搜索手机
                // Without feature 16 the request is ignored; returning ends analyzeData exactly as
                // break would, since nothing follows the switch.
                if (!JzDeviceDao.isSupport(16)) {
                    return;
                }
                findPhone(intArray);
                break;
            // Only sub-command 0x80 is parsed as a temperature, but the log line below is written
            // for any frame of six entries or more.
            case 0x86:
                // 持续的体温同步，获取的体温
                if (intArray.size() < 6) {
                    break;
                }
                int tempInt = intArray.get(5);
                if (tempInt == 0x80) {
                    realTimeTemperature(intArray);
                }
                LogUtil.e(TAG, "连续体温");
                break;
            case 0x7b:    // 手环绑定返回的手环资源语言
                if (intArray.size() < 7) {
                    break;
                }
                bandLangurage = intArray.get(6);
                LogUtil.e(TAG, "手环语言 = " + bandLangurage);
                break;
            case 0x99:    // 音乐控制
                if (intArray.size() < 7) {
                    break;
                }
                // Position 6 selects the action: 0 toggles play and pause, 1 goes to the previous
                // track and 2 to the next. Other values are only logged. The value is logged even
                // when the device lacks feature 18.
                int operate = intArray.get(6);
                Log.e(TAG, "音乐控制    " + operate);
                if (!JzDeviceDao.isSupport(18)) {
                    return;
                }
                switch (operate) {
                    case 0:
                        Log.e(TAG, "播放歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                        break;
                    case 1:
                        Log.e(TAG, "上一首歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                        break;
                    case 2:
                        Log.e(TAG, "下一首歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_NEXT);
                        break;
                }
                break;
            case 0xB7:  //运动模式3.0专用
                // Each sport-mode frame becomes one BandSportModel record tied to the device MAC.
                sportMode(deviceMac, intArray, bytes);
                break;
            case 0xC5:  // 获取激活码
                // Everything from byte 6 to the end is passed on as the verification payload; a
                // frame of exactly six bytes asks subBytes for zero bytes.
                if (bytes.length < 6) {
                    break;
                }
                byte[] verify = null;
                verify = CommonUtil.subBytes(bytes, 6, bytes.length - 6);
                SysNet ssb = new SysNet();
                ssb.getActivateCode(verify);
                break;
            case 0xC7:  // 请求激活码
                // A request is only sent when byte 6 is 1, and the length test keeps that read in
                // range.
                if (bytes.length > 6 && bytes[6] == 1) {
                    JzDeviceOrderBiz.getActivateReqCode();
                }
                break;
            case 0x9D: // 新音乐控制
                if (intArray.size() < 7) {
                    break;
                }
                // Position 6 selects the action: 0 play, 1 pause, 2 previous, 3 next, 4 volume
                // down, 5 volume up. Unlike 0x99, play and pause use separate key codes instead of
                // one toggle.
                int operate1 = intArray.get(6);
                Log.e(TAG, "新音乐控制    " + operate1);
                if (!JzDeviceDao.isSupport(18)) {
                    return;
                }
                switch (operate1) {
                    case 0:
                        Log.e(TAG, "播放歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_PLAY);
                        break;
                    case 1:
                        Log.e(TAG, "暂停歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_PAUSE);
                        break;
                    case 2:
                        Log.e(TAG, "上一首歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                        break;
                    case 3:
                        Log.e(TAG, "下一首歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_NEXT);
                        break;
                    case 4:
                        Log.e(TAG, "减小音量");
                        // controlVolume steps down for 1 and up for 0, so operation 4 maps to 1
                        // and operation 5 maps to 0.
                        controlVolume(1);
                        break;
                    case 5:
                        Log.e(TAG, "增加音量");
                        controlVolume(0);
                        break;
                }
                break;
            case 0x9B:  // 手环版本信息2
                // Adds positions 5 to 7 to the info record already stored for this MAC and saves
                // it again; nothing is stored when no record exists.
                getBandVersionInfo2(deviceMac, intArray, bytes);
                break;
            // 返回OTA升级的mac
            case 0x28:
                // Tokens from index 9 to the end are joined back to front with colons and then
                // uppercased, so tokens 0a 0b 0c 0d 0e 0f at indices 9 to 14 give
                // 0F:0E:0D:0C:0B:0A. Splitting on a single space keeps indices aligned only if
                // bytesToHexStr puts exactly one space between bytes.
                String[] macList = CommonUtil.bytesToHexStr(bytes).split(" ");

                StringBuilder ispMac = new StringBuilder();
                for (int i = macList.length - 1; i >= 9; i--) {
                    Log.i(TAG, macList[i]);
                    ispMac.append(macList[i]);
                    if (i != 9) {
                        ispMac.append(":");
                    }
                }
                String macStr = ispMac.toString().toUpperCase();
                Log.e(TAG, "ispMac：" + macStr);
                EventBus.getDefault().post(new GetOTAMacEvent(macStr));
                break;
            case 0x79:    // 解析相机命令
                EventBus.getDefault().post(new DeviceTakePictureEvent());
                break;
            case 0x26:    // 心电图
                if (intArray.size() == 20) {
                    isEcg = true;
                }
                break;
            case 0xA7:    // mtu命令
                // The MTU comes from raw bytes 6 and 7 through byte2Short, while the status is
                // list position 8, so nine entries and eight bytes are required.
                if (intArray.size() < 9 || bytes.length < 8) {
                    break;
                }
                short mtu = CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 6, 2));
                int status = intArray.get(8);
                EventBus.getDefault().post(new MtuEvent(mtu, status));
                break;
            // Commands without their own case land here. The checks below are independent of each
            // other, and a command none of them matches is ignored.
            default:
                // 轨迹相关命令
                if (cmd == 176 || cmd == 177 || cmd == 178 || cmd == 179 || cmd == 180) {
                    // Commands 176 to 180 are handed whole, with both views of the packet, to
                    // DeviceTraceUtils.traceMode.
                    DeviceTraceUtils.traceMode(deviceMac, intArray, bytes);
                }
                // 获取手环的SN
                if (cmd == 168 && bytes.length >= 20) {
                    // Bytes 6 to 19 hold the serial number, turned into text with the platform
                    // default charset. The event names JzDeviceService.getCurrentDeviceMac()
                    // rather than the deviceMac argument.
                    byte[] devicesn_in = null;
                    devicesn_in = CommonUtil.subBytes(bytes, 6, 14);
                    String devicesn = new String(devicesn_in);
                    Log.e(TAG, "sn:" + devicesn);
                    EventBus.getDefault().post(new BleDeviceSnEvent(JzDeviceService.getCurrentDeviceMac(), devicesn));
                }
                // 上报当前音量
                if (cmd == 169) {
                    // Command 169 is answered by reading the phone's music volume and sending it
                    // back through controlCurrentVolume.
                    controlCurrentVolume();
                }
                break;
        }
    }

    /**
     * The type is at position 5 and the start date and time at positions 6 to 10. Duration, steps
     * and kcal are two-byte shorts from raw bytes 11, 13 and 15, and the distance comes from list
     * positions 17 and 18. The guard of 19 entries and 17 bytes covers every read below.
     */
    private static void sportMode(String mac, List<Integer> intArray, byte[] bytes) {
        if (intArray.size() < 19 || bytes.length < 17) {
            return;
        }
        LogUtil.e(TAG, "运动模式 3.0专用:" + CommonUtil.bytesToHexStr(bytes));
        int type = intArray.get(5);
        int yearNo = intArray.get(6);
        // Two-digit years are offset by 2000, and a year beyond JzApp.getYear() is replaced by
        // that year instead of being rejected. With JzApp.getYear() returning 2024, 23 gives 2023
        // and 30 gives 2024, while month and day are kept as sent.
        if ((2000 + yearNo) > JzApp.getYear()) {
            yearNo = JzApp.getYear();
        } else {
            yearNo = 2000 + yearNo;
        }
        int month = intArray.get(7);
        int day = intArray.get(8);
        int hour = intArray.get(9);
        int minute = intArray.get(10);
        String timeStr = String.format("%04d-%02d-%02d %02d:%02d", yearNo, month, day, hour, minute);
        // Formatting the fields as text and parsing them back with the same pattern yields the
        // session start in milliseconds.
        long timestamp = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();
        byte[] bytes1 = CommonUtil.subBytes(bytes, 11, 2);
        short exerciseTimeSecond = CommonUtil.byte2Short(bytes1);        // 运动时长
        byte[] bytes3 = CommonUtil.subBytes(bytes, 13, 2);
        short step = CommonUtil.byte2Short(bytes3);        // 步数
        byte[] bytes5 = CommonUtil.subBytes(bytes, 15, 2);
        short kcal = CommonUtil.byte2Short(bytes5);        //卡路里
        int i17 = intArray.get(17);
        int i18 = intArray.get(18);
        // Position 17 is the whole part and position 18 the hundredths, so 3 and 25 give 3.25. The
        // Locale.ENGLISH format rounds to two places with a dot, which Float.valueOf parses
        // whatever the device locale.
        float distance = (float) i17 + ((float) i18) / 100f;
        distance = Float.valueOf(String.format(Locale.ENGLISH, "%.2f", distance));
        BandSportModel model = new BandSportModel(
                mac,
                type,
                timestamp,
                exerciseTimeSecond,
                step,
                kcal,
                distance
        );
        LogUtil.e(TAG, "运动模式3.0    type = " + type + "    timestamp = " + timestamp
                + "    " + DateSupport.toString(timestamp, "yyyy-MM-dd HH:mm:ss") + "    exerciseTimeSecond = " + exerciseTimeSecond
                + "    step = " + step + "    kcal = " + kcal + "    distance = " + distance);
        BandSportDao.save(model);
    }

    /**
     * 单次测量心率
     *
     * @param intArray
     */
    private static void singleHeartRate(List<Integer> intArray) {
        // Saves a one-shot heart rate taken from position 6 and then announces MeasurResultEvent;
        // a zero reading stops before either step.
        if (intArray.size() < 7) {
            return;
        }
        int heartRate = intArray.get(6);
        LogUtil.e(TAG, "心率 - 单次:" + heartRate);
        // 测量结果为0，说明没有获取到数据，不做保存
        if (heartRate == 0) {
            return;
        }
        // Formatting the current time to minutes and parsing it back drops seconds and
        // milliseconds, so 10:15:42.300 becomes 10:15:00.000 and one-shot readings are stamped to
        // the minute.
        String timeStr = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
        long timestamp = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();
        DeviceOtherDataModel model = new DeviceOtherDataModel(
                "心率",
                heartRate,
                timestamp,
                "单次数据"
        );
        DeviceOtherDataDao.save(model);
        EventBus.getDefault().post(new MeasurResultEvent());
    }

    /**
     * 实时心率
     *
     * @param intArray
     */
    private static void realTimeHeartRate(List<Integer> intArray) {
        // Real-time heart rate is only posted as a RealTimeEvent and never stored. Zero readings
        // are neither posted nor logged.
        if (intArray.size() < 7) {
            return;
        }
        int heartRate = intArray.get(6);
        // 测量结果为0，说明没有获取到数据，不做保存
        if (heartRate == 0) {
            return;
        }
        LogUtil.e(TAG, "心率 - 实时:" + heartRate);
        EventBus.getDefault().post(new RealTimeEvent("实时心率", heartRate));
    }

    /**
     * 单次测量血氧
     *
     * @param intArray
     */
    private static void singleBloodOxygen(List<Integer> intArray) {
        // Same flow as singleHeartRate, with the oxygen value at position 6 and the record typed
        // as oxygen.
        if (intArray.size() < 7) {
            return;
        }
        int bloodOxygen = intArray.get(6);
        LogUtil.e(TAG, "血氧 - 单次:" + bloodOxygen);
        // 测量结果为0，说明没有获取到数据，不做保存
        if (bloodOxygen == 0) {
            return;
        }
        String timeStr = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
        long timestamp = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();
        DeviceOtherDataModel model = new DeviceOtherDataModel(
                "血氧",
                bloodOxygen,
                timestamp,
                "单次数据"
        );
        DeviceOtherDataDao.save(model);
        EventBus.getDefault().post(new MeasurResultEvent());
    }

    /**
     * 实时血氧
     *
     * @param intArray
     */
    private static void realTimeBloodOxygen(List<Integer> intArray) {
        // Unlike real-time heart rate, real-time oxygen is saved. It is stamped with the exact
        // current millisecond and marked as real-time data, and no event is posted.
        if (intArray.size() < 7) {
            return;
        }
        int bloodOxygen = intArray.get(6);
        LogUtil.e(TAG, "血氧 - 实时:" + bloodOxygen);
        // 测量结果为0，说明没有获取到数据，不做保存
        if (bloodOxygen == 0) {
            return;
        }
        DeviceOtherDataModel model = new DeviceOtherDataModel(
                "血氧",
                bloodOxygen,
                System.currentTimeMillis(),
                "实时数据"
        );
        DeviceOtherDataDao.save(model);
    }

    /**
     * 单次测量血压
     *
     * @param intArray
     */
    private static void singleBloodPressure(List<Integer> intArray) {
        // Systolic is at position 6 and diastolic at position 7. The pair is dropped if either
        // value is zero, so a half reading is never stored.
        if (intArray.size() < 8) {
            return;
        }
        int systolicPressure = intArray.get(6);
        int diastolicPressure = intArray.get(7);
        LogUtil.e(TAG, "血压 - 单次    systolicPressure = " + systolicPressure + "    diastolicPressure = " + diastolicPressure);
        // 测量结果为0，说明没有获取到数据，不做保存
        if (systolicPressure == 0 || diastolicPressure == 0) {
            return;
        }
        String timeStr = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
        long timestamp = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();
        DeviceOtherDataModel model = new DeviceOtherDataModel(
                "血压",
                systolicPressure,
                diastolicPressure,
                timestamp,
                "单次数据"
        );
        DeviceOtherDataDao.save(model);
        EventBus.getDefault().post(new MeasurResultEvent());
    }

    /**
     * 实时血压
     *
     * @param intArray
     */
    private static void realTimeBloodPressure(List<Integer> intArray) {
        // Same checks as singleBloodPressure, but the pair is stored with the exact current time
        // and no event follows.
        if (intArray.size() < 8) {
            return;
        }
        int systolicPressure = intArray.get(6);
        int diastolicPressure = intArray.get(7);
        LogUtil.e(TAG, "血压 - 实时    systolicPressure = " + systolicPressure + "    diastolicPressure = " + diastolicPressure);
        // 测量结果为0，说明没有获取到数据，不做保存
        if (systolicPressure == 0 || diastolicPressure == 0) {
            return;
        }
        DeviceOtherDataModel model = new DeviceOtherDataModel(
                "血压",
                systolicPressure,
                diastolicPressure,
                System.currentTimeMillis(),
                "实时数据"
        );
        DeviceOtherDataDao.save(model);
    }

    /**
     * 连续测量体温
     *
     * @param intArray
     */
    private static void realTimeTemperature(List<Integer> intArray) {
        // Continuous temperature is posted as a RealTimeEvent without being stored.
        if (intArray.size() < 8) {
            return;
        }
        int temp1 = intArray.get(6);
        int temp2 = intArray.get(7);
        // Position 6 is the whole part and position 7 is written after the dot as it stands. So 36
        // and 5 give 36.5, 36 and 50 also give 36.5, and 36 and 12 give 36.12. Integers format
        // through toString, so the dot does not depend on locale.
        float temperature = Float.valueOf(String.format("%s.%s", temp1, temp2));
        if (temperature >= 50) {  // 异常体温直接默认为36.5
            temperature = 36.5f;
        }
        LogUtil.e(TAG, "体温 - 连续    temp1 = " + temp1 + "    temp2 = " + temp2);
        // 测量结果为0，说明没有获取到数据，不做保存
        if (temperature == 0) {
            // Only both parts being zero give 0, so 0 and 5 still produce 0.5 and are posted.
            return;
        }
        EventBus.getDefault().post(new RealTimeEvent("连续体温", temperature));
    }

    /**
     * 单次测量体温
     *
     * @param intArray
     */
    private static void singleTemperature(List<Integer> intArray) {
        // Same parsing and clamping as realTimeTemperature, but the value is stored to the minute
        // as a one-shot reading and MeasurResultEvent is posted.
        if (intArray.size() < 8) {
            return;
        }
        int temp1 = intArray.get(6);
        int temp2 = intArray.get(7);
        float temperature = Float.valueOf(String.format("%s.%s", temp1, temp2));
        if (temperature >= 50) {  // 异常体温直接默认为36.5
            temperature = 36.5f;
        }
        LogUtil.e(TAG, "体温 - 单次    temp1 = " + temp1 + "    temp2 = " + temp2);
        // 测量结果为0，说明没有获取到数据，不做保存
        if (temperature == 0) {
            return;
        }
        String timeStr = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
        long timestamp = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();
        DeviceOtherDataModel model = new DeviceOtherDataModel(
                "体温",
                temperature,
                timestamp,
                "单次数据"
        );
        DeviceOtherDataDao.save(model);
        EventBus.getDefault().post(new MeasurResultEvent());
    }


    /**
     * 单次测量免疫力
     *
     * @param intArray
     */
    private static void singleImmunity(List<Integer> intArray) {
        // The value is capped at 100 only after it has been logged, so the log shows the raw
        // reading while 100 is stored for anything higher.
        if (intArray.size() < 7) {
            return;
        }
        int immunity = intArray.get(6);
        LogUtil.e(TAG, "免疫力 - 单次:" + immunity);
        if (immunity > 100) {
            immunity = 100;
        }
        // 测量结果为0，说明没有获取到数据，不做保存
        if (immunity == 0) {
            return;
        }
        String timeStr = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
        long timestamp = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();
        DeviceOtherDataModel model = new DeviceOtherDataModel(
                "免疫力",
                immunity,
                timestamp,
                "单次数据"
        );
        DeviceOtherDataDao.save(model);
        EventBus.getDefault().post(new MeasurResultEvent());
    }

    /**
     * 一键测量
     *
     * @param intArray
     */
    private static void onceKeyMeasure(List<Integer> intArray) {
        // Heart rate, oxygen, systolic and diastolic sit at positions 6 to 9. All the records
        // share one minute-aligned timestamp, each zero reading is skipped on its own, and
        // MeasurResultEvent is posted even when nothing was saved.
        if (intArray.size() < 10) {
            return;
        }
        int heartRate = intArray.get(6);
        int bloodOxygen = intArray.get(7);
        int systolicPressure = intArray.get(8);
        int diastolicPressure = intArray.get(9);
        LogUtil.e(TAG, "一键测量:    heartRate = " + heartRate + "    bloodOxygen = " + bloodOxygen
                + "    systolicPressure = " + systolicPressure + "    diastolicPressure = " + diastolicPressure);
        String timeStr = DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
        long timestamp = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();
        // 心率、血氧、血压测量结果为0，说明没有获取到数据，不做保存
        if (heartRate != 0) {
            DeviceOtherDataModel model1 = new DeviceOtherDataModel(
                    "心率",
                    heartRate,
                    timestamp,
                    "单次数据"
            );
            DeviceOtherDataDao.save(model1);
        }

        if (bloodOxygen != 0) {
            DeviceOtherDataModel model2 = new DeviceOtherDataModel(
                    "血氧",
                    bloodOxygen,
                    timestamp,
                    "单次数据"
            );
            DeviceOtherDataDao.save(model2);
        }

        if (systolicPressure != 0 && diastolicPressure != 0) {
            DeviceOtherDataModel model3 = new DeviceOtherDataModel(
                    "血压",
                    systolicPressure,
                    diastolicPressure,
                    timestamp,
                    "单次数据"
            );
            DeviceOtherDataDao.save(model3);
        }
        EventBus.getDefault().post(new MeasurResultEvent());
    }

    /**
     * 整10分钟测量步数、睡眠、卡路里
     *
     * @param intArray
     */
    private static void getStep_Kacl_SleepData(String mac, List<Integer> intArray) {
        // Handles the ten-minute status frame. Only steps and kcal are stored, under the current
        // hour, and RefreshDeviceCurrentDataEvent is posted whether or not anything was saved.
        if (intArray.size() < 17) {
            return;
        }
        // The HH:00 pattern truncates the current time to the hour, so every frame within one hour
        // carries the same timestamp.
        String timeStr = DateSupport.toString(new Date(), "yyyy-MM-dd HH:00");
        long timestamp = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:00").getTime();
        // Three list values form a 24-bit count, high value first, so 0, 1 and 44 give 256 + 44 =
        // 300; kcal is built the same way from positions 9 to 11.
        int step = (int) ((intArray.get(6) << 16) + (intArray.get(7) << 8) + intArray.get(8));
        int kacl = (int) ((intArray.get(9) << 16) + (intArray.get(10) << 8) + intArray.get(11));
        // Hours and minutes become milliseconds, so 7 and 30 give 450 minutes, or 27,000,000 ms.
        // The product is formed in int before widening, and at inputs of 255 and 255 it is
        // 933,300,000, still below the int limit.
        long shallowSleep = (intArray.get(12) * 60 + intArray.get(13)) * 60 * 1000;
        long deepSleep = (intArray.get(14) * 60 + intArray.get(15)) * 60 * 1000;
        int soberCount = intArray.get(16);
        LogUtil.e(TAG, "当前计步、卡路里、睡眠值:    step = " + step + "    kacl = " + kacl + "    shallowSleep = " + shallowSleep
                + "    deepSleep = " + deepSleep + "    sleepTime = " + (shallowSleep + deepSleep) + "    soberCount = " + soberCount);
        // 步数为0，说明没有获取到数据，不做保存
        if (step != 0) {
            DeviceStepModel model = new DeviceStepModel(
                    step,
                    kacl,
                    timestamp,
                    "当前运动数据"
            );
            DeviceStepDao.saveCurrentDate(model);
        }
        EventBus.getDefault().post(new RefreshDeviceCurrentDataEvent());

        // Like the other timed and hourly handlers, this one ends by calling setWake on
        // TimeOutBiz.
        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 测量心率
     *
     * @param intArray
     */
    private static void measureHeartRate(List<Integer> intArray) {
        // Handles a reading that arrives with the band's own date and time at positions 6 to 10
        // and the value at position 11. The record is stamped with that time, not the phone's
        // clock. setWake runs even when the reading is zero and nothing is saved.
        if (intArray.size() < 12) {
            return;
        }
        int yearNo = intArray.get(6);
        if ((2000 + yearNo) > JzApp.getYear()) {
            yearNo = JzApp.getYear();
        } else {
            yearNo = 2000 + yearNo;
        }
        int month = intArray.get(7);
        int day = intArray.get(8);
        int hour = intArray.get(9);
        int minute = intArray.get(10);
        String timeStr = String.format("%04d-%02d-%02d %02d:%02d", yearNo, month, day, hour, minute);
        long testTime = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();
        int heartRate = intArray.get(11);
        LogUtil.e(TAG, "心率 - 用户在手环点击测量返回来的数据:" + heartRate
                + "    " + yearNo + "-" + month + "-" + day + " " + hour + ":" + minute);
        // 测量结果为0，说明没有获取到数据，不做保存
        if (heartRate != 0) {
            DeviceOtherDataModel model = new DeviceOtherDataModel(
                    "心率",
                    heartRate,
                    testTime,
                    "其他运动数据"
            );
            DeviceOtherDataDao.save(model);
        }

        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 测量血氧
     *
     * @param intArray
     */
    private static void measureBloodOxygen(List<Integer> intArray) {
        // Same layout and flow as measureHeartRate, with the oxygen value at position 11.
        if (intArray.size() < 12) {
            return;
        }
        int yearNo = intArray.get(6);
        if ((2000 + yearNo) > JzApp.getYear()) {
            yearNo = JzApp.getYear();
        } else {
            yearNo = 2000 + yearNo;
        }
        int month = intArray.get(7);
        int day = intArray.get(8);
        int hour = intArray.get(9);
        int minute = intArray.get(10);
        String timeStr = String.format("%04d-%02d-%02d %02d:%02d", yearNo, month, day, hour, minute);
        long testTime = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();
        int bloodOxygen = intArray.get(11);
        LogUtil.e(TAG, "血氧 - 用户在手环点击测量返回来的数据:" + bloodOxygen
                + "    " + yearNo + "-" + month + "-" + day + " " + hour + ":" + minute);
        // 测量结果为0，说明没有获取到数据，不做保存
        if (bloodOxygen != 0) {
            DeviceOtherDataModel model = new DeviceOtherDataModel(
                    "血氧",
                    bloodOxygen,
                    testTime,
                    "其他运动数据"
            );
            DeviceOtherDataDao.save(model);
        }

        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 测量血压
     *
     * @param intArray
     */
    private static void measureBloodPressure(List<Integer> intArray) {
        // Same timestamped layout, with systolic at 11 and diastolic at 12, which is why 13
        // entries are required. Both values must be non-zero for the record to be saved.
        if (intArray.size() < 13) {
            return;
        }
        int yearNo = intArray.get(6);
        if ((2000 + yearNo) > JzApp.getYear()) {
            yearNo = JzApp.getYear();
        } else {
            yearNo = 2000 + yearNo;
        }
        int month = intArray.get(7);
        int day = intArray.get(8);
        int hour = intArray.get(9);
        int minute = intArray.get(10);
        String timeStr = String.format("%04d-%02d-%02d %02d:%02d", yearNo, month, day, hour, minute);
        long testTime = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();
        int systolic = intArray.get(11);
        int diastolic = intArray.get(12);
        LogUtil.e(TAG, "血压 - 用户在手环点击测量返回来的数据:收缩压" + systolic + "舒张压" + diastolic
                + "    " + yearNo + "-" + month + "-" + day + " " + hour + ":" + minute);
        // 测量结果为0，说明没有获取到数据，不做保存
        if (systolic != 0 && diastolic != 0) {
            DeviceOtherDataModel model = new DeviceOtherDataModel(
                    "血压",
                    systolic,
                    diastolic,
                    testTime,
                    "其他运动数据"
            );
            DeviceOtherDataDao.save(model);
        }

        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 测量体温
     *
     * @param intArray
     */
    private static void measureTemperature(List<Integer> intArray) {
        // The whole part at 11 and the fraction at 12 are joined and clamped as in
        // singleTemperature, then stamped with the band's date and time.
        if (intArray.size() < 13) {
            return;
        }
        int yearNo = intArray.get(6);
        if ((2000 + yearNo) > JzApp.getYear()) {
            yearNo = JzApp.getYear();
        } else {
            yearNo = 2000 + yearNo;
        }
        int month = intArray.get(7);
        int day = intArray.get(8);
        int hour = intArray.get(9);
        int minute = intArray.get(10);
        String timeStr = String.format("%04d-%02d-%02d %02d:%02d", yearNo, month, day, hour, minute);
        long testTime = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();
        int temp1 = intArray.get(11);
        int temp2 = intArray.get(12);
        LogUtil.e(TAG, "体温 - 用户在手环点击测量返回来的数据:体温整数" + temp1 + "体温小数" + temp2
                + "    " + yearNo + "-" + month + "-" + day + " " + hour + ":" + minute);

        float temperature = Float.valueOf(String.format("%s.%s", temp1, temp2));
        if (temperature >= 50) {
            temperature = 36.5f;
        }
        // 测量结果为0，说明没有获取到数据，不做保存
        if (temperature != 0) {
            DeviceOtherDataModel model = new DeviceOtherDataModel(
                    "体温",
                    temperature,
                    testTime,
                    "其他运动数据"
            );
            DeviceOtherDataDao.save(model);
        }

        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 测量免疫力
     *
     * @param intArray
     */
    private static void measureImmunity(List<Integer> intArray) {
        // The value at 11 is capped at 100 before it is logged, unlike singleImmunity, which logs
        // the raw reading.
        if (intArray.size() < 12) {
            return;
        }
        int yearNo = intArray.get(6);
        if ((2000 + yearNo) > JzApp.getYear()) {
            yearNo = JzApp.getYear();
        } else {
            yearNo = 2000 + yearNo;
        }
        int month = intArray.get(7);
        int day = intArray.get(8);
        int hour = intArray.get(9);
        int minute = intArray.get(10);
        String timeStr = String.format("%04d-%02d-%02d %02d:%02d", yearNo, month, day, hour, minute);
        long testTime = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();
        int immunity = intArray.get(11) > 100 ? 100 : intArray.get(11);
        LogUtil.e(TAG, "免疫力 - 用户在手环点击测量返回来的数据:" + immunity
                + "    " + yearNo + "-" + month + "-" + day + " " + hour + ":" + minute);
        // 测量结果为0，说明没有获取到数据，不做保存
        if (immunity != 0) {
            DeviceOtherDataModel model = new DeviceOtherDataModel(
                    "免疫力",
                    immunity,
                    testTime,
                    "其他运动数据"
            );
            DeviceOtherDataDao.save(model);
        }

        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 测量梅脱
     *
     * @param bytes
     */
    private static void measureMett(byte[] bytes) {
        // Reads seven two-byte METs values from raw bytes 6 to 19, one per weekday slot, and
        // stores each non-zero value against the date of its slot in the current week.
        if (bytes.length < 20) {
            return;
        }
        // 从命令中解析出从周一到周日的梅脱
        Date date = new Date();
        // week comes from CommonUtil.getWeek; if it numbers Monday as 1, slot i falls on Monday
        // plus i days.
        int week = CommonUtil.getWeek(date);
        for (int i = 0; i < 7; i++) {
            byte[] byteArray = CommonUtil.subBytes(bytes, 6 + i * 2, 2);
            short mett = CommonUtil.byte2Short(byteArray);
            // 测量结果为0，说明没有获取到数据，不做保存
            if (mett != 0) {
                LogUtil.e(TAG, "梅脱 - 用户在手环点击测量返回来的数据:" + mett + "    周几：" + week);
                // The offset is i + 1 - week days from now. When week is 3, slot 0 goes two days
                // back and slot 2 is today. The time of day is kept from now, so all seven stamps
                // share the current clock time.
                long timestamp = DateSupport.addDay(date.getTime(), -week + 1 + i);
                final DeviceOtherDataModel model = new DeviceOtherDataModel(
                        "梅脱",
                        mett,
                        timestamp,
                        "其他运动数据"
                );
                // Only today's slot, where week equals i + 1, may update an existing record, and
                // that record is flagged as not uploaded. Every other slot, and today's when no
                // record exists yet, goes to save.
                if (week == i + 1 && DeviceOtherDataDao.hasData("梅脱", timestamp)) {
                    model.setUpToService(false);
                    DeviceOtherDataDao.edit(model);
                } else {
                    DeviceOtherDataDao.save(model);
                }
            }
        }


        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 每小时测量步数、卡路里、心率、血氧
     *
     * @param intArray
     */
    private static void onTimeMeasureStep_Kacl_HeartRate_BloodOxygen(List<Integer> intArray, byte[] bytes) {
        // Date and hour are at positions 6 to 9, 24-bit steps at 10 to 12 and kcal at 13 to 15.
        // Heart rate, oxygen and both pressures follow at 16 to 19. Each non-zero value, plus a
        // fatigue score from the hour and steps, is saved under one hour-aligned timestamp, which
        // mTimestamp keeps for the next header-0 frame.
        if (intArray.size() < 20) {
            return;
        }
        int yearNo = intArray.get(6);
        if ((2000 + yearNo) > JzApp.getYear()) {
            yearNo = JzApp.getYear();
        } else {
            yearNo = 2000 + yearNo;
        }
        int month = intArray.get(7);
        int day = intArray.get(8);
        int hour = intArray.get(9);
        int step = intArray.get(10) << 16;
        step += intArray.get(11) << 8;
        step += intArray.get(12);
        int kacl = intArray.get(13) << 16;
        kacl += intArray.get(14) << 8;
        kacl += intArray.get(15);
        int heartRate = intArray.get(16);
        int bloodOxygen = intArray.get(17);
        int systolic = intArray.get(18);
        int diastolic = intArray.get(19);
        int fatigue;
        // The base fatigue depends on the hour: 6 to 10 gives 5, 11 to 17 gives 10, 18 to 23 gives
        // 20, and any other hour, including 0 to 5, gives 30.
        if (hour >= 6 && hour < 11) {
            fatigue = 5;
        } else if (hour >= 11 && hour < 18) {
            fatigue = 10;
        } else if (hour >= 18 && hour < 24) {
            fatigue = 20;
        } else {
            fatigue = 30;
        }
        // The cast applies to the square root before halving, so 2500 steps give 50 / 2 = 25, and
        // at 14:00 that makes 10 + 25 = 35. At hour 2, the cap of 100 is reached from 19,600
        // steps, since 30 + 140 / 2 = 100.
        fatigue += (int) Math.sqrt(step) / 2;
        if (fatigue > 100) {
            fatigue = 100;
        }
        LogUtil.e(TAG, "整点测量步数、卡路里、心率、血氧、血压:    "
                + "步数:" + step + "    卡路里:" + kacl + "    心率:" + heartRate + "    血氧:" + bloodOxygen
                + "     收缩压" + systolic + "舒张压" + diastolic + "    疲劳度：" + fatigue
                + "     " + yearNo + "-" + month + "-" + day + " " + hour);
        // Minutes are forced to 00 so all hourly records line up with the start of the hour.
        String timeStr = String.format("%04d-%02d-%02d %02d:00", yearNo, month, day, hour);
        long timestamp = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();
        // This is set before any save, so the next header-0 frame is logged against this hour.
        mTimestamp = timestamp;
        // 步数为0，说明没有获取到数据，不做保存
        if (step != 0) {
            DeviceStepModel model = new DeviceStepModel(
                    step,
                    kacl,
                    timestamp,
                    "历史运动数据"
            );
            // Hourly steps go through saveCommonData, while the ten-minute frame uses
            // saveCurrentDate.
            DeviceStepDao.saveCommonData(model);
        }
        // 心率为0，说明没有获取到数据，不做保存
        if (heartRate != 0) {
            DeviceOtherDataModel model = new DeviceOtherDataModel(
                    "心率",
                    heartRate,
                    timestamp,
                    "历史运动数据"
            );
            DeviceOtherDataDao.save(model);
        }
        // 血氧为0，说明没有获取到数据，不做保存
        if (bloodOxygen != 0) {
            DeviceOtherDataModel model = new DeviceOtherDataModel(
                    "血氧",
                    bloodOxygen,
                    timestamp,
                    "历史运动数据"
            );
            DeviceOtherDataDao.save(model);
        }
        // 测量结果为0，说明没有获取到数据，不做保存
        if (systolic != 0 && diastolic != 0) {
            DeviceOtherDataModel model = new DeviceOtherDataModel(
                    "血压",
                    systolic,
                    diastolic,
                    timestamp,
                    "历史运动数据"
            );
            DeviceOtherDataDao.save(model);
        }
        // 疲劳度为0，说明没有获取到数据，不做保存
        if (fatigue != 0) {
            DeviceOtherDataModel model = new DeviceOtherDataModel(
                    "疲劳度",
                    fatigue,
                    timestamp,
                    "历史运动数据"
            );
            DeviceOtherDataDao.save(model);
        }

        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 每小时测量睡眠
     *
     * @param intArray
     */
    private static void onTimeMeasureSleep(List<Integer> intArray) {
        // Without a preceding hourly step frame there is no hour to attach the totals to, so the
        // frame is dropped. The length check comes after this one, so a short frame leaves
        // mTimestamp set for a later frame.
        if (mTimestamp == 0) {
            return;
        }
        if (intArray.size() < 6) {
            return;
        }
        long shallowSleep = 0;
        // The 1000L literal makes each product a long, so 2 hours and 15 minutes give 7,200,000 +
        // 900,000 = 8,100,000 ms; deep sleep is built the same way from positions 3 and 4.
        shallowSleep += intArray.get(1) * 60 * 60 * 1000L;
        shallowSleep += intArray.get(2) * 60 * 1000L;
        long deepSleep = 0;
        deepSleep += intArray.get(3) * 60 * 60 * 1000L;
        deepSleep += intArray.get(4) * 60 * 1000L;
        int soberCount = intArray.get(5);
        LogUtil.e(TAG, "整点测量睡眠:    浅度睡眠时间:" + shallowSleep + "    深度睡眠时间:" + deepSleep
                + "    sleepTime:" + (shallowSleep + deepSleep) + "    soberCount:" + soberCount
                + DateSupport.toString(mTimestamp, "yyyy-MM-dd HH:mm"));
        // Clearing here means a second header-0 frame in the same hour is dropped by the check at
        // the top.
        mTimestamp = 0;

        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 每小时测量体温、免疫力
     *
     * @param intArray
     */
    private static void onTimeMeasureTemperature_Immunity(List<Integer> intArray) {
        // Date and hour are at positions 6 to 9, and immunity is at 10, capped at 100. The
        // temperature's whole part and fraction are at 11 and 12. Each non-zero value is stored
        // under the hour-aligned timestamp.
        if (intArray.size() < 13) {
            return;
        }
        int yearNo = intArray.get(6);
        if ((2000 + yearNo) > JzApp.getYear()) {
            yearNo = JzApp.getYear();
        } else {
            yearNo = 2000 + yearNo;
        }
        int month = intArray.get(7);
        int day = intArray.get(8);
        int hour = intArray.get(9);
        int immunity = intArray.get(10) > 100 ? 100 : intArray.get(10);
        int temp1 = intArray.get(11);
        int temp2 = intArray.get(12);
        LogUtil.e(TAG, "整点测量体温、免疫力:    免疫力:" + immunity + "    体温整数:" + temp1 + "    体温小数:" + temp2
                + "    " + yearNo + "-" + month + "-" + day + " " + hour);
        String timeStr = String.format("%04d-%02d-%02d %02d:00", yearNo, month, day, hour);
        long timestamp = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();
        float temperature = Float.valueOf(String.format("%s.%s", temp1, temp2));
        if (temperature >= 50) {
            temperature = 36.5f;
        }
        // 测量结果为0，说明没有获取到数据，不做保存
        if (temperature != 0) {
            DeviceOtherDataModel model = new DeviceOtherDataModel(
                    "体温",
                    temperature,
                    timestamp,
                    "历史运动数据"
            );
            DeviceOtherDataDao.save(model);
        }
        // 免疫力为0，说明没有获取到数据，不做保存
        if (immunity != 0) {
            DeviceOtherDataModel model = new DeviceOtherDataModel(
                    "免疫力",
                    immunity,
                    timestamp,
                    "历史运动数据"
            );
            DeviceOtherDataDao.save(model);
        }

        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 手环睡眠历史数据
     *
     * @param intArray
     * @param bytes
     */
    private static void getSleep(String mac, List<Integer> intArray, byte[] bytes) {
        // Stores one sleep record. The fall-asleep date and time are at positions 6 to 10 and the
        // record id is at 11. The duration is a short from raw bytes 12 and 13, which is why 14
        // bytes are required.
        if (intArray.size() < 12 || bytes.length < 14) {
            return;
        }
        int yearNo = intArray.get(6);
        if ((2000 + yearNo) > JzApp.getYear()) {
            yearNo = JzApp.getYear();
        } else {
            yearNo = 2000 + yearNo;
        }
        int month = intArray.get(7);
        int day = intArray.get(8);
        int hour = intArray.get(9);
        int minute = intArray.get(10);
        int sleepId = intArray.get(11);
        short sleepTime = CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 12, 2));
        LogUtil.e(TAG, "入睡时间记录：" + "sleepId:" + sleepId + "" +
                "    sleepTime:" + sleepTime + "    " + yearNo + "-" + month + "-" + day + " " + hour + ":" + minute);
        String timeStr = String.format("%04d-%02d-%02d %02d:%02d", yearNo, month, day, hour, minute);
        long falltime = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();
        DeviceSleepModel model = new DeviceSleepModel(
                mac,
                falltime,
                sleepId,
                sleepTime
        );
        DeviceSleepDao.saveCommonData(model);

        TimeOutBiz.getInstance().setWake();
    }


    /**
     * 查找手机
     *
     * @param intArray
     */
    private static void findPhone(List<Integer> intArray) {
        // Position 6 equal to 1 starts the CheckPhoneBiz search; any other value stops it.
        if (intArray.size() < 7) {
            return;
        }
        int state = intArray.get(6);    // 0：停止查找手机， 1、开启
        LogUtil.e(TAG, "查找手机:" + state);
        if (state == 1) {
            CheckPhoneBiz.getInstance().startFindPhone();
        } else {
            CheckPhoneBiz.getInstance().stopFindPhone();
        }
    }


    /**
     * 获取电池电量
     *
     * @param intArray
     */
    private static void getBattery(String mac, List<Integer> intArray) {
        // The battery level is taken from position 7, and position 6 is not read.
        if (intArray.size() < 8) {
            return;
        }
        int battery = intArray.get(7);
        LogUtil.e(TAG, "获取电池电量:" + battery);
        // The preference key is built from the mac argument, while the event below carries
        // JzDeviceService.getCurrentDeviceMac().
        PreferencesUtils.putInt(DeviceKeyInfo.getBatteryKey(mac), battery);
        EventBus.getDefault().post(new BleDeviceBatteryEvent(JzDeviceService.getCurrentDeviceMac(), battery));
    }

    /**
     * 获取手环版本信息
     *
     * @param intArray
     */
    private static DeviceInfoModel getBandVersionInfo(String mac, List<Integer> intArray, byte[] bytes) {
        // Builds a DeviceInfoModel from a version frame but does not save it; the caller hands it
        // to JzDeviceBiz.deviceInfoBiz.
        DeviceInfoModel deviceInfoModel = new DeviceInfoModel();
        deviceInfoModel.setMac(mac);
        int info1 = intArray.get(6);
        float info2 = intArray.get(7);
        // Positions 6 and 7 form a whole part and hundredths, so 1 and 5 give 1.05. Formatting
        // with Locale.ENGLISH rounds away float error and keeps a dot, so Float.valueOf can parse
        // the text.
        deviceInfoModel.setOtaVersionCode(Float.valueOf(String.format(Locale.ENGLISH, "%.2f", info1 + info2 / 100f)));
        // When bytes 9 and 10 are both zero, the band version is taken from list position 8
        // instead.
        if (bytes[9] != 0 || bytes[10] != 0) {
            // 第9、10字节去掉首位十六进制字符后转十进制作为版本号
            String infoA2 = CommonUtil.bytesToHexStr(CommonUtil.subBytes(bytes, 9, 2));
            infoA2 = infoA2.replace(" ", "");
            // Dropping the first hex digit keeps the low twelve bits, so bytes 0x12 and 0x34 give
            // 1234, then 234, which hex2Ten turns into 564.
            infoA2 = infoA2.substring(1);
            int infoA = A2BSupport.hex2Ten(infoA2);
            deviceInfoModel.setBandVersionCode(infoA);
        } else {
            int info3 = intArray.get(8);
            deviceInfoModel.setBandVersionCode(info3);
        }
        // Positions 15 to 18 are optional, and a shorter frame records -1 for each absent one.
        deviceInfoModel.setByte15(intArray.size() > 15 ? intArray.get(15) : -1);
        deviceInfoModel.setByte16(intArray.size() > 16 ? intArray.get(16) : -1);
        deviceInfoModel.setByte17(intArray.size() > 17 ? intArray.get(17) : -1);
        deviceInfoModel.setByte18(intArray.size() > 18 ? intArray.get(18) : -1);
        return deviceInfoModel;
    }

    /**
     * 获取手环版本信息
     *
     * @param intArray
     */
    private static void getBandVersionInfo2(String mac, List<Integer> intArray, byte[] bytes) {
        // 查询当前手环的信息
        DeviceInfoModel deviceInfoModel = JzDeviceInfoDao.getDeviceInfoModel(mac);
        // The second version frame only adds positions 5 to 7 to the record already stored for
        // this MAC; absent positions become -1, and the record is then saved again.
        if (deviceInfoModel == null) {
            LogUtil.e(TAG, "手环版本信息2:找不到Info信息");
            return;
        }
        deviceInfoModel.setInfo2Byte5(intArray.size() > 5 ? intArray.get(5) : -1);
        deviceInfoModel.setInfo2Byte6(intArray.size() > 6 ? intArray.get(6) : -1);
        deviceInfoModel.setInfo2Byte7(intArray.size() > 7 ? intArray.get(7) : -1);
        JzDeviceInfoDao.save(deviceInfoModel);
        LogUtil.e(TAG, "手环版本信息2:" + deviceInfoModel.toString());
    }

    /**
     * 控制音乐
     *
     * @param keyCode
     */
    public static void controlMusic(int keyCode) {
        // Simulates one press of a media key: a down event and then its up copy, both dispatched
        // through AudioManager.
        long eventTime = SystemClock.uptimeMillis();
        KeyEvent mediaKeyEventDown = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, keyCode, 0);
        dispatchMediaKeyToAudioService(mediaKeyEventDown);
        // changeAction copies the down event with ACTION_UP, so both events share the same down
        // time and event time.
        KeyEvent mediaKeyEventUp = KeyEvent.changeAction(mediaKeyEventDown, KeyEvent.ACTION_UP);
        dispatchMediaKeyToAudioService(mediaKeyEventUp);
    }

    /**
     * Looks up AudioManager from the application context on each call. A null service skips the
     * event, and any exception is printed and swallowed, so a failed dispatch never propagates
     * into analyzeData.
     */
    public static void dispatchMediaKeyToAudioService(KeyEvent mediaKeyEvent) {
        try {
            Context context = JzApp.getContext();
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) {
                return;
            }
            audioManager.dispatchMediaKeyEvent(mediaKeyEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps the music stream by one level: 0 raises it, capped at the stream maximum, and 1 lowers
     * it, floored at 0. Any other value re-applies the current level. With a maximum of 15 and a
     * level of 15, operation 0 stays at 15. Exceptions are printed and swallowed.
     */
    public static void controlVolume(int operate) {
        try {
            Context context = JzApp.getContext();
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (operate == 0) {
                currentVolume++;
                currentVolume = Math.min(currentVolume, maxVolume);
            } else if (operate == 1) {
                currentVolume--;
                currentVolume = Math.max(currentVolume, 0);
            }
            // FLAG_PLAY_SOUND asks the system to play its volume-change sound along with the new
            // level.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the maximum and current music volume and sends both to the band through
     * JzDeviceOrderBiz.sendVolumeData; exceptions are printed and swallowed.
     */
    public static void controlCurrentVolume() {
        try {
            Context context = JzApp.getContext();
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            JzDeviceOrderBiz.sendVolumeData(maxVolume,currentVolume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
