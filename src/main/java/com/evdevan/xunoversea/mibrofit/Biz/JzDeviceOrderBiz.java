package com.evdevan.xunoversea.mibrofit.Biz;

import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.WeatherInfo;
import com.evdevan.xunoversea.mibrofit.model.WeatherModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 手环指令
 * <p>
 * Every command is one request frame in the framing of the band's replies:
 * {@code 0xAB, 0x00, len, 0xFF, cmd, payload...}, where len counts the bytes after itself
 * (payload length + 2), multi-byte values are big-endian and dates are sent as year - 2000,
 * month, day, hour, minute[, second]. The frame is posted as {@code BleEvent("写数据", orderName,
 * bytes)}; JzDeviceService writes it (split into 20-byte packets) and answers with
 * {@code BleWriteResultEvent(orderName, 1 | 2)}, so the order names below are the ones the
 * listeners switch on.
 * <p>
 * Request codes: 0x32 one-key measure, 0x51 hourly data since, 0x52 sleep since, 0x71 find band,
 * 0x72 notice switch, 0x73 alarm, 0x74 user info, 0x75 sedentary, 0x76 drink water, 0x77 overlook,
 * 0x78 heart rate alarm, 0x79 camera mode, 0x7A heart rate warn, 0x7B language, 0x7C health
 * reminder slot, 0x7E reminder switches, 0x7F other settings, 0x80 notice with content, 0x83 notice lights screen,
 * 0x84 music name, 0x85 forecast, 0x87 temperature extremes, 0x93 time, 0x94 clear data,
 * 0x95 reset, 0x96 high speed, 0xA1-0xA3 contacts, 0xA6 classic MAC, 0xA8 SN, 0xA9 volume,
 * 0xAD picture chunk header, 0xAF picture style, 0xB0 sport/trace since, 0xC5 activation
 * challenge, 0xC6 activation code. Picture data goes in raw 20-byte packets (getImageContent).
 */
public class JzDeviceOrderBiz {

    /**
     * Set by JzDeviceService when "进入高速模式" was written, cleared on "退出高速模式" or a
     * disconnect; the dial screens wait until it is 10 s old.
     */
    public static Long mHighSpeedModeTimestamp = null;

    /**
     * Text fields are cut to this many UTF-8 bytes, so a frame stays under the one-byte length.
     */
    private static final int MAX_TEXT = 200;

    /**
     * 同步时间
     */
    public static void setTimeSync() {
        Calendar c = Calendar.getInstance();
        send("同步时间", 0x93, c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    /**
     * 设置手环语言
     *
     * @param code 0 zh, 1 en ... 0xFF other (JzDeviceBiz.contactDevice)
     */
    public static void setBandLanguage(int code) {
        send("设置手环语言", 0x7B, code);
    }

    /**
     * 同步用户信息: height (cm), weight (kg x 10, 2 bytes), gender (1 male, 2 female),
     * birthday (year 2 bytes, month, day), step goal (3 bytes), unit (1 metric, 2 imperial)
     */
    public static void sendUserInfo(UserModel userModel) {
        Calendar birthday = Calendar.getInstance();
        birthday.setTimeInMillis(userModel.getBirthday() * 1000L);
        int weight = Math.round(userModel.getWeight() * 10);
        int goal = userModel.getGoalNum();
        int year = birthday.get(Calendar.YEAR);
        send("同步用户信息", 0x74, userModel.getHeight(), weight >> 8, weight,
                userModel.getGender(), year >> 8, year, birthday.get(Calendar.MONTH) + 1, birthday.get(Calendar.DAY_OF_MONTH),
                goal >> 16, goal >> 8, goal, userModel.getUnit());
    }

    /**
     * 获取经典蓝牙mac (the band answers 0xA6)
     */
    public static void getClassicMac() {
        send("获取经典蓝牙mac", 0xA6);
    }

    /**
     * 请求SN (the band answers 0xA8)
     */
    public static void sendReqSnData() {
        send("请求SN", 0xA8);
    }

    /**
     * 同步整点数据 since the given time (the band answers 0x51 frames)
     */
    public static void setSyncDataHr(long timestamp) {
        sendSince("下拉同步时间数据2.0", 0x51, timestamp);
    }

    /**
     * 同步睡眠数据 since the given time (the band answers 0x52 frames)
     */
    public static void syncSleepData(long timestamp) {
        sendSince("下拉同步睡眠数据", 0x52, timestamp);
    }

    /**
     * 同步轨迹、运动数据 since the given time (the band answers 0xB0-0xB4 and 0xB7 frames)
     */
    public static void syncTraceData(long timestamp) {
        sendSince("下拉同步轨迹数据", 0xB0, timestamp);
    }

    /**
     * 一键测量开关 (the band answers 0x32 with the result)
     */
    public static void setOnceKeyMeasure(int open) {
        send(getOnceKeyMeasure(open), 0x32, open);
    }

    /**
     * The order name of setOnceKeyMeasure; JzDeviceService compares every write result with it.
     */
    public static String getOnceKeyMeasure(int open) {
        return open == 1 ? "一键测量开" : "一键测量关";
    }

    /**
     * 设置闹钟
     *
     * @param repeat CommonUtil.bit2Byte of "0SSFTWTM" (bit 7 once, then Sunday ... Monday)
     */
    public static void setAlertClock(int index, int open, int hour, int min, byte repeat) {
        send("设置闹钟", 0x73, index, open, hour, min, repeat);
    }

    /**
     * 设置联系人数量
     */
    public static void setContactNum(int sosIndex, int count) {
        send("设置联系人数量", 0xA1, sosIndex, count);
    }

    /**
     * 设置联系人名字 (UTF-8)
     */
    public static void sendContactName(int index, String name) {
        post("设置联系人名字", frame(0xA2, new int[]{index}, text(name)));
    }

    /**
     * 设置联系人电话 (UTF-8)
     */
    public static void sendContactPhone(int index, String phone) {
        post("设置联系人电话", frame(0xA3, new int[]{index}, text(phone)));
    }

    /**
     * 久坐提醒
     */
    public static void setSedentarinessWarn(int open, int startHour, int startMin, int endHour, int endMin, int interval) {
        send("设置久坐提醒", 0x75, open, startHour, startMin, endHour, endMin, interval);
    }

    /**
     * 喝水提醒
     */
    public static void setDrinkWater(int open, int startHour, int startMin, int endHour, int endMin, int interval) {
        send("设置喝水提醒", 0x76, open, startHour, startMin, endHour, endMin, interval);
    }

    /**
     * 远眺提醒
     */
    public static void sendOverlook(int open, int interval) {
        send("设置远眺提醒", 0x77, open, interval);
    }

    /**
     * 心率提醒
     */
    public static void sendHeartRate(int open, int warnValue) {
        send("设置心率提醒", 0x78, open, warnValue);
    }

    /**
     * 心率异常提醒
     *
     * @param subType 0 off, 1 sport, 2 rest, 3 sleep
     */
    public static void sendHeartRateWarn(int subType, int max, int min) {
        send("设置心率异常提醒", 0x7A, subType, max, min);
    }

    /**
     * 运动提醒 (slot 0)
     */
    public static void sendSport(int open, int hour, int min, String repeat) {
        sendHealthReminder(0, 0, open, hour, min, repeat, "设置运动提醒");
    }

    /**
     * 吃药提醒 (slot 0)
     */
    public static void sendTakeMedicine(int open, int hour, int min, String repeat) {
        sendHealthReminder(0, 1, open, hour, min, repeat, "设置吃药提醒");
    }

    /**
     * 看书提醒 (slot 0)
     */
    public static void sendRead(int open, int hour, int min, String repeat) {
        sendHealthReminder(0, 2, open, hour, min, repeat, "设置看书提醒");
    }

    /**
     * 出行提醒 (slot 0)
     */
    public static void sendTravel(int open, int hour, int min, String repeat) {
        sendHealthReminder(0, 3, open, hour, min, repeat, "设置出行提醒");
    }

    /**
     * 健康提醒: one slot of one type
     *
     * @param healthType 0 sport, 1 medicine, 2 read, 3 travel
     * @param repeat     8 bits as text, as for alarms
     */
    public static void sendHealthReminder(int index, int healthType, int open, int hour, int min, String repeat, String orderName) {
        send(orderName, 0x7C, healthType, index, open, hour, min, CommonUtil.bit2Byte(repeat));
    }

    /**
     * 健康提醒总开关
     */
    public static void sendHealthReminderControl(int sedentariness, int drinkWater, int heartRate, int overLook, int sport,
                                                 int takeMedicine, int read, int travel, int sportRecognition) {
        send("设置健康提醒开关", 0x7E, sedentariness, drinkWater, heartRate, overLook, sport, takeMedicine, read, travel, sportRecognition);
    }

    /**
     * 设置其他 (DeviceOtherSettingActivity), 1 on / 0 off each: heart rate monitor, hourly
     * measuring, on-time measuring, screen (lightScreenControl), 12-hour clock
     */
    public static void sendOtherSettings(int heartRateMonitor, int hourMeasuring, int ontimeMeasuring, int lightScreen, int is12H) {
        send("设置其他", 0x7F, heartRateMonitor, hourMeasuring, ontimeMeasuring, lightScreen, is12H);
    }

    /**
     * 智能提醒开关 of one app (messageId 100 is the master switch; (2, 2) stops the call alert)
     */
    public static void smartWarnNoContent(int messageId, int state) {
        send("设置智能提醒", 0x72, messageId, state);
    }

    /**
     * 智能提醒带内容: a notice with its text (UTF-8)
     */
    public static void setSmartWarnCarryContent(int messageId, int type, String content) {
        post("设置智能提醒带内容", frame(0x80, new int[]{messageId, type}, text(content)));
    }

    /**
     * 消息亮屏
     */
    public static void setMessageBright(int open) {
        send("设置消息亮屏", 0x83, open);
    }

    /**
     * 音乐名字 (UTF-8)
     */
    public static void sendMusicName(String name) {
        post("发送音乐名字", frame(0x84, new int[0], text(name)));
    }

    /**
     * 音量: the answer to the band's 0xA9
     */
    public static void sendVolumeData(int max, int current) {
        send("发送音量", 0xA9, max, current);
    }

    /**
     * 摇一摇拍照 on or off; while on the band sends 0x79 as the shutter
     */
    public static void setSharkTakePhoto(int open) {
        send("设置摇一摇拍照", 0x79, open);
    }

    /**
     * 查找手环
     */
    public static void findBand() {
        send("查找手环", 0x71);
    }

    /**
     * 清除数据
     */
    public static void setClearData() {
        send("清除数据", 0x94);
    }

    /**
     * 手环复位
     */
    public static void setResetBand() {
        send("手环复位", 0x95);
    }

    /**
     * 高速模式 for dial transfer
     */
    public static void switchSpeed(int open) {
        send(open == 1 ? "进入高速模式" : "退出高速模式", 0x96, open);
    }

    /**
     * 天气预报: count, then per day the weather type and the highest and lowest temperature
     * (signed bytes)
     */
    public static void sendWeatherInfo(List<WeatherModel> list) {
        int count = Math.min(list.size(), 7);
        int[] values = new int[1 + count * 3];
        values[0] = count;
        for (int i = 0; i < count; i++) {
            values[1 + i * 3] = list.get(i).getCode();
            values[2 + i * 3] = list.get(i).getMax();
            values[3 + i * 3] = list.get(i).getMin();
        }
        send("发送天气", 0x85, values);
    }

    /**
     * 温度极值: count, then per entry the highest and lowest temperature (signed bytes)
     */
    public static void sendWeatherInfo2(List<WeatherInfo> list) {
        int count = Math.min(list.size(), 7);
        int[] values = new int[1 + count * 2];
        values[0] = count;
        for (int i = 0; i < count; i++) {
            values[1 + i * 2] = list.get(i).getMax();
            values[2 + i * 2] = list.get(i).getMin();
        }
        send("发送天气极值", 0x87, values);
    }

    /**
     * 请求激活码 (the band answers 0xC5 with its challenge)
     */
    public static void getActivateReqCode() {
        send("请求激活码", 0xC5);
    }

    /**
     * 发送激活码 from the activation server
     */
    public static void sendActivateCode(byte[] code) {
        post("发送激活码", frame(0xC6, new int[0], Arrays.copyOf(code, Math.min(code.length, MAX_TEXT))));
    }

    /**
     * 屏保推送头尾: chunk index (2 bytes), chunk length (2 bytes), crc (4 bytes), end flag,
     * size of the whole picture (4 bytes)
     */
    public static void startSendPic(int length, int index, int crc, int end, long packSize) {
        send("屏保推送头尾", 0xAD, index >> 8, index, length >> 8, length, crc >> 24, crc >> 16, crc >> 8, crc,
                end, (int) (packSize >> 24), (int) (packSize >> 16), (int) (packSize >> 8), (int) packSize);
    }

    /**
     * One 20-byte picture packet: 0xAE, packet id (2 bytes), data length (16), 16 data bytes.
     * Packets are concatenated and sent with sendImageContent; the 20-byte size keeps each on
     * one BLE packet.
     */
    public static byte[] getImageContent(int packetId, byte[] data) {
        byte[] bytes = new byte[20];
        bytes[0] = (byte) 0xAE;
        bytes[1] = (byte) (packetId >> 8);
        bytes[2] = (byte) packetId;
        bytes[3] = 16;
        System.arraycopy(data, 0, bytes, 4, Math.min(data.length, 16));
        return bytes;
    }

    /**
     * 屏保推送图片: the packets made by getImageContent
     */
    public static void sendImageContent(byte[] bytes) {
        post("屏保推送图片", bytes);
    }

    /**
     * 发送样式: text colour, style and position of the screensaver
     */
    public static void sendStyle(int red, int green, int blue, int style, int location) {
        send("发送样式", 0xAF, red, green, blue, style, location);
    }

    private static void sendSince(String orderName, int cmd, long timestamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        send(orderName, cmd, c.get(Calendar.YEAR) - 2000, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    private static void send(String orderName, int cmd, int... values) {
        post(orderName, frame(cmd, values, new byte[0]));
    }

    private static void post(String orderName, byte[] bytes) {
        EventBus.getDefault().post(new BleEvent("写数据", orderName, bytes));
    }

    /**
     * 0xAB, 0x00, len, 0xFF, cmd, values (one byte each), tail
     */
    private static byte[] frame(int cmd, int[] values, byte[] tail) {
        byte[] bytes = new byte[5 + values.length + tail.length];
        bytes[0] = (byte) 0xAB;
        bytes[1] = 0x00;
        bytes[2] = (byte) (bytes.length - 3);
        bytes[3] = (byte) 0xFF;
        bytes[4] = (byte) cmd;
        for (int i = 0; i < values.length; i++) {
            bytes[5 + i] = (byte) values[i];
        }
        System.arraycopy(tail, 0, bytes, 5 + values.length, tail.length);
        return bytes;
    }

    /**
     * UTF-8 bytes of the text, cut before MAX_TEXT bytes at a character boundary.
     */
    private static byte[] text(String text) {
        byte[] bytes = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        if (bytes.length <= MAX_TEXT) {
            return bytes;
        }
        int end = MAX_TEXT;
        // Back up over continuation bytes (10xxxxxx) so no character is split.
        while (end > 0 && (bytes[end] & 0xC0) == 0x80) {
            end--;
        }
        return Arrays.copyOf(bytes, end);
    }
}
