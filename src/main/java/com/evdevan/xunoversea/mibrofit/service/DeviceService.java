/*
 * Runs as a foreground Android service that owns the Bluetooth LE link to one wearable through the
 * FastBle BleManager singleton. Commands arrive as BleEvent posts on the EventBus and onBleEvent
 * dispatches them to scan, connect, disconnect, write or start a one-key measurement. Results flow
 * back out as BleStatusEvent, BleConnectResultEvent, BleSearchResultEvent and BleWriteResultEvent
 * posts. After a connection succeeds, connectSuccess checks the device, saves its MAC and opens
 * notifications, and incoming bytes are routed to one of two analyzers by a per-MAC device
 * version. Static fields connectType and isGetBondMsgTimeOutStatus, and instance fields
 * openMeasuring and connectionFailedCount, carry state between these callbacks.
 */
package com.evdevan.xunoversea.mibrofit.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.evdevan.xunoversea.mibrofit.Biz.AutoConnectBleBiz;
import com.evdevan.xunoversea.mibrofit.Biz.DeviceAnalyzeData3Biz;
import com.evdevan.xunoversea.mibrofit.Biz.DeviceAnalyzeDataBiz;
import com.evdevan.xunoversea.mibrofit.Biz.DeviceBiz;
import com.evdevan.xunoversea.mibrofit.Biz.DeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.Receiver.BluetoothStateBroadcastReceive;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleSearchResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleStatusEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.AddDeviceBizDialog;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;

import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with the EventBus in onCreate and unregistered in onDestroy, so onBleEvent receives
 * commands only while the service is alive.
 */
public class DeviceService extends Service {

    /**
     * Id and name of the notification channel created in createNotification on Android O and
     * later; the same id is set on the builder so the foreground notification is posted in that
     * channel.
     */
    private final String notificationId = "DeviceServiceNotificationId";
    private final String notificationName = "DeviceServiceNotificationName";

    /**
     * GATT service and characteristic ids: writeBytes writes to the write characteristic and
     * openNotify subscribes to the notify characteristic, both looked up under SERVICE_UUID.
     */
    public static final String SERVICE_UUID = "6E400001-B5A3-F393-E0A9-E50E24DCCA9E";
    public static final String WRITE_CHARACTERISTIC_UUID = "6E400002-B5A3-F393-E0A9-E50E24DCCA9E";
    public static final String NOTIFY_CHARACTERISTIC_UUID = "6E400003-B5A3-F393-E0A9-E50E24DCCA9E";
    private BluetoothStateBroadcastReceive mBlueReceive;
    /**
     * Holds the order string of the last connect request ("BleDevice连接", "Mac连接" or "Mac搜连").
     * connectFail reads it to decide whether a failure counts toward connection statistics and
     * toward the consecutive-failure prompt.
     */
    public static String connectType = "";//连接类型    BleDevice连接    Mac连接    Mac搜连
    /**
     * Armed by openNotify and checked 4 seconds after notifications open; if still true at that
     * moment, the device is treated as not having sent its info yet. It is public and static, so
     * clearing it elsewhere before the check suppresses the fallback; onDestroy also clears it.
     */
    public static boolean isGetBondMsgTimeOutStatus = false;//检测开通知数据
    /**
     * True from a successful open-measure write until a close-measure write succeeds, the close
     * timer finds no connection, or the service is destroyed.
     */
    private boolean openMeasuring = false;

    /**
     * Returns null, so the service cannot be bound and is driven only through EventBus events.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtil.e("=======================>" + getClass().getName());
        // Mirrors the service lifetime in a global flag: set true here and back to false in
        // onDestroy.
        MyApp.isDeviceServiceAlive = true;
        EventBus.getDefault().register(this);
        LogUtil.e("FastBle", "蓝牙服务开启");
        //蓝牙广播监听
        registerBluetoothReceiver();

        //保活通知
        createNotification();
    }

    /**
     * Runs on the main thread and switches on the order string; an order that matches no case does
     * nothing. Besides EventBus delivery, scanAndConnectCallback calls it directly to retry a
     * failed scan-connect as "Mac连接".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleEvent eventInfo) {
        LogUtil.e("FastBle", "收到指令：" + eventInfo.getOrder());
        switch (eventInfo.getOrder()) {
            case "写数据":
                writeBytes(eventInfo.getDeviceOrder(), eventInfo.getBytes());
                break;
            case "BleDevice连接":
                // Drops every current link before connecting, because the static helpers treat the
                // first connected device as the current one.
                BleManager.getInstance().disconnectAllDevice();
                connectType = eventInfo.getOrder();
                // The event must carry a BleDevice here, since its name and MAC are read for the
                // log before connecting.
                BleDevice bleDevice = eventInfo.getBleDevice();
                LogUtil.e("FastBle", "bleDevice    name = " + bleDevice.getName() + "    mac = " + bleDevice.getMac());
                BleManager.getInstance().connect(bleDevice, bleGattCallback);
                break;
            case "Mac连接":
                BleManager.getInstance().disconnectAllDevice();
                connectType = eventInfo.getOrder();
                LogUtil.e("FastBle", "直连Mac = " + eventInfo.getMac());
                BleManager.getInstance().connect(eventInfo.getMac(), bleGattCallback);
                break;
            // With an empty MAC every device is disconnected. Otherwise only the first connected
            // device whose MAC equals it exactly (case-sensitive) is disconnected, and no match
            // means no action.
            case "断开连接设备":
                if (Is.isEmpty(eventInfo.getMac())) {
                    BleManager.getInstance().disconnectAllDevice();
                    break;
                }
                List<BleDevice> allConnectedDevice = BleManager.getInstance().getAllConnectedDevice();
                for (BleDevice device : allConnectedDevice) {
                    if (device.getMac().equals(eventInfo.getMac())) {
                        BleManager.getInstance().disconnect(device);
                        break;
                    }
                }
                break;
            // Stops any scan and drops all links, then installs a scan rule limited to this MAC
            // with a 20000 ms timeout and auto-connect on. Results arrive in
            // scanAndConnectCallback. The rule stays installed, which lets onScanFinished read the
            // MAC back from BleManager.
            case "Mac搜连":
                connectType = eventInfo.getOrder();
                LogUtil.e("FastBle", "搜连mac = " + eventInfo.getMac());
                cancelScan();
                BleManager.getInstance().disconnectAllDevice();
                BleScanRuleConfig config = new BleScanRuleConfig.Builder().setAutoConnect(true).setScanTimeOut(20000L).setDeviceMac(eventInfo.getMac()).build();
                BleManager.getInstance().initScanRule(config);
                BleManager.getInstance().scanAndConnect(scanAndConnectCallback);
                break;
            // General scan with no MAC filter and the same 20000 ms timeout, reported to
            // scanCallback. connectType is left unchanged here.
            case "搜索蓝牙设备":
                cancelScan();
                BleScanRuleConfig config1 = new BleScanRuleConfig.Builder().setAutoConnect(true).setScanTimeOut(20000L).build();
                BleManager.getInstance().initScanRule(config1);
                BleManager.getInstance().scan(scanCallback);
                break;
            case "停止搜索蓝牙设备":
                cancelScan();
                break;
            case "退出登录":
                cancelScan();
                BleManager.getInstance().disconnectAllDevice();
                break;
            // Sends the open-measure order only when a device is connected and no measurement is
            // running. openMeasuring itself is set later, when writeBytes sees that order's write
            // succeed.
            case "一键测量":
                if (!isConnected()) {
                    LogUtil.e("FastBle", "一键测量：没有连接蓝牙");
                } else if (openMeasuring) {
                    LogUtil.e("FastBle", "一键测量：已经在测量了");
                } else {
                    DeviceOrderBiz.setOnceKeyMeasure(1);
                }
                break;
        }
    }

    /**
     * Does nothing when the scanner is idle, so no status event is posted in that case. Otherwise
     * a BleStatusEvent is posted and then the scan is cancelled.
     */
    private void cancelScan() {
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_IDLE) return;
        LogUtil.e("FastBle", "取消所有搜索");
        EventBus.getDefault().post(new BleStatusEvent());
        BleManager.getInstance().cancelScan();
    }

    private void writeBytes(String deviceOrder, byte[] writeBytes) {
        // BigInteger with signum 1 reads the bytes as one unsigned number, so {0xAB, 0x01} logs
        // "ab01"; leading zero bytes vanish, so {0x00, 0x05} logs "5".
        Log.i("FastBle", " writeBytes 指令类型：" + deviceOrder + " 数据长度：" + writeBytes.length + " 数据：" + new BigInteger(1, writeBytes).toString(16));

        BleDevice connectedDevice = getConnectedDevice();
        // With no connected device the write fails at once with result code 2 (failure); code 1 is
        // posted only on success.
        if (connectedDevice == null) {
            EventBus.getDefault().post(new BleWriteResultEvent(deviceOrder, 2));
            LogUtil.e("FastBle", "没连接设备");
            return;
        }
        // Writes to the first connected device. FastBle may split the data into packets and report
        // onWriteSuccess once per packet.
        BleManager.getInstance().write(connectedDevice, SERVICE_UUID, WRITE_CHARACTERISTIC_UUID, writeBytes, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                LogUtil.e("FastBle", "写入数据成功    current = " + current + "    total = " + total + "    justWrite = " + justWrite.length);
                // Only the final packet continues. A write reported as 1/3, 2/3 and 3/3 posts one
                // result and runs the measure hooks once.
                if (current < total) return;
                // The high-speed timestamp is set when the enter order succeeds and cleared when
                // the exit order succeeds; disConnected also clears it.
                if (deviceOrder.equals("进入高速模式")) {
                    LogUtil.e("FastBle", "进入高速模式");
                    DeviceOrderBiz.mHighSpeedModeTimestamp = System.currentTimeMillis();
                } else if (deviceOrder.equals("退出高速模式")) {
                    LogUtil.e("FastBle", "退出高速模式");
                    DeviceOrderBiz.mHighSpeedModeTimestamp = null;
                }
                EventBus.getDefault().post(new BleWriteResultEvent(deviceOrder, 1));

                //一键测量
                measuringOpenBiz(deviceOrder);
                measuringCloseBiz(deviceOrder, true);
            }

            @Override
            public void onWriteFailure(BleException exception) {
                LogUtil.e("FastBle", "写入数据失败    code = " + exception.getCode() + "    exception = " + exception.getDescription());
                EventBus.getDefault().post(new BleWriteResultEvent(deviceOrder, 2));
                // Only a failed close-measure order reacts here: it re-arms the 60-second timer so
                // the close is retried. A failed open order leaves openMeasuring unchanged.
                measuringCloseBiz(deviceOrder, false);
            }
        });
    }

    private void measuringOpenBiz(String deviceOrder) {
        if (!deviceOrder.equals(DeviceOrderBiz.getOnceKeyMeasure(1))) return;
        openOnceKeyMeasuring();
    }

    /**
     * On success the measurement ends. On failure openOnceKeyMeasuring is called again, so the
     * close is retried every 60 seconds until it succeeds or the 60-second check finds no
     * connection.
     */
    private void measuringCloseBiz(String deviceOrder, boolean success) {
        if (!deviceOrder.equals(DeviceOrderBiz.getOnceKeyMeasure(0))) return;
        if (success) {
            LogUtil.e("FastBle", "一键测量：关闭成功");
            openMeasuring = false;
        } else {
            openOnceKeyMeasuring();
            LogUtil.e("FastBle", "一键测量：关闭失败 下个60秒再来");
        }
    }

    /**
     * Sets openMeasuring and schedules the close order 60000 ms later. When the task fires, it
     * does nothing if openMeasuring was already cleared. If no device is connected, it clears the
     * flag without writing. Otherwise it sends the close order, whose write result comes back
     * through measuringCloseBiz.
     */
    private void openOnceKeyMeasuring() {
        openMeasuring = true;
        LogUtil.e("FastBle", "一键测量：开启成功");
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                if (!openMeasuring) {
                    LogUtil.e("FastBle", "一键测量：已经关闭了不需要再关闭");
                    return;
                }
                if (!isConnected()) {
                    LogUtil.e("FastBle", "一键测量：蓝牙没有连接无法发送关闭指令");
                    openMeasuring = false;
                    return;
                }
                DeviceOrderBiz.setOnceKeyMeasure(0);
            }
        }, 60000L);
    }

    /**
     * Resets the shared flags, tells subscribers the link is down, then stops listening for
     * commands and Bluetooth broadcasts. No BleManager call is made here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        MyApp.isDeviceServiceAlive = false;

        LogUtil.e("FastBle", "蓝牙服务死亡");
        //关闭通知超时检测开关
        isGetBondMsgTimeOutStatus = false;
        LogUtil.e("FastBle", "通知超时开关：关闭");

        //关闭一键测量开关
        openMeasuring = false;

        // Posted with an empty name and MAC, and before unregistering, while the service is still
        // subscribed.
        EventBus.getDefault().post(new BleConnectResultEvent("连接断开", "", ""));
        EventBus.getDefault().unregister(this);

        unRegisterBlueReceiver();

        //恢复一些管理器工作
        MyApp.getApplication().onRestoreBiz();
    }

    /**
     * Receives results of the general "搜索蓝牙设备" scan and forwards found devices to the UI as
     * BleSearchResultEvent posts.
     */
    private BleScanCallback scanCallback = new BleScanCallback() {

        @Override
        public void onScanStarted(boolean success) {
            LogUtil.e("FastBle", "开启搜索：" + success);
            if (!success) {
                EventBus.getDefault().post(new BleSearchResultEvent("搜索失败"));
            }
        }

        @Override
        public void onScanning(BleDevice device) {
            // Devices with no name or no MAC are dropped before anything is recorded.
            if (Is.isEmpty(device.getName()) || Is.isEmpty(device.getMac()))
                return;

            //更新搜索到的设备
            AutoConnectBleBiz.getInstance().deviceFound(device.getMac());

            //白名单外的设备不作处理
            if (!Is.isEmpty(AddDeviceBizDialog.deviceData) && !AddDeviceBizDialog.deviceData.contains(String.format("\"%s\"", device.getName())))
                return;

            EventBus.getDefault().post(new BleSearchResultEvent(device));
        }

        // Always posts "搜索结束". It also posts "没有设备" when nothing was found and no device is
        // connected, which the log describes as requesting the restart-Bluetooth dialog.
        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            LogUtil.e("FastBle", "搜索结束:" + scanResultList.size());
            EventBus.getDefault().post(new BleSearchResultEvent("搜索结束"));
            if ((scanResultList == null || scanResultList.isEmpty()) && !isConnected()) {
                LogUtil.e("FastBle", "无法搜索到任何设备并且当前没有连接设备，请求打开重启蓝牙弹窗");
                EventBus.getDefault().post(new BleSearchResultEvent("没有设备"));
            }
        }
    };

    /**
     * Handles the "Mac搜连" flow. Each stage posts a BleStatusEvent so subscribers learn the
     * scan/connect state changed.
     */
    private BleScanAndConnectCallback scanAndConnectCallback = new BleScanAndConnectCallback() {

        @Override
        public void onScanStarted(boolean success) {
            LogUtil.e("FastBle", "搜连：开始搜索    " + success);
            EventBus.getDefault().post(new BleStatusEvent());
        }

        @Override
        public void onScanning(BleDevice device) {
            LogUtil.e("FastBle", "搜连：搜索到设备 " + device.getName() + "    " + device.getMac());
            //更新搜索到的设备
            AutoConnectBleBiz.getInstance().deviceFound(device.getMac());
            EventBus.getDefault().post(new BleStatusEvent());
        }

        @Override
        public void onScanFinished(BleDevice device) {
            EventBus.getDefault().post(new BleStatusEvent());
            // A null device means the 20-second scan did not find the MAC. The MAC is read back
            // from the installed scan rule. If AutoConnectBleBiz has seen that MAC before, a
            // direct "Mac连接" is attempted, which also switches connectType. Otherwise the failure
            // text tip27 is posted and the failure count resets.
            if (device == null) {
                BleScanRuleConfig scanRuleConfig = BleManager.getInstance().getScanRuleConfig();
                String mac = "";
                if (scanRuleConfig != null && !Is.isEmpty(scanRuleConfig.getDeviceMac())) {
                    mac = scanRuleConfig.getDeviceMac();
                }
                LogUtil.e("FastBle", "搜连：扫描结束    没有找到设备    " + "mac = " + mac);
                if (!Is.isEmpty(mac) && AutoConnectBleBiz.getInstance().hasSearchedDevice(mac)) {
                    onBleEvent(new BleEvent("Mac连接", mac));
                } else {
                    EventBus.getDefault().post(new BleConnectResultEvent(StringDao.getString("tip27"), mac));
                    connectionFailedCount = 0;
                }
            } else {
                //更新搜索到的设备
                AutoConnectBleBiz.getInstance().deviceFound(device.getMac());

                LogUtil.e("FastBle", "搜连：扫描结束    找到设备 " + device.getName() + "    " + device.getMac());
            }
        }

        @Override
        public void onStartConnect(BleDevice device) {
            LogUtil.e("FastBle", "搜连：开始连接");
            EventBus.getDefault().post(new BleStatusEvent());
        }

        @Override
        public void onConnectFail(BleDevice device, BleException exception) {
            // The auto-connect timestamp is updated on every connect outcome, success or failure.
            // Scan-connect failures always count toward statistics (third argument true).
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            LogUtil.e("FastBle", "搜连：连接失败 " + device.getName() + "    " + device.getMac() + "    " + exception.getCode() + "    " + exception.getDescription());
            connectFail(device, exception, true);
        }

        @Override
        public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            LogUtil.e("FastBle", "搜连：连接成功 " + device.getName() + "    " + device.getMac() + "    status = " + status);
            connectSuccess(device, gatt, status);
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            LogUtil.e("FastBle", "搜连：断开连接:    isActiveDisConnected = " + isActiveDisConnected + "    device = " + device.getName() + "    status = " + status);
            disConnected(isActiveDisConnected, device, gatt, status);
        }
    };

    /**
     * Shared by the "BleDevice连接" and "Mac连接" flows, including the "Mac连接" retry started from
     * scanAndConnectCallback.
     */
    private BleGattCallback bleGattCallback = new BleGattCallback() {

        @Override
        public void onStartConnect(BleDevice bleDevice) {
            LogUtil.e("FastBle", "开始进行连接");
            EventBus.getDefault().post(new BleStatusEvent());
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            LogUtil.e("FastBle", "连接失败" + exception.getDescription());
            // Failures of a "Mac连接" are not counted in connection statistics. They also never add
            // to connectionFailedCount, because connectFail counts only "BleDevice连接".
            connectFail(bleDevice, exception, !connectType.equals("Mac连接"));
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            LogUtil.e("FastBle", "连接成功   name = " + bleDevice.getName() + "    mac = " + bleDevice.getMac());
            connectSuccess(bleDevice, gatt, status);
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            LogUtil.e("FastBle", "断开连接:    isActiveDisConnected = " + isActiveDisConnected + "    device = " + device.getName() + "    status = " + status);
            disConnected(isActiveDisConnected, device, gatt, status);
        }
    };

    /**
     * Records a statistics failure (code 2) when requested, then posts status and the tip27
     * failure text with the MAC. Only "BleDevice连接" failures add to the counter. At 2 the counter
     * resets, and "没有设备" is posted if nothing is connected. Two such failures in a row prompt on
     * the second, and the next prompt needs two more.
     */
    private void connectFail(BleDevice bleDevice, BleException exception, boolean needUpdateCount) {
        if (needUpdateCount)
            DeviceBiz.bleConnectStatistics(bleDevice, 2);
        EventBus.getDefault().post(new BleStatusEvent());
        EventBus.getDefault().post(new BleConnectResultEvent(StringDao.getString("tip27"), bleDevice.getMac()));
        //连续连接失败两次后弹窗提示用户去重启蓝牙
        if (connectType.equals("BleDevice连接")) {
            connectionFailedCount++;
        }
        if (connectionFailedCount == 2) {
            connectionFailedCount = 0;
            //如果此时是连接着一个蓝牙就不做提示
            if (!isConnected()) {
                LogUtil.e("FastBle", "连接设备多次失败，请求打开重启蓝牙弹窗");
                EventBus.getDefault().post(new BleSearchResultEvent("没有设备"));
            }
        }
    }

    /**
     * Consecutive "BleDevice连接" failures. It is reset to 0 by connectSuccess, by connectFail when
     * it reaches 2, and by a scan-connect that ends without finding its MAC.
     */
    private int connectionFailedCount = 0;

    /**
     * Records the success statistic (code 5) against the first connected device, which may differ
     * from the bleDevice argument. It then resets the failure count and runs
     * checkDeviceLegitimate. A rejected device was already disconnected there, so the method
     * returns without saving the MAC, posting success or opening notifications.
     */
    private void connectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {

        //更新设备连接成功统计
        DeviceBiz.bleConnectStatistics(getConnectedDevice(), 5);

        //连接成功
        EventBus.getDefault().post(new BleStatusEvent());
        connectionFailedCount = 0;
        if (!checkDeviceLegitimate(bleDevice.getMac())) {
            LogUtil.e("FastBle", "这个设备不合法    " + bleDevice.getMac());
            return;
        }
        // This key is what checkDeviceLegitimate reads to choose which device to keep when several
        // are connected.
        PreferencesUtils.putString("last_connection_device_mac", bleDevice.getMac());
        EventBus.getDefault().post(new BleConnectResultEvent("连接成功", bleDevice.getName(), bleDevice.getMac()));
        openNotify(bleDevice);
    }

    /**
     * Clears the high-speed timestamp and posts status plus a "连接断开" result carrying the device
     * name and MAC.
     */
    private void disConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
        DeviceOrderBiz.mHighSpeedModeTimestamp = null;
        EventBus.getDefault().post(new BleStatusEvent());
        EventBus.getDefault().post(new BleConnectResultEvent("连接断开", bleDevice.getName(), bleDevice.getMac()));
    }

    private BleNotifyCallback notifyCallback = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess(String mac) {
            LogUtil.e("FastBle", "打开通知成功    mac = " + mac);
            // A no-argument Handler runs on the calling thread's Looper. After 4000 ms it falls
            // back to stored device info for the current MAC if present, and otherwise disconnects
            // every device.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("FastBle", "通知超时开关：开关状态 = " + isGetBondMsgTimeOutStatus);
                    //打开通知4秒后仍未收到设备信息：有本地信息就使用本地信息，否则主动断开
                    if (isGetBondMsgTimeOutStatus) {
                        isGetBondMsgTimeOutStatus = false;
                        LogUtil.e("FastBle", "通知超时开关：关闭");
                        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(getCurrentDeviceMac());
                        if (deviceInfoModel == null) {
                            LogUtil.e("FastBle", "打开通知后4秒内没收到设备信息，主动断开设备");
                            BleManager.getInstance().disconnectAllDevice();
                        } else {
                            LogUtil.e("FastBle", "打开通知后4秒内没收到设备信息，但是使用本地信息不需要断连");
                            DeviceBiz.deviceInfoBiz(deviceInfoModel);
                        }

                    }
                }
            }, 4000L);
        }

        @Override
        public void onNotifyFailure(final String mac, BleException exception) {
            LogUtil.e("FastBle", "打开通知失败    mac = " + mac + "    " + exception.getDescription());
            // Retries opening notifications every 5000 ms while a device with this MAC is still
            // connected. Each retry goes through openNotify, which re-arms the 4-second info
            // check.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BleDevice device = getDevice(mac);
                    if (device != null) {
                        openNotify(device);
                    }
                }
            }, 5000L);
        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
            // Packets are ignored when null or when no device is connected, because the version
            // key and analyzers are keyed by the current MAC.
            if (data == null) return;
            Log.i("FastBle", " receiveBytes 数据：" + ((new BigInteger(1, data)).toString(16)));
            String mac = getCurrentDeviceMac();
            if (Is.isEmpty(mac))
                return;
            List<Integer> receiveArray = CommonUtil.bytesToArrayList(data);
            // The detected version is stored per MAC, and a stored -1 means not yet known. The
            // first packet starting 0xAB stores 1, and one starting 0xE0 to 0xE5 stores 3; later
            // packets skip detection. A packet starting 0xE2 on an unknown device stores 3 and
            // goes to DeviceAnalyzeData3Biz. Any other first byte leaves the version unknown and
            // the packet reaches neither analyzer.
            int deviceVer = PreferencesUtils.getInt(DeviceKeyInfo.is3_0_Device(mac));
            //1.0与3.0sdk不一样，分别解析数据
            if (deviceVer == -1) {
                //设备类型未知时，根据收到数据的第一个字节判断设备类型
                if (receiveArray.get(0) == 0xAB) {
                    //1.0cpu数据
                    deviceVer = 1;
                    PreferencesUtils.putInt(DeviceKeyInfo.is3_0_Device(mac), deviceVer);
                } else if (receiveArray.get(0) == 0xE0 || receiveArray.get(0) == 0xE1 || receiveArray.get(0) == 0xE2 || receiveArray.get(0) == 0xE3 || receiveArray.get(0) == 0xE4 || receiveArray.get(0) == 0xE5) {
                    //3.0CPU数据
                    deviceVer = 3;
                    PreferencesUtils.putInt(DeviceKeyInfo.is3_0_Device(mac), deviceVer);
                }
            }
            if (deviceVer == 1) {
                DeviceAnalyzeDataBiz.analyzeData(mac, receiveArray, data);
            } else if (deviceVer == 3) {
                DeviceAnalyzeData3Biz.analyzeData(mac, receiveArray, data);
            }
        }
    };

    /**
     * Arms the info timeout flag before subscribing, so the 4-second check in onNotifySuccess
     * finds it set unless device info clears it first.
     */
    private void openNotify(BleDevice bleDevice) {
        isGetBondMsgTimeOutStatus = true;
        LogUtil.e("FastBle", "通知超时开关：开启");
        BleManager.getInstance().notify(bleDevice, SERVICE_UUID, NOTIFY_CHARACTERISTIC_UUID, notifyCallback);
    }

    /**
     * Returns an empty string rather than null when nothing is connected; callers test it with
     * Is.isEmpty.
     */
    public static String getCurrentDeviceMac() {
        BleDevice bleDevice = getConnectedDevice();
        if (bleDevice == null)
            return "";
        return bleDevice.getMac();
    }

    /**
     * Asks BleManager about this exact MAC. The no-argument overload only checks whether any
     * device is connected.
     */
    public static boolean isConnected(String mac) {
        return BleManager.getInstance().isConnected(mac);
    }

    /**
     * Static synchronized locks on the class, which serializes only callers of this method; the
     * underlying list is still BleManager's.
     */
    public static synchronized boolean isConnected() {
        BleDevice device = getConnectedDevice();
        return device != null;
    }

    /**
     * The connect paths drop other links first and checkDeviceLegitimate trims extras, so the
     * first entry of the connected list is treated as the current device. Returns null for a null
     * or empty list.
     */
    public static BleDevice getConnectedDevice() {
        List<BleDevice> allConnectedDevice = BleManager.getInstance().getAllConnectedDevice();
        if (allConnectedDevice == null || allConnectedDevice.isEmpty()) {
            return null;
        }
        return allConnectedDevice.get(0);
    }

    /**
     * Returns the connected device whose MAC equals the argument exactly. It returns null for an
     * empty MAC, no connections or no match.
     */
    public static BleDevice getDevice(String mac) {
        if (Is.isEmpty(mac))
            return null;
        List<BleDevice> allConnectedDevice = BleManager.getInstance().getAllConnectedDevice();
        if (allConnectedDevice == null || allConnectedDevice.isEmpty()) {
            return null;
        }
        for (BleDevice device : allConnectedDevice) {
            if (device.getMac().equals(mac))
                return device;
        }
        return null;
    }

    /**
     * Registers at most once, guarded by the null check. Turning Bluetooth on or off clears the
     * searched-device list and posts a BluetoothSwitchEvent. It also posts a "断开连接设备" BleEvent
     * built from the order alone, and onBleEvent disconnects every device when that event's MAC is
     * empty.
     */
    private void registerBluetoothReceiver() {
        if (mBlueReceive == null) {
            mBlueReceive = new BluetoothStateBroadcastReceive(new BluetoothStateBroadcastReceive.OnBluetoothStateBroadcastReceiveCallBack() {
                @Override
                public void openBlue() {
                    LogUtil.e("FastBle", "监听到蓝牙开启");
                    AutoConnectBleBiz.getInstance().cleanSearchedDevices();
                    EventBus.getDefault().post(new BluetoothSwitchEvent("蓝牙开启"));
                    //监听到蓝牙开关变化走此步骤
                    EventBus.getDefault().post(new BleEvent("断开连接设备"));
                }

                @Override
                public void closeBlue() {
                    LogUtil.e("FastBle", "监听到蓝牙关闭");
                    AutoConnectBleBiz.getInstance().cleanSearchedDevices();
                    EventBus.getDefault().post(new BluetoothSwitchEvent("蓝牙关闭"));
                    EventBus.getDefault().post(new BleEvent("断开连接设备"));
                }
            });
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            filter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
            filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
            filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
            registerReceiver(mBlueReceive, filter);
        }
    }

    /**
     * The null check makes a second call a no-op. Resetting the field lets
     * registerBluetoothReceiver register again.
     */
    public void unRegisterBlueReceiver() {
        if (mBlueReceive == null) {
            return;
        }
        unregisterReceiver(mBlueReceive);
        mBlueReceive = null;
    }

    /**
     * Android O and later require a channel before the notification can be shown. startForeground
     * needs a non-zero id, here 1.
     */
    private void createNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }
        Notification.Builder builder = new Notification.Builder(this).setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(StringDao.getString("app_name"))
                .setContentText(StringDao.getString("tip_0925_2"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(notificationId);
        }
        Notification notification = builder.build();
        startForeground(1, notification);
    }

    /**
     * Checks run in priority order: connected, then connecting, then scanning. A scan running
     * while a device is connected still reports "已连接".
     */
    public static String getBleStatus() {
        if (DeviceService.isConnected()) {
            return "已连接";
        } else if (BleManager.getInstance().getMultipleBluetoothController().isConnecting()) {
            return "连接中";
        } else if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            return "搜索中";
        } else {
            return "无搜索无连接";
        }
    }

    /**
     * 非法设备连接验证：断开未绑定的设备，并且只保留一台已连接设备
     *
     * @param mac 待验证的设备mac
     * @return 可以连接true
     */
    public static boolean checkDeviceLegitimate(String mac) {
        // canConnect starts true and turns false only when the given MAC is among the devices
        // disconnected below. An exception is logged and returns whatever canConnect held at that
        // point.
        boolean canConnect = true;
        try {
            List<BleDevice> allConnectedDevice = BleManager.getInstance().getAllConnectedDevice();
            if (allConnectedDevice == null || allConnectedDevice.isEmpty()) {
                return true;
            }
            //首先检查所有已连接的设备
            Iterator<BleDevice> it = allConnectedDevice.iterator();
            while (it.hasNext()) {
                BleDevice device = it.next();
                // The device AddDeviceBizDialog reports as its last connected MAC is exempt from
                // the bound-device check. Every other connected device missing from DeviceDao is
                // disconnected and dropped from the list.
                if (AddDeviceBizDialog.getLastConnectDeviceMac().equals(device.getMac())) {
                    continue;
                }
                if (DeviceDao.getDevice(device.getMac()) == null) {
                    if (device.getMac().equals(mac)) {
                        canConnect = false;
                    }
                    LogUtil.e("FastBle", "非法设备    name = " + device.getName() + "    mac = " + device.getMac());
                    BleManager.getInstance().disconnect(device);
                    it.remove();
                }
            }
            //如果小于等于一台设备就留下一台就好了
            if (allConnectedDevice.size() <= 1) return canConnect;
            //获取上次连接成功的设备
            String lastConnectedDeviceMac = PreferencesUtils.getString("last_connection_device_mac");
            if (Is.isEmpty(lastConnectedDeviceMac)) lastConnectedDeviceMac = "";
            BleDevice lastConnectionDevice = null;
            for (BleDevice connectedDevice : allConnectedDevice) {
                if (connectedDevice.getMac().equals(lastConnectedDeviceMac)) {
                    lastConnectionDevice = connectedDevice;
                    break;
                }
            }
            //如果有上一次设备就除上一次之外的都断开
            if (lastConnectionDevice != null) {
                it = allConnectedDevice.iterator();
                while (it.hasNext()) {
                    BleDevice device = it.next();
                    if (device.getMac().equals(lastConnectionDevice.getMac()))
                        continue;
                    if (device.getMac().equals(mac)) {
                        canConnect = false;
                    }
                    LogUtil.e("FastBle", "非法设备    name = " + device.getName() + "    mac = " + device.getMac());
                    BleManager.getInstance().disconnect(device);
                }
            } else {
                //随便留一台 断开其他的
                int size = allConnectedDevice.size();
                int index = 0;
                while (index < size) {
                    if (index + 1 != size) {
                        BleDevice device = allConnectedDevice.get(index);
                        if (device.getMac().equals(mac)) {
                            canConnect = false;
                        }
                        LogUtil.e("FastBle", "非法设备    name = " + device.getName() + "    mac = " + device.getMac());
                        BleManager.getInstance().disconnect(device);
                    }
                    index++;
                }
            }
        } catch (Exception e) {
            LogUtil.e("FastBle", "合法验证异常    " + e.getMessage());
        }
        return canConnect;
    }
}
