/*
 * At minutes 10, 20, 30, 40 and 50 of each hour it posts a one-key measurement event and syncs the
 * device time, and at minute 02 it posts a home refresh and syncs the time. Every other minute
 * does nothing.
 */
package com.evdevan.xunoversea.mibrofit.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshHomeEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 对时间发生变化做的操作
 */
public class TimeChangedReceiver extends BroadcastReceiver {

    private SimpleDateFormat dateFormat;

    @Override
    public void onReceive(Context context, Intent intent) {

        /*
         * 01.定时对表
         * 02.每隔10分钟更新一键测量的数值
         */
        if (dateFormat == null) {
            // "mm" yields a two-digit minute, which the "02" case relies on; the formatter is
            // created once and reused across broadcasts.
            dateFormat = new SimpleDateFormat("mm");
        }
        String format = dateFormat.format(new Date(System.currentTimeMillis()));
        switch (format) {
            case "10":
            case "30":
            case "50":
            case "20":
            case "40":
                //刷新主页的一键测量
                EventBus.getDefault().post(new BleEvent("一键测量"));
                //对表时间
                JzDeviceOrderBiz.setTimeSync();
                break;
            case "02":
                EventBus.getDefault().post(new RefreshHomeEvent());
                //对表时间
                JzDeviceOrderBiz.setTimeSync();
                break;
            default:
                break;
        }
    }
}
