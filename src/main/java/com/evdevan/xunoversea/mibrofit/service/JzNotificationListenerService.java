/*
 * Forwards phone notifications to a connected wearable. When JzDeviceOrderBiz's isSupport(66)
 * check passes and the package looks like a music app, it renders the notification's expanded
 * view, walks it with getMusicInfo to find the song title, and sends only that title through
 * JzDeviceOrderBiz. Any other notification becomes "title:text" and must pass the shared
 * three-second repeat filter in checkRepeat. It must then pass the connection and per-app switches
 * in isOpen before SendMessageBiz queues it. Any exception while handling a notification is logged
 * and the notification is dropped.
 */
package com.evdevan.xunoversea.mibrofit.service;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppMessageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;

public class JzNotificationListenerService extends NotificationListenerService {
    /**
     * Set true in onCreate and false in onDestroy, so other code can tell whether a service
     * instance currently exists.
     */
    public static boolean isCreate = false;
    public static String TAG = "MyNotificationListenerService";
    /**
     * Static and lazily created by checkRepeat: it maps the md5 of a message to the last time in
     * milliseconds that message was seen; only put is ever called on it.
     */
    private static Map<String, Long> mMap;
    /**
     * musicTitle, musicSinger and musicInfoCount are scratch state for one getMusicInfo walk; the
     * count caps the walk at two non-blank texts.
     */
    private String musicTitle;
    private String musicSinger;
    private int musicInfoCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e(TAG, "onCreate");
        isCreate = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent,flags,startId);
        // START_STICKY asks the system to recreate the service if it kills the process.
        return START_STICKY;
    }

    @Override
    public void onListenerConnected() {
        LogUtil.e(TAG, "onListenerConnected");
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        try {
            Notification notification = sbn.getNotification();
            //这个包名就是应用的包名：比如com.tencent.mobileqq
            String packageName = sbn.getPackageName();
            Bundle bundle = notification.extras;
            //获取消息标题：比如发信人
            String notificationTitle = (bundle.getCharSequence(Notification.EXTRA_TITLE)==null) ? "":bundle.getCharSequence(Notification.EXTRA_TITLE).toString();
            //获取消息内容：比如具体聊天的内容
            String notificationText = (bundle.getCharSequence(Notification.EXTRA_TEXT) == null) ? "":bundle.getCharSequence(Notification.EXTRA_TEXT).toString();

            CharSequence tickerText = notification.tickerText;
            LogUtil.e(TAG, "包名:"+packageName+"    tickerText = "+tickerText+" title = "+notificationTitle+"    text = "+notificationText);

            // Music notifications take this branch and always return at its end, so they never
            // reach the per-app settings or the message queue.
            if (JzDeviceDao.isSupport(66) && (JzAppInfo.getMusicAppList().contains(packageName)
                    || packageName.contains("music")
                    || packageName.contains("play"))){
                if (sbn.getNotification().bigContentView != null){
                    //如果是音乐播放app，获取通知中的歌名信息
                    musicInfoCount = 0;
                    musicTitle = "";
                    // RemoteViews.apply inflates the expanded layout into real views; if the root
                    // is not a ViewGroup the cast throws and the catch below drops the
                    // notification.
                    ViewGroup views = (ViewGroup) sbn.getNotification().bigContentView.apply(this, null);
                    getMusicInfo(views);
                    // musicTitle is cleared before each walk, so a layout with no non-blank text
                    // gives an empty title.
                    notificationTitle = musicTitle;
                }
                //推送音乐名称，目前只能推送歌曲信息里第一个文本控件的内容，也就是歌名
                if (!Is.isEmpty(notificationTitle) && !checkRepeat(notificationTitle)){
                    LogUtil.e(TAG, "包名:"+packageName+"    musicName = "+notificationTitle);
                    JzDeviceOrderBiz.sendMusicName(notificationTitle);
                }
                return;
            }

            // Falls back to the ticker text when the title is empty; with neither, there is
            // nothing to show and the notification is ignored.
            if (Is.isEmpty(notificationTitle)){
                notificationTitle = (notification.tickerText == null) ? "":notification.tickerText.toString();
                if (Is.isEmpty(notificationTitle)){
                    return;
                }
            }

            if (Is.isEmpty(notificationText)){
                return;
            }
            // For example, title "Sender" and text "Hello" give "Sender:Hello", which is both the
            // repeat key and the text sent to the device.
            String content = notificationTitle+":"+notificationText;
            // The repeat check runs before isOpen, so a notification that is later blocked by the
            // settings still refreshes its repeat timestamp.
            if (checkRepeat(content)){
                return;
            }

            DeviceSettingModel deviceSettingModel = JzDeviceSettingDao.getDeviceSettingModel(JzDeviceService.getCurrentDeviceMac());
            if (!isOpen(packageName, deviceSettingModel)){
                return;
            }

            //消息类型id
            Map<String, Integer> appNoticeMap = JzAppInfo.getAppNoticeMap();
            // Packages missing from the app notice map are sent with the catch-all id 100.
            int messageId = 100;
            if (appNoticeMap.containsKey(packageName)){
                messageId = appNoticeMap.get(packageName);
            }

            //添加消息到消息发送任务
            SendMessageBiz.getInstance().add(new SendMessageBiz.MessageModel(messageId, 2, content));
        } catch (Exception e) {
            LogUtil.e(TAG, "读取通知消息错误："+e.getMessage());
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    /**
     * Returns true when the same content was seen at most 3000 ms ago. The timestamp is refreshed
     * on a repeat as well, so the window slides. For posts at t=0, 2000, 4500 and 8000, the
     * results are false, true (gap 2000), true (gap 2500) and false (gap 3500). A gap of exactly
     * 3000 still counts as a repeat.
     */
    private static boolean checkRepeat(String content){
        String key = CommonUtil.md5(content);
        if (mMap == null){
            mMap = new HashMap<>();
        }
        if (mMap.containsKey(key)){
            Long aLong = mMap.get(key);
            if (aLong != null){
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - aLong <= 3000){
                    mMap.put(key, currentTimeMillis);
                    return true;
                }
            }
        }
        mMap.put(key, System.currentTimeMillis());

        return false;
    }

    /**
     * Passes only when the device is connected, its stored settings exist, the master notice
     * switch is on, and the package's own entry in the notice JSON list is open. A package with no
     * entry gives false. On an exception the method logs it and returns whatever isOpen held at
     * that point.
     */
    public boolean isOpen(String packageName, DeviceSettingModel deviceSettingModel) {
        boolean isOpen = false;
        try {
            //已连接
            if (!JzDeviceService.isConnected()){
                LogUtil.e(TAG,"没连接设备");
                return false;
            }

            //查本地存储设置
            if(deviceSettingModel == null){
                LogUtil.e(TAG,"没发现设置信息");
                return false;
            }

            //消息通知开关
            if (!deviceSettingModel.isNoticeControl()){
                LogUtil.e(TAG,"没有打开总开关");
                return false;
            }

            //查app消息通知开关
            List<AppMessageModel> list = new Gson().fromJson(deviceSettingModel.getNoticeJson(), new TypeToken<ArrayList<AppMessageModel>>(){}.getType());
            for (AppMessageModel appMessageModel:list){
                // Only the first entry with this package name is used; later duplicates are
                // ignored.
                if (appMessageModel.getPackageName().equals(packageName)){
                    isOpen = appMessageModel.isOpen();
                    break;
                }
            }

            if (!isOpen) {
                LogUtil.e(TAG, "没打开通知:" + packageName);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "消息通知异常："+e.getMessage());
        }
        return isOpen;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG, "onDestroy");
        isCreate = false;
    }


    /**
     * Depth-first walk over the children in layout order. The first non-blank TextView text
     * becomes musicTitle and the second becomes musicSinger; text is tested trimmed but stored as
     * is. For example, children [" ", group["Song", "Artist"], "Album"] give title "Song" and
     * singer "Artist", and the walk never reaches "Album".
     */
    private void getMusicInfo(View v) {
        ViewGroup vg = (ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            // The count is checked before each child at every depth, so once two texts are found
            // the parent loops stop as well.
            if(musicInfoCount > 1){
                return;
            }
            if (child instanceof TextView) {
                LogUtil.e(TAG, "getAllChildView: " + ((TextView) child).getText().toString());
                if(!"".equals(((TextView) child).getText().toString().trim())){
                    if(musicInfoCount == 0){
                        musicTitle = ((TextView) child).getText().toString();
                        LogUtil.e(TAG, "getMusicInfo.musicTitle: " + musicTitle);
                    }else {
                        musicSinger = ((TextView) child).getText().toString();
                        LogUtil.e(TAG, "getMusicInfo.musicSinger: " + musicSinger);
                    }
                    musicInfoCount++;

                }
            }
            // Only ViewGroups are passed down, which keeps the cast at the top of the method
            // valid.
            if (child instanceof ViewGroup) {
                getMusicInfo(child);
            }
        }
    }
}
