/*
 * Receives incoming SMS broadcasts and forwards each message to the device notification queue.
 * listen registers the given receiver for SMS_RECEIVED at maximum priority, and unListen removes
 * it, so the same instance must be passed to both. onReceive checks isOpen (connection, master
 * switch, "Messages" entry), builds "name:body" or "address:body" from the first PDU, and drops
 * the text if the same text was seen within 3 seconds. getDisplayNameByNumber is shared with
 * PhoneStateUtil to name callers.
 */
package com.evdevan.xunoversea.mibrofit.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppMessageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.service.JzDeviceService;
import com.evdevan.xunoversea.mibrofit.service.SendMessageBiz;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Support.Common.LogUtil;

/**
 * @Description: 短信广播
 */

public class SmsReceiver extends BroadcastReceiver {
    private static final String TAG = "SmsReceiver";

    public static void listen(Context context, SmsReceiver smsReceiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Maximum priority asks to be among the first receivers of the ordered SMS broadcast.
        filter.setPriority(Integer.MAX_VALUE);

        context.registerReceiver(smsReceiver, filter);
    }

    public static void unListen(Context context, SmsReceiver smsReceiver){
        // Android throws IllegalArgumentException if this receiver is not currently registered.
        context.unregisterReceiver(smsReceiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.e(TAG, "短信来了");
        if (!isOpen()){
            return;
        }
        Bundle bundle = intent.getExtras();

        if (bundle == null) {
            return;
        }

        //只取第一段PDU
        Object[] pduArray = (Object[]) bundle.get("pdus");
        // With a multi-part message only the first part's body is forwarded.
        SmsMessage message = SmsMessage.createFromPdu((byte[]) pduArray[0]);

        String address = message.getDisplayOriginatingAddress();
        String contactName = getDisplayNameByNumber(address);
        // The contact name replaces the address when one is found, e.g. "Alex:See you at 8".
        String content = TextUtils.isEmpty(contactName) ? (address + ":" + message.getMessageBody()) : (contactName + ":" + message.getMessageBody());
        // Deduplication uses the whole built text, so the same body from different senders is not
        // treated as a repeat.
        if (checkRepeat(content)) {
            return;
        }
        SendMessageBiz.getInstance().add(new SendMessageBiz.MessageModel(3, 2, content));
    }

    /**
     * 根据号码查找通讯录中的联系人姓名
     */
    public static String getDisplayNameByNumber(String address) {
        // Stays empty when there is no match, the query fails or an exception is caught; callers
        // treat empty as "no name".
        String phoneNumber = "";
        Cursor cursor = null;
        try {
            // PhoneLookup matches the number appended to the filter URI; only the first matching
            // row's display name is used.
            cursor = JzApp.getContext().getContentResolver().query(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI.buildUpon().appendPath(address).build(),
                    new String[]{
                            ContactsContract.CommonDataKinds.Phone._ID,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    },
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                phoneNumber = cursor.
                        getString(cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released even when reading fails.
            if (cursor != null) {
                cursor.close();
            }
        }
        return phoneNumber;
    }

    /**
     * Same checks as PhoneStateUtil.isOpen but for the "Messages" entry; any exception or a
     * missing entry returns false.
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
            for (AppMessageModel appMessageModel : listConfigModel) {
                if(appMessageModel.getPackageName().equals("Messages")){
                    isOpen=appMessageModel.isOpen();
                    break;
                }
            }
            if(!isOpen){
                LogUtil.e(TAG,"没打开短信通知");
            }
            return isOpen;
        }catch (Exception e){
            LogUtil.e(TAG,"消息通知异常："+e.getMessage());
            return false;
        }
    }

    /**
     * MD5 of the message text mapped to the last time it was seen; entries are never removed.
     */
    private static Map<String, Long> mMap;

    /**
     * Returns true when the same text was seen within 3000 ms, and refreshes the timestamp either
     * way. Example: seen at 0, again at 2000 (repeat, stored 2000), again at 4500 (2500 ms,
     * repeat), again at 8000 (not a repeat).
     */
    private static boolean checkRepeat(String s) {
        String key = CommonUtil.md5(s);
        if (mMap == null) {
            mMap = new HashMap<>();
        }
        if (mMap.containsKey(key)) {
            Long value = mMap.get(key);
            if (value != null) {
                long currentTime = System.currentTimeMillis();
                long time = currentTime - value;
                if (time <= 3000) {
                    // 重复过滤
                    mMap.put(key, currentTime);
                    return true;
                }
            }
        }
        mMap.put(key, System.currentTimeMillis());
        return false;
    }
}
