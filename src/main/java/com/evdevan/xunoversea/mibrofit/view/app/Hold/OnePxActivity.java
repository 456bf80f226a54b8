/*
 * Opens a 1×1-pixel window at the top-left corner, which closes itself when a broadcast with the
 * action "finish" arrives. The receiver is registered in onCreate. It is unregistered either in
 * finish or in onDestroy, and it is nulled each time so that it is released once on either path.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Hold;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import leo.work.support.Support.Common.LogUtil;

public class OnePxActivity extends Activity {
    private static final String TAG = "OnePxActivity";
    private BroadcastReceiver endReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e(TAG,"onCreate--->启动1像素保活");
        //获取Window对象
        Window window = getWindow();
        //设置window大小，位置
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();

        //设置宽高为1
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;

        window.setAttributes(params);
        // Any sender of the "finish" action can close this activity.
        endReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtil.e(TAG,"onReceive--->finish");
                finish();
            }
        };
        registerReceiver(endReceiver,new IntentFilter("finish"));
    }

    @Override
    public void finish() {
        super.finish();
        // The receiver is registered in onCreate and released here, or in onDestroy when finish() is not called.
        unregisterReceiver(endReceiver);
        endReceiver = null;
        LogUtil.e(TAG,"finish--->关闭");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check avoids a second unregister after finish() has already released the
        // receiver, since unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        if (endReceiver != null) {
            unregisterReceiver(endReceiver);
            endReceiver = null;
        }
        LogUtil.e(TAG,"onDestroy--->释放");
    }
}
