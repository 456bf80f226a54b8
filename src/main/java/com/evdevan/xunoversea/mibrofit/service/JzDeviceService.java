/*
 * Runs as a foreground Android service that owns the Bluetooth LE link to a device through
 * FastBle's BleManager, driven by BleEvent orders that arrive over EventBus. onBleEvent turns each
 * order into a scan, a MAC-filtered scan-and-connect, a direct connect, a write or a disconnect.
 * The scan, scan-connect and GATT callbacks all feed into connectFail, connectSuccess and
 * disConnected, which post status and result events back. A connect is accepted only after
 * checkDeviceLegitimate passes; the MAC is then stored in preferences and notifications are
 * opened, and incoming bytes go to DeviceAnalyzeDataBiz for the first connected device. Static
 * connectType and isGetBondMsgTimeOutStatus, plus the openMeasuring flag and its 60-second close
 * timer, carry state between these steps.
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
import com.evdevan.xunoversea.mibrofit.Biz.DeviceAnalyzeDataBiz;
import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceBiz;
import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.Receiver.BluetoothStateBroadcastReceive;
import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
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

public class JzDeviceService extends Service {
    /**
     * Log tag used for every log line in this class.
     */
    private static final String NAME = "FastBle";
    /**
     * The GATT service that holds both characteristics below; writeBytes writes to the write
     * characteristic and openNotify subscribes to the notify characteristic, both under this
     * service.
     */
    public static final String SERVICE_UUID = "6E400001-B5A3-F393-E0A9-E50E24DCCA9E";
    public static final String WRITE_CHARACTERISTIC_UUID = "6E400002-B5A3-F393-E0A9-E50E24DCCA9E";
    public static final String NOTIFY_CHARACTERISTIC_UUID = "6E400003-B5A3-F393-E0A9-E50E24DCCA9E";
    /**
     * Set by openNotify just before notifications are requested, and cleared by the 4-second timer
     * in onNotifySuccess or by onDestroy. Being public static, code outside this class can also
     * clear it, which makes that timer skip its fallback.
     */
    public static boolean isGetBondMsgTimeOutStatus = false;//应答超时开关
    /**
     * Holds the name of the last connect order: "Mac搜连", "BleDevice连接" or "Mac连接". connectFail
     * counts failures only for "BleDevice连接", and the GATT callback leaves "Mac连接" failures out of
     * the statistics. It starts empty, so before any connect order neither case matches.
     */
    public static String connectType = "";
    /**
     * Used both as the notification channel id and as the builder's channel id on API 26 and
     * later, so the two must stay equal.
     */
    private final String notificationId = "DeviceServiceNotificationId";
    private final String notificationName = "DeviceServiceNotificationName";
    /**
     * Created once by registerBluetoothReceiver and set back to null by unRegisterBlueReceiver, so
     * each register/unregister pair acts at most once.
     */
    private BluetoothStateBroadcastReceive mBlueReceive; //蓝牙开关状态广播接收器
    /**
     * True from the successful write of the one-key open order until the close order is written or
     * the timer finds no connection; the "一键测量" order is refused while it is true.
     */
    private boolean openMeasuring = false;
    //一键测量开关
    private int connectionFailedCount = 0;
    //连续连接几次失败，提示用户打开蓝牙弹窗开关
    private BleScanCallback scanCallback = new BleScanCallback() {
        @Override
        public void onScanStarted(boolean success) {
            LogUtil.e(NAME, "开启搜索：" + success);
            if (!success) {
                EventBus.getDefault().post(new BleSearchResultEvent("搜索失败"));
            }
        }

        @Override
        public void onScanning(BleDevice bleDevice) {
            // Results without a name or MAC are dropped before any bookkeeping.
            if (Is.isEmpty(bleDevice.getName()) || Is.isEmpty(bleDevice.getMac()))
                return;
            // Every named device is handed to AutoConnectBleBiz.deviceFound, even when the filter
            // below hides it from the list.
            AutoConnectBleBiz.getInstance().deviceFound(bleDevice.getMac());
            // With no AddDeviceBizDialog.deviceData, every device is posted. Otherwise a device is
            // posted only if deviceData contains its name wrapped in double quotes; for example, a
            // device named Band5 matches only if the text contains "Band5" with the quotes.
            if (Is.isEmpty(AddDeviceBizDialog.deviceData) || AddDeviceBizDialog.deviceData.contains(String.format("\"%s\"", bleDevice.getName())))
                EventBus.getDefault().post(new BleSearchResultEvent(bleDevice));
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            LogUtil.e(NAME, "搜索结束:" + scanResultList.size());
            EventBus.getDefault().post(new BleSearchResultEvent("搜索结束"));
            // "搜索结束" is always posted first. "没有设备" follows only when the scan found nothing and
            // no device is connected.
            if ((scanResultList == null || scanResultList.isEmpty()) && !isConnected()) {
                LogUtil.e(NAME, "无法搜索到任何设备并且当前没有连接设备，请求打开重启蓝牙弹窗");
                EventBus.getDefault().post(new BleSearchResultEvent("没有设备"));
            }
        }
    };
    /**
     * Callback for "Mac搜连"; a scan limited to one MAC that connects as soon as it sees it.
     */
    private BleScanAndConnectCallback scanAndConnectCallback = new BleScanAndConnectCallback() {
        @Override
        public void onScanStarted(boolean success) {
            LogUtil.e(NAME, "搜连：开始搜索    " + success);
            EventBus.getDefault().post(new BleStatusEvent());
        }

        @Override
        public void onScanning(BleDevice bleDevice) {
            LogUtil.e(NAME, "搜连：搜索到设备 " + bleDevice.getName() + "    " + bleDevice.getMac());
            AutoConnectBleBiz.getInstance().deviceFound(bleDevice.getMac());
            EventBus.getDefault().post(new BleStatusEvent());
        }

        @Override
        public void onScanFinished(BleDevice bleDevice) {
            EventBus.getDefault().post(new BleStatusEvent());
            // A null device here means the scan timed out without seeing the MAC in the scan rule.
            if (bleDevice == null) {
                // The MAC is read back from the global scan rule that the "Mac搜连" case installed.
                BleScanRuleConfig config = BleManager.getInstance().getScanRuleConfig();
                String deviceMac = "";
                if (config != null) {
                    if (!Is.isEmpty(config.getDeviceMac()))
                        deviceMac = config.getDeviceMac();
                }
                LogUtil.e(NAME, "搜连：扫描结束    没有找到设备    mac = " + deviceMac);
                //之前搜到过该设备，直接按Mac连接
                if (!Is.isEmpty(deviceMac) && AutoConnectBleBiz.getInstance().hasSearchedDevice(deviceMac)) {
                    onBleEvent(new BleEvent("Mac连接", deviceMac));
                } else {
                    EventBus.getDefault().post(new BleConnectResultEvent(StringDao.getString("tip27"), deviceMac));
                    connectionFailedCount = 0;
                }
            } else {
                AutoConnectBleBiz.getInstance().deviceFound(bleDevice.getMac());
                LogUtil.e(NAME, "搜连：扫描结束    找到设备 " + bleDevice.getName() + "    " + bleDevice.getMac());
            }
        }

        @Override
        public void onStartConnect(BleDevice bleDevice) {
            LogUtil.e(NAME, "搜连：开始连接");
            EventBus.getDefault().post(new BleStatusEvent());
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            // Both connect outcomes, in both connect callbacks, stamp AutoConnectBleBiz with the
            // current time.
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            LogUtil.e(NAME, "搜连：连接失败 " + bleDevice.getName() + "    " + bleDevice.getMac() + "    " + exception.getCode() + "    " + exception.getDescription());
            // Scan-connect failures always count in the connect statistics.
            connectFail(bleDevice, exception, true);
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            LogUtil.e(NAME, "搜连：连接成功 " + bleDevice.getName() + "    " + bleDevice.getMac() + "    status = " + status);
            connectSuccess(bleDevice, gatt, status);
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
            LogUtil.e(NAME, "搜连：断开连接:    isActiveDisConnected = " + isActiveDisConnected + "    device = " + bleDevice.getName() + "    status = " + status);
            disConnected(isActiveDisConnected, bleDevice, gatt, status);
        }
    };
    /**
     * Callback for the direct connects, "BleDevice连接" and "Mac连接".
     */
    private BleGattCallback bleGattCallback = new BleGattCallback() {
        @Override
        public void onStartConnect(BleDevice bleDevice) {
            LogUtil.e(NAME, "开始进行连接");
            EventBus.getDefault().post(new BleStatusEvent());
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            LogUtil.e(NAME, "连接失败" + exception.getDescription());
            // Failures of "Mac连接" are left out of the statistics; those of "BleDevice连接" and of
            // any other connectType are counted.
            connectFail(bleDevice, exception, !connectType.equals("Mac连接"));
        }

        @Override
        public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            AutoConnectBleBiz.getInstance().setTimestamp(System.currentTimeMillis());
            LogUtil.e(NAME, "连接成功" + "   name = " + bleDevice.getName() + "    mac = " + bleDevice.getMac());
            connectSuccess(bleDevice, gatt, status);
        }

        @Override
        public void onDisConnected(
                boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
            LogUtil.e(NAME, "断开连接:    isActiveDisConnected = " + isActiveDisConnected + "    device = " + bleDevice.getName() + "    status = " + status);
            disConnected(isActiveDisConnected, bleDevice, gatt, status);
        }
    };
    /**
     * Callback for the notify subscription. It also receives every data packet the device sends.
     */
    private BleNotifyCallback notifyCallback = new BleNotifyCallback() {
        @Override
        public void onNotifySuccess(String mac) {
            LogUtil.e(NAME, "打开通知成功    mac = " + mac);
            //4秒后关闭“应答超时开关”
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e(NAME, "通知超时开关：开关状态 = " + isGetBondMsgTimeOutStatus);
                    if (isGetBondMsgTimeOutStatus) {
                        isGetBondMsgTimeOutStatus = false;
                        LogUtil.e(NAME, "通知超时开关：关闭");
                        DeviceInfoModel deviceInfoModel = JzDeviceInfoDao.getDeviceInfoModel(getCurrentDeviceMac());
                        //没有本地设备信息则断开连接
                        if (deviceInfoModel == null) {
                            LogUtil.e(NAME, "打开通知后4秒内没收到设备信息，主动断开设备");
                            BleManager.getInstance().disconnectAllDevice();
                        } else {
                            //使用的是本地信息，更新连接成功
                            LogUtil.e(NAME, "打开通知后4秒内没收到设备信息，但是使用本地信息不需要断连");
                            JzDeviceBiz.deviceInfoBiz(deviceInfoModel);
                        }
                    }
                }
            }, 4000);
        }

        @Override
        public void onNotifyFailure(final String mac, final BleException exception) {
            LogUtil.e(NAME, "打开通知失败    mac = " + mac + "    " + exception.getDescription());
            //5秒后重新打开通知
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BleDevice bleDevice = getDevice(mac);
                    if (bleDevice != null)
                        openNotify(bleDevice);
                }
            }, 5000);
        }

        @Override
        public void onCharacteristicChanged(byte[] receiveBytes) {
            if (null == receiveBytes) return;
            // BigInteger with signum 1 reads the bytes as unsigned, but leading zero bytes vanish
            // from the hex text; for example, bytes 0x00 0x1A log as "1a".
            Log.i(NAME, " receiveBytes 数据：" + new BigInteger(1, receiveBytes).toString(16));
            // Data is attributed to the first connected device and dropped if none is connected.
            String deviceMac = getCurrentDeviceMac();
            if (Is.isEmpty(deviceMac))
                return;
            // The parser receives both the list form and the raw array of the same bytes.
            DeviceAnalyzeDataBiz.analyzeData(deviceMac, CommonUtil.bytesToArrayList(receiveBytes), receiveBytes);
        }
    };

    /**
     * The steps run in this order: mark the service alive, register for EventBus orders, watch the
     * adapter state, then go foreground with a notification.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e("=======================>" + getClass().getName());
        JzApp.isDeviceServiceAlive = true;
        EventBus.getDefault().register(this);
        LogUtil.e(NAME, "蓝牙服务开启");
        registerBluetoothReceiver();
        createNotification();
    }

    /**
     * Runs on the main thread per ThreadMode.MAIN, and is also called directly by the scan-connect
     * fallback. Orders matching no case do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleEvent event) {
        LogUtil.e(NAME, "收到指令：" + event.getOrder());
        switch (event.getOrder()) {
            case "搜索蓝牙设备":
                //取消所有搜索
                cancelScan();
                // The plain scan has a 20000 ms timeout and no MAC filter. Because initScanRule
                // sets a global rule, this replaces any MAC rule left by "Mac搜连".
                BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                        .setAutoConnect(true)
                        .setScanTimeOut(20000)
                        .build();
                BleManager.getInstance().initScanRule(scanRuleConfig);
                BleManager.getInstance().scan(scanCallback);
                break;
            case "停止搜索蓝牙设备":
                //取消所有搜索
                cancelScan();
                break;
            case "一键测量":
                // The guard only sends the open order; openMeasuring becomes true later, in
                // measuringOpenBiz, once that write succeeds.
                if (!isConnected()) {
                    LogUtil.e(NAME, "一键测量：没有连接蓝牙");
                    return;
                }
                if (openMeasuring) {
                    LogUtil.e(NAME, "一键测量：已经在测量了");
                    return;
                }
                JzDeviceOrderBiz.setOnceKeyMeasure(1);
                break;
            case "Mac搜连":
                // connectType is set before scanning so the callbacks see this order.
                connectType = event.getOrder();
                LogUtil.e(NAME, "搜连mac = " + event.getMac());
                //取消所有搜索并断开所有，再按Mac搜索连接
                cancelScan();
                // All devices are disconnected first, so that getConnectedDevice, which returns
                // the first connected entry, refers to the new device once it connects.
                BleManager.getInstance().disconnectAllDevice();
                // The rule limits the scan to the event's MAC for 20 seconds; the scan-connect
                // callback later reads this MAC back from the rule.
                scanRuleConfig = new BleScanRuleConfig.Builder()
                        .setAutoConnect(true)
                        .setScanTimeOut(20 * 1000)
                        .setDeviceMac(event.getMac())
                        .build();
                BleManager.getInstance().initScanRule(scanRuleConfig);
                BleManager.getInstance().scanAndConnect(scanAndConnectCallback);
                break;
            case "BleDevice连接":
                //打断所有，手动连接
                BleManager.getInstance().disconnectAllDevice();
                connectType = event.getOrder();
                // The event must carry a BleDevice, because its name is read at once for logging.
                BleDevice bleDevice = event.getBleDevice();
                LogUtil.e(NAME, "bleDevice    name = " + bleDevice.getName() + "    mac = " + bleDevice.getMac());
                BleManager.getInstance().connect(bleDevice, bleGattCallback);
                break;
            case "Mac连接":
                //断开所有，手动连接
                BleManager.getInstance().disconnectAllDevice();
                connectType = event.getOrder();
                LogUtil.e(NAME, "直连Mac = " + event.getMac());
                // Connects straight to the MAC string, with no scan.
                BleManager.getInstance().connect(event.getMac(), bleGattCallback);
                break;
            case "写数据":
                writeBytes(event.getDeviceOrder(), event.getBytes());
                break;
            case "断开连接设备":
                // An empty MAC disconnects every device. Otherwise only the first connected device
                // with an equal MAC is disconnected, and the loop stops there.
                if (Is.isEmpty(event.getMac())) {
                    BleManager.getInstance().disconnectAllDevice();
                } else {
                    List<BleDevice> bleDevices = BleManager.getInstance().getAllConnectedDevice();
                    for (BleDevice scanResult : bleDevices)
                        if (scanResult.getMac().equals(event.getMac())) {
                            BleManager.getInstance().disconnect(scanResult);
                            break;
                        }
                }
                break;
            // Logout stops scanning and drops every connection but leaves the service running.
            case "退出登录":
                //取消所有搜索
                cancelScan();
                BleManager.getInstance().disconnectAllDevice();
                break;
        }
    }

    /***
     * 取消所有蓝牙搜索
     */
    private void cancelScan() {
        // Returns early when no scan is running, so no status event is posted for a no-op.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_IDLE)
            return;
        LogUtil.e(NAME, "取消所有搜索");
        EventBus.getDefault().post(new BleStatusEvent());
        BleManager.getInstance().cancelScan();
    }

    /**
     * deviceOrder is the order's name; it labels the result events and selects the high-speed and
     * one-key side effects. Bytes always go to the first connected device.
     */
    private void writeBytes(final String deviceOrder, byte[] orderBytes) {
        Log.i(NAME, " writeBytes 指令类型：" + deviceOrder + " 数据长度：" + orderBytes.length + " 数据：" + new BigInteger(1, orderBytes).toString(16));
        BleDevice bleDevice;
        bleDevice = getConnectedDevice();
        if (bleDevice == null) {
            //没连接设备失败提示
            EventBus.getDefault().post(new BleWriteResultEvent(deviceOrder, 2));
            LogUtil.e(NAME, "没连接设备");
            return;
        }
        BleManager.getInstance().write(
                bleDevice,
                SERVICE_UUID,
                WRITE_CHARACTERISTIC_UUID,
                orderBytes,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(final int current, final int total, byte[] justWrite) {
                        LogUtil.e(NAME, "写入数据成功    current = " + current + "    total = " + total + "    justWrite = " + justWrite.length);
                        // Success is reported as current of total, and only the last report goes
                        // on; for example, with total 3, the side effects and the result event run
                        // once, when current is 3.
                        if (current < total) {
                            return;
                        }
                        // The high-speed timestamp is set or cleared by order name, and
                        // disConnected also clears it.
                        if (deviceOrder.equals("进入高速模式")) {
                            LogUtil.e(NAME, "进入高速模式");
                            JzDeviceOrderBiz.mHighSpeedModeTimestamp = System.currentTimeMillis();
                        }//退出高速
                        else if (deviceOrder.equals("退出高速模式")) {
                            LogUtil.e(NAME, "退出高速模式");
                            JzDeviceOrderBiz.mHighSpeedModeTimestamp = null;
                        }
                        //成功
                        EventBus.getDefault().post(new BleWriteResultEvent(deviceOrder, 1));
                        // Both checks run after every successful write; each acts only when
                        // deviceOrder equals its one-key order name.
                        measuringOpenBiz(deviceOrder);
                        measuringCloseBiz(deviceOrder, true);
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        LogUtil.e(NAME, "写入数据失败" + "    code = " + exception.getCode() + "    exception = " + exception.getDescription());
                        //失败
                        EventBus.getDefault().post(new BleWriteResultEvent(deviceOrder, 2));
                        // On failure only the close order matters: a failed close re-arms the
                        // 60-second timer.
                        measuringCloseBiz(deviceOrder, false);
                    }
                }
        );
    }

    /***
     * 开启测量
     */
    private void measuringOpenBiz(String deviceOrder) {
        // The order name is compared with the one JzDeviceOrderBiz gives for the open (1) variant.
        if (deviceOrder.equals(JzDeviceOrderBiz.getOnceKeyMeasure(1)))
            openOnceKeyMeasuring();
    }

    /***
     * 关闭测量
     * @param byAuto 关闭指令是否写入成功；失败时保持测量状态，60秒后再次发送关闭指令
     */
    private void measuringCloseBiz(String deviceOrder, boolean byAuto) {
        // byAuto true means the close order was written, so measuring ends. false means it failed,
        // so openMeasuring stays true and a fresh 60-second timer is started.
        if (deviceOrder.equals(JzDeviceOrderBiz.getOnceKeyMeasure(0))) {
            if (byAuto) {
                LogUtil.e(NAME, "一键测量：关闭成功");
                openMeasuring = false;
            } else {
                openOnceKeyMeasuring();//关闭失败，下一个60秒再来
                LogUtil.e(NAME, "一键测量：关闭失败 下个60秒再来");
            }
        }
    }

    /**
     * The timer sends the close order 60 * 1000 = 60000 ms later. It skips sending if measuring
     * was already closed; with no device connected it clears the flag instead.
     */
    private void openOnceKeyMeasuring() {
        openMeasuring = true;
        LogUtil.e(NAME, "一键测量：开启成功");
        //60s后关闭一键测量
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                if (!openMeasuring) {
                    LogUtil.e(NAME, "一键测量：已经关闭了不需要再关闭");
                    return;
                }
                if (!isConnected()) {
                    LogUtil.e(NAME, "一键测量：蓝牙没有连接无法发送关闭指令");
                    openMeasuring = false;
                    return;
                }
                // The close order goes out through JzDeviceOrderBiz, and its write result comes
                // back to measuringCloseBiz through writeBytes.
                JzDeviceOrderBiz.setOnceKeyMeasure(0);
            }
        }, 60 * 1000);
    }

    /**
     * Resets the static flags, posts a disconnect result with an empty name and MAC, and
     * unregisters from EventBus and the receiver. It does not disconnect devices itself before
     * JzApp.onRestoreBiz runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        JzApp.isDeviceServiceAlive = false;
        LogUtil.e(NAME, "蓝牙服务死亡");
        isGetBondMsgTimeOutStatus = false;
        LogUtil.e(NAME, "通知超时开关：关闭");
        openMeasuring = false;
        EventBus.getDefault().post(new BleConnectResultEvent("连接断开", "", ""));
        EventBus.getDefault().unregister(this);
        unRegisterBlueReceiver();
        JzApp.getApplication().onRestoreBiz();
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /***
     * FastBle回调：连接失败
     * @param bleDevice bleDevice
     * @param countBle  是否计入连接统计
     */
    private void connectFail(BleDevice bleDevice, BleException exception, boolean countBle) {
        if (countBle)
            JzDeviceBiz.bleConnectStatistics(bleDevice, 2);
        EventBus.getDefault().post(new BleStatusEvent());
        // Every failure posts the tip27 text with the failed MAC, counted or not.
        EventBus.getDefault().post(new BleConnectResultEvent(StringDao.getString("tip27"), bleDevice.getMac()));

        // Only "BleDevice连接" failures increment the counter. On reaching exactly 2 it resets, and
        // if nothing is connected, "没有设备" is posted; for example, two failed manual connects in a
        // row trigger the prompt on the second.
        if (connectType.equals("BleDevice连接"))
            connectionFailedCount += 1;
        if (connectionFailedCount == 2) {
            connectionFailedCount = 0;
            if (!isConnected()) {
                LogUtil.e(NAME, "连接设备多次失败，请求打开重启蓝牙弹窗");
                EventBus.getDefault().post(new BleSearchResultEvent("没有设备"));
            }
        }
    }

    /***
     * FastBle回调：连接成功
     * @param bleDevice bleDevice
     * @param gatt GATT
     * @param status 状态
     */
    private void connectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
        // The statistics use the first connected device, which may differ from the device this
        // callback reports.
        BleDevice currentBleDevice = getConnectedDevice();
        JzDeviceBiz.bleConnectStatistics(currentBleDevice, 5);
        connectionFailedCount = 0;
        EventBus.getDefault().post(new BleStatusEvent());
        //正确的设备连接才允许连接成功
        if (!checkDeviceLegitimate(bleDevice.getMac())) {
            LogUtil.e(NAME, "这个设备不合法    " + bleDevice.getMac());
            return;
        }
        //记录
        PreferencesUtils.putString("last_connection_device_mac", bleDevice.getMac());
        EventBus.getDefault().post(new BleConnectResultEvent("连接成功", bleDevice.getName(), bleDevice.getMac()));
        // Opening notify comes last; it arms the response flag and, on success, the 4-second
        // timer.
        openNotify(bleDevice);
    }

    /***
     * FastBle回调：断开连接
     * @param isActiveDisConnected 是否是手机主动断开
     * @param bleDevice bleDevice
     * @param gatt GATT
     * @param status 状态
     */
    private void disConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
        // Any disconnect, active or not, clears the high-speed timestamp.
        JzDeviceOrderBiz.mHighSpeedModeTimestamp = null;
        EventBus.getDefault().post(new BleStatusEvent());
        EventBus.getDefault().post(new BleConnectResultEvent("连接断开", bleDevice.getName(), bleDevice.getMac()));
    }

    /***
     * 打开通知
     * @param bleDevice bleDevice
     */
    private void openNotify(BleDevice bleDevice) {
        // The flag must be set before notify is requested, so that the timer started in
        // onNotifySuccess finds it set.
        isGetBondMsgTimeOutStatus = true;
        LogUtil.e(NAME, "通知超时开关：开启");
        BleManager.getInstance().notify(
                bleDevice,
                SERVICE_UUID,
                NOTIFY_CHARACTERISTIC_UUID,
                notifyCallback
        );
    }

    /*---------------Static start-------------------*/
    public static String getCurrentDeviceMac() {
        // The "current" device is the first connected entry; "" when none, which
        // onCharacteristicChanged checks before parsing.
        BleDevice currentDevice = getConnectedDevice();
        if (currentDevice == null)
            return "";
        return currentDevice.getMac();
    }

    /**
     * Asks the library about one MAC, while the no-argument form below checks whether any device
     * is connected.
     */
    public static boolean isConnected(String mac) {
        return BleManager.getInstance().isConnected(mac);
    }

    public synchronized static boolean isConnected() {
        return getConnectedDevice() != null;
    }

    /**
     * Only index 0 of the connected list is returned; any others are ignored by every caller here.
     */
    public static BleDevice getConnectedDevice() {
        List<BleDevice> bleDeviceList = BleManager.getInstance().getAllConnectedDevice();
        if (bleDeviceList == null || bleDeviceList.isEmpty())
            return null;
        return bleDeviceList.get(0);
    }

    /**
     * Linear search of the connected list; null for an empty MAC or one that is not connected.
     */
    public static BleDevice getDevice(String mac) {
        if (Is.isEmpty(mac))
            return null;
        List<BleDevice> bleDeviceList = BleManager.getInstance().getAllConnectedDevice();
        if (bleDeviceList != null && !bleDeviceList.isEmpty())
            for (BleDevice bleDevice : bleDeviceList)
                if (bleDevice.getMac().equals(mac))
                    return bleDevice;
        return null;
    }


    /*---------------蓝牙开关广播接收者-------------------*/
    private void registerBluetoothReceiver() {
        // The null check makes repeated calls register only one receiver.
        if (mBlueReceive == null) {
            mBlueReceive = new BluetoothStateBroadcastReceive(new BluetoothStateBroadcastReceive.OnBluetoothStateBroadcastReceiveCallBack() {
                @Override
                public void openBlue() {
                    LogUtil.e(NAME, "监听到蓝牙开启");
                    // Both on and off are handled alike: searched devices are cleared, a switch
                    // event is posted, and a "断开连接设备" order carrying only the name is posted,
                    // which reaches onBleEvent through EventBus.
                    AutoConnectBleBiz.getInstance().cleanSearchedDevices();
                    EventBus.getDefault().post(new BluetoothSwitchEvent("蓝牙开启"));
                    EventBus.getDefault().post(new BleEvent("断开连接设备"));
                }

                @Override
                public void closeBlue() {
                    LogUtil.e(NAME, "监听到蓝牙关闭");
                    AutoConnectBleBiz.getInstance().cleanSearchedDevices();
                    EventBus.getDefault().post(new BluetoothSwitchEvent("蓝牙关闭"));
                    EventBus.getDefault().post(new BleEvent("断开连接设备"));
                }
            });
            IntentFilter filter = new IntentFilter();
            // The first two action strings are the values of BluetoothAdapter ACTION_STATE_CHANGED
            // and ACTION_CONNECTION_STATE_CHANGED.
            filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");//需要完全写完整
            filter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
            filter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
            filter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
            registerReceiver(mBlueReceive, filter);
        }
    }

    public void unRegisterBlueReceiver() {
        if (mBlueReceive == null)
            return;
        unregisterReceiver(mBlueReceive);
        mBlueReceive = null;
    }

    private void createNotification() {
        NotificationManager mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26, so the channel is created and attached only there, with
        // high importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(notificationId, notificationName, NotificationManager.IMPORTANCE_HIGH);
            mManager.createNotificationChannel(mChannel);
        }
        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(StringDao.getString("app_name"))
                .setContentText(StringDao.getString("tip_0925_2"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(notificationId);
        }
        // startForeground with notification id 1 keeps the service in the foreground for as long
        // as it runs.
        startForeground(1, notificationBuilder.build());
    }

    /***
     * 蓝牙状态
     * @return 蓝牙状态
     */
    public static String getBleStatus() {
        // Checks run in priority order: connected, then connecting, then scanning, then idle; for
        // example, a scan running while a device is connected still reports "已连接".
        if (isConnected())
            return "已连接";
        if (BleManager.getInstance().getMultipleBluetoothController().isConnecting())
            return "连接中";
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING)
            return "搜索中";
        return "无搜索无连接";
    }

    /**
     * Returns false only when connectDeviceMac was among the devices it disconnected. First it
     * drops any device that is neither the dialog's last MAC nor stored in JzDeviceDao; if two or
     * more remain, it keeps the stored last-connection MAC, or else the last list entry. For
     * example, with A, B, C all stored, stored MAC B and connectDeviceMac C, A and C are dropped
     * and the result is false; with no match, A and B are dropped and C is kept. A null or empty
     * list returns true, and an exception is logged before the result so far is returned.
     */
    public static boolean checkDeviceLegitimate(String connectDeviceMac) {
        boolean isContains = false;
        try {
            List<BleDevice> connectedDeviceList = BleManager.getInstance().getAllConnectedDevice();
            if (connectedDeviceList != null && !connectedDeviceList.isEmpty()) {
                //非法设备包括3种：1.正常设备合法2.去重连重复合法第一次非法3.连接非法
                //1先排除小白绑定设备外所有非法设备
                Iterator<BleDevice> connectedDeviceIterator = connectedDeviceList.iterator();
                while (connectedDeviceIterator.hasNext()) {
                    BleDevice connectedDevice = connectedDeviceIterator.next();
                    if (!AddDeviceBizDialog.getLastConnectDeviceMac().equals(connectedDevice.getMac()) &&
                            JzDeviceDao.getDevice(connectedDevice.getMac()) == null) {
                        if (connectedDevice.getMac().equals(connectDeviceMac))
                            isContains = true;
                        LogUtil.e(NAME, "非法设备    name = " + connectedDevice.getName() + "    mac = " + connectedDevice.getMac());
                        BleManager.getInstance().disconnect(connectedDevice);
                        // Removing through the iterator shrinks the list itself, so the size check
                        // and later passes see only the surviving devices.
                        connectedDeviceIterator.remove();
                    }
                }
                //只剩一个已连接设备时无需去重
                if (connectedDeviceList.size() <= 1)
                    return !isContains;
                //2判断去重特殊情况
                String lastConnectMac = PreferencesUtils.getString("last_connection_device_mac");
                if (Is.isEmpty(lastConnectMac))
                    lastConnectMac = "";
                BleDevice legalDevice = null;
                for (BleDevice bleDevice : connectedDeviceList) {
                    if (bleDevice.getMac().equals(lastConnectMac)) {
                        legalDevice = bleDevice;
                        break;
                    }
                }
                // With the stored MAC present, every other connected device is disconnected,
                // including connectDeviceMac if it differs.
                if (legalDevice != null) {
                    for (BleDevice connectedDevice : connectedDeviceList) {
                        if (!connectedDevice.getMac().equals(legalDevice.getMac())) {
                            if (connectedDevice.getMac().equals(connectDeviceMac))
                                isContains = true;
                            LogUtil.e(NAME, "非法设备    name = " + connectedDevice.getName() + "    mac = " + connectedDevice.getMac());
                            BleManager.getInstance().disconnect(connectedDevice);
                        }
                    }
                } else {
                    //去重第一次，不做限制仅断连第一次前的所有
                    int size = connectedDeviceList.size();
                    for (int i = 0; i < size; i++) {
                        if (i + 1 != size) {
                            BleDevice bleDevice = connectedDeviceList.get(i);
                            if (bleDevice.getMac().equals(connectDeviceMac))
                                isContains = true;
                            LogUtil.e(NAME, "非法设备    name = " + bleDevice.getName() + "    mac = " + bleDevice.getMac());
                            BleManager.getInstance().disconnect(bleDevice);
                        }
                    }
                }
                return !isContains;
            }
        } catch (Exception e) {
            LogUtil.e(NAME, "合法验证异常    " + e.getMessage());
        }
        return !isContains;
    }
}
