/*
 * Bluetooth helpers that call hidden framework methods through reflection. getSystemBleDevice
 * returns the bonded device whose MAC equals the argument and that reports itself connected, but
 * only while the adapter's connection state is STATE_CONNECTED. In every other case it returns
 * null, including when reflection throws. unPairDevice calls removeBond on a device.
 */
package com.evdevan.xunoversea.mibrofit.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import java.lang.reflect.Method;
import java.util.Set;

public class BluetoothUtils {
    /**
     * 获取与手机连接的JL手环设备
     */
    public static BluetoothDevice getSystemBleDevice(String jlMacAddress) {
        // Null on hardware without Bluetooth; invoking the method on a null target then throws,
        // and the catch returns null.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            Method isConnectedMethod = BluetoothAdapter.class
                    .getDeclaredMethod("getConnectionState", (Class[]) null);
            isConnectedMethod.setAccessible(true);
            int state = (int) isConnectedMethod.invoke(bluetoothAdapter,
                    (Object[]) null);
            if (state == BluetoothProfile.STATE_CONNECTED) {
                 /*获取已与手机连接的蓝牙设备，mac地址*/
                Set<BluetoothDevice> devices = bluetoothAdapter
                        .getBondedDevices();
                for (BluetoothDevice device : devices) {
                    //获取手机已连接的Mac地址
                    Method isConnectedMethod1 = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                    isConnectedMethod.setAccessible(true);
                    boolean isConnected1 = (boolean) isConnectedMethod1.invoke(device, (Object[]) null);
                    // The address is compared with equals, so jlMacAddress must match the letter
                    // case that getAddress returns.
                    if (device.getAddress().equals(jlMacAddress) && isConnected1) {
                        return device;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    // 取消设备配对
    public static boolean unPairDevice(BluetoothDevice device) {
        try {
            Method m = device.getClass()
                    .getMethod("removeBond", (Class[]) null);
            // The result of removeBond is ignored, so true means only that the call did not throw.
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
