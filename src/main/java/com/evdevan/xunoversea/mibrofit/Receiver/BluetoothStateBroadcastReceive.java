/*
 * Forwards Bluetooth adapter on/off broadcasts to a callback supplied at construction. Only the
 * fully on and fully off states reach the callback; transitional states and connection-state
 * broadcasts are received but trigger nothing.
 */
package com.evdevan.xunoversea.mibrofit.Receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听蓝牙开关状态的广播接收器
 */
public class BluetoothStateBroadcastReceive extends BroadcastReceiver {
    private OnBluetoothStateBroadcastReceiveCallBack callBack;


    public BluetoothStateBroadcastReceive(OnBluetoothStateBroadcastReceiveCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnBluetoothStateBroadcastReceiveCallBack {
        void openBlue();

        void closeBlue();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a callback every broadcast is ignored.
        if (callBack == null) {
            return;
        }
        String action = intent.getAction();
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // A missing extra defaults to 0, which matches none of the cases, so nothing is
            // called.
            switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                case BluetoothAdapter.STATE_ON:
                    callBack.openBlue();
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    //蓝牙正在打开
                    break;
                case BluetoothAdapter.STATE_OFF:
                    callBack.closeBlue();
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    //蓝牙正在关闭
                    break;
            }
        } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            // The connection state is read, but every branch is empty, so these broadcasts have no
            // effect.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
            switch (state) {
                case BluetoothAdapter.STATE_DISCONNECTED://已断开连接
                    break;
                case BluetoothAdapter.STATE_DISCONNECTING://正在断开连接
                    break;
                case BluetoothAdapter.STATE_CONNECTING://正在连接
                    break;
                case BluetoothAdapter.STATE_CONNECTED://已连接
                    break;
            }
        }
    }
}
