/*
 * Singleton that registers a call-state listener with TelephonyManager and turns call events into
 * device notifications. On ringing it queues a message carrying the caller's contact name, or the
 * number if no name is found. On answer or hang-up it sends an end-of-alert command, and on
 * hang-up it also unmutes audio. isOpen gates every event by checking the device connection, the
 * settings master switch and the "Call" entry of the notice list.
 */
package com.evdevan.xunoversea.mibrofit.Receiver;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppMessageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.service.JzDeviceService;
import com.evdevan.xunoversea.mibrofit.service.SendMessageBiz;
import com.evdevan.xunoversea.mibrofit.util.AudioUtil;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;

/**
 * @Description: 来电广播
 */

public class PhoneStateUtil {
    private static PhoneStateUtil instance;
    public static synchronized PhoneStateUtil getInstance() {
        if (instance == null) {
            instance = new PhoneStateUtil();
        }
        return instance;
    }


    private String TAG = "PhoneBroadcastReceiver";

    public void listen(){
        // The stored "Is_Phone_State" flag keeps the listener from being registered twice; once it
        // is stored, listen returns here.
        if (PreferencesUtils.getBoolean(JzApp.getContext(), "Is_Phone_State")){
            return;
        }

        TelephonyManager telephonyManager = (TelephonyManager) JzApp.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            LogUtil.e(TAG, "telephonyManager == null");
            return;
        }
        // The flag is stored only after registration succeeds, so a missing TelephonyManager
        // leaves it unset and a later call tries again.
        telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        PreferencesUtils.putBoolean(JzApp.getContext(), "Is_Phone_State", true);
    }

    /**
     * Kept in a field so the same listener instance is passed to TelephonyManager.
     */
    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            if (!isOpen()){
                return;
            }

            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    // Lookup returns an empty string when the number is not in the contacts, in
                    // which case the raw number is queued instead.
                    String name = SmsReceiver.getDisplayNameByNumber(incomingNumber);
                    LogUtil.e(TAG, "响铃：来电号码" + incomingNumber + "    来电姓名：" + name);

                    // 增加到消息队列
                    SendMessageBiz.getInstance().add(new SendMessageBiz.MessageModel(1, 2
                            , Is.isEmpty(name) ? incomingNumber : name));

                    break;

                // Idle follows both a missed and an ended call, so the alert is stopped either
                // way.
                case TelephonyManager.CALL_STATE_IDLE:
                    LogUtil.e(TAG, "挂断");
                    //结束提醒
                    JzDeviceOrderBiz.smartWarnNoContent(2, 2);
                    // 如果喇叭静音打开了，这里要关闭一下。
                    AudioUtil.getInstance().unMute();
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    LogUtil.e(TAG, "接听");
                    //结束提醒
                    JzDeviceOrderBiz.smartWarnNoContent(2, 2);
                    break;
            }

        }
    };


    /**
     * Returns true only if the device is connected, its settings exist, the master switch is on
     * and the "Call" entry is open. A missing "Call" entry gives false, and any exception, such as
     * a null or malformed notice JSON list, is caught and also gives false.
     */
    public boolean isOpen(){
        boolean isOpen;
        try {
            if(!JzDeviceService.isConnected()) {
                LogUtil.e(TAG,"没连接设备");
                return false;
            }
            DeviceSettingModel deviceSettingModel = JzDeviceSettingDao.getDeviceSettingModel(JzDeviceService.getCurrentDeviceMac());
            if (deviceSettingModel == null) {
                LogUtil.e(TAG,"没发现设置信息");
                return false;
            }
            if(!deviceSettingModel.isNoticeControl()) {
                LogUtil.e(TAG,"没有打开总开关");
                return false;
            }

            isOpen=false;
            Gson gson = new Gson();
            List<AppMessageModel> listConfigModel = gson.fromJson(deviceSettingModel.getNoticeJson(), new TypeToken<ArrayList<AppMessageModel>>() {
            }.getType());
            for (AppMessageModel model : listConfigModel) {
                if(model.getPackageName().equals("Call")){
                    isOpen=model.isOpen();
                    break;
                }
            }
            if(!isOpen){
                LogUtil.e(TAG,"没打开电话通知");
            }
            return isOpen;
        }catch (Exception e){
            LogUtil.e(TAG,"消息通知异常："+e.getMessage());
            return false;
        }
    }



}
