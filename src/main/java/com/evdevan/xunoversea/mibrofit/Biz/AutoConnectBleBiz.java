/*
 * Runs a self-rescheduling loop on a Handler that decides, on each run, whether to ask for a BLE
 * reconnect to the stored current device and posts that request as a BleEvent on EventBus.
 * startAudoConnect() backdates the cooldown anchor and schedules the shared runnable, and each run
 * reposts it, so the loop has no stop in this class. deviceFound and cleanSearchedDevices keep the
 * set of MACs seen in scans, which picks between direct "Mac连接" and "Mac搜连" in the foreground.
 * setTimestamp is the cooldown anchor that other code moves, and the runnable only reads it. The
 * same loop also posts a WeatherEvent at most once per hour.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import android.Manifest;
import android.os.Handler;

import com.clj.fastble.BleManager;
import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.WeatherEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.service.JzDeviceService;
import com.evdevan.xunoversea.mibrofit.view.dialog.AddDeviceBizDialog;

import java.util.HashMap;
import java.util.Map;

import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Permissions.PermissionsSupport;

import org.greenrobot.eventbus.EventBus;

public class AutoConnectBleBiz {
    private static AutoConnectBleBiz instance;
    private Handler handler;
    private Runnable runnable;
    /**
     * Boxed so that null means "never set"; getTimestamp then fills in the current time, which
     * makes the first check wait a full cooldown.
     */
    private Long timestamp;//最新连接时间戳
    /**
     * Minimum gap in milliseconds between the last setTimestamp value and a new connect request.
     */
    private static final int connectInterval = 5 * 1000;//连接间隔：5秒
    private static final String TAG = "AutoConnectBleBiz";
    /**
     * Used as a set of scanned MAC addresses; the values are always the empty string and are never
     * read.
     */
    private Map<String, String> searchedDevices;//搜索到的设备数据
    /**
     * Both intervals are 6000 ms, so the foreground/background choice below yields the same delay
     * either way.
     */
    private final int FRONTDESK_CHECK_INTERVAL = 6 * 1000;//去前台时，自动连接频率：6秒
    private final int BACKGROUND_CHECK_INTERVAL = 6 * 1000;//去后台时，自动连接频率：6秒

    public AutoConnectBleBiz() {
    }

    public synchronized static AutoConnectBleBiz getInstance() {
        if (instance == null) {
            instance = new AutoConnectBleBiz();
        }
        return instance;
    }

    /**
     * 开始自动连接
     */
    public synchronized void startAudoConnect() {
        // Backdating by 35000 ms puts the anchor far past the 5000 ms cooldown. For example, now =
        // 100000 gives timestamp = 65000, and the run 3 s later sees d = 38000, so it can connect
        // at once. Each call posts the runnable again without removing pending posts, so repeated
        // calls run several loops side by side.
        setTimestamp(System.currentTimeMillis() - 35000);
        startAudoConnect(3000);
    }

    /**
     * 扫描到了设备
     */
    public synchronized void deviceFound(String mac) {
        // Empty MACs are dropped so they never count as found; a repeated MAC just overwrites the
        // same key.
        if (Is.isEmpty(mac)) {
            return;
        }
        if (searchedDevices == null) {
            searchedDevices = new HashMap<>();
        }
        searchedDevices.put(mac, "");
    }

    /**
     * 清除搜索出来的设备记录
     */
    public synchronized void cleanSearchedDevices() {
        if (searchedDevices == null) {
            searchedDevices = new HashMap<>();
        }
        searchedDevices.clear();
    }

    /**
     * The Handler from getHandler is created with no Looper argument, so it binds to the thread
     * that first calls getHandler, and that thread must have a Looper.
     */
    private synchronized void startAudoConnect(long checkInterval) {
        getHandler().postDelayed(getRunnable(), checkInterval);
    }

    private synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    /**
     * One runnable instance is created lazily and reused, so every scheduled run is the same
     * object.
     */
    private synchronized Runnable getRunnable() {
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    //1.设置天气
                    if (System.currentTimeMillis() - lastWeatherTimestamp >= 60 * 60 * 1000) {
                        lastWeatherTimestamp = System.currentTimeMillis();
                        EventBus.getDefault().post(new WeatherEvent());
                    }

                    //2.连接
                    DeviceModel currentDeviceM = JzDeviceDao.getCurrentDevice();
                    if (!needConnectBle(currentDeviceM)) {
                        //暂不需要连接的话，稍后再来
                        startAudoConnect(JzApp.isRunInBackground() ? BACKGROUND_CHECK_INTERVAL : FRONTDESK_CHECK_INTERVAL);
                        return;
                    }
                    //冷却时间
                    long d = System.currentTimeMillis() - getTimestamp();
                    if (d < connectInterval) { //连接间隔太短，等下一轮
                        LogUtil.e(TAG, "自动连接 ---- 连接间隔太短 稍候再来");
                        startAudoConnect(connectInterval - d);
                        return;
                    }
                    // In the background, the code always asks for a direct MAC connect. In the
                    // foreground, it asks for a direct connect only if a scan has reported this
                    // MAC, and otherwise asks for search-and-connect.
                    if (JzApp.isRunInBackground()) { //Mac连接
                        LogUtil.e(TAG, "自动连接 ---- 开始 " + "“Mac”" + " 回连");
                        EventBus.getDefault().post(new BleEvent("Mac连接", currentDeviceM.getMac()));
                    } else {
                        //去前台的时候，判断搜索到设备，执行操作
                        if (hasSearchedDevice(currentDeviceM.getMac())) {
                            LogUtil.e(TAG, "自动连接 ---- 开始 " + "“Mac”" + " 回连");
                            EventBus.getDefault().post(new BleEvent("Mac连接", currentDeviceM.getMac()));
                        } else {
                            LogUtil.e(TAG, "自动连接 ---- 开始 " + "“搜索并连接”" + " 回连");
                            EventBus.getDefault().post(new BleEvent("Mac搜连", currentDeviceM.getMac()));
                        }
                    }
                    //其他状态
                    startAudoConnect(JzApp.isRunInBackground() ? BACKGROUND_CHECK_INTERVAL : FRONTDESK_CHECK_INTERVAL);
                }
            };
        }
        return runnable;
    }

    /**
     * Returns false until deviceFound has recorded the MAC or after cleanSearchedDevices. Unlike
     * the other accessors, this one is not synchronized.
     */
    public boolean hasSearchedDevice(String mac) {
        if (searchedDevices == null) {
            searchedDevices = new HashMap<>();
        }
        return searchedDevices != null && searchedDevices.containsKey(mac);
    }

    public synchronized void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Static, so the hourly weather throttle is shared across all instances.
     */
    public static long lastWeatherTimestamp = 0;

    private synchronized long getTimestamp() {
        if (timestamp == null) {
            timestamp = System.currentTimeMillis();
        }
        return timestamp;
    }

    /**
     * 是否需要手动连接蓝牙
     */
    public synchronized static boolean needConnectBle(DeviceModel currentDeviceM) {
        if (currentDeviceM == null) {
            LogUtil.e(AutoConnectBleBiz.class.getSimpleName(), "自动连接 ---- 不需要连接：没有可以连接的设备");
            return false;
        } else if (AddDeviceBizDialog.hasShowing()) {
            LogUtil.e(AutoConnectBleBiz.class.getSimpleName(), "自动连接 ---- 不需要连接：打开了添加设备弹窗");
            return false;
        } else if (JzApp.isShowCustomizeDialActivity) {
            LogUtil.e(AutoConnectBleBiz.class.getSimpleName(), "自动连接 ---- 不需要连接：打开了自定义屏保");
            return false;
        } else if (JzDeviceService.isConnected()) {
            LogUtil.e(AutoConnectBleBiz.class.getSimpleName(), "自动连接 ---- 不需要连接：设备已连接");
            return false;
        } else if (!PermissionsSupport.hasPermissions(JzApp.getContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LogUtil.e(AutoConnectBleBiz.class.getSimpleName(), "自动连接 ---- 不需要连接：没有定位权限");
            return false;
        } else if (!BleManager.getInstance().isSupportBle()) {
            LogUtil.e(AutoConnectBleBiz.class.getSimpleName(), "自动连接 ---- 不需要连接：不支持蓝牙功能");
            return false;
        } else if (!BleManager.getInstance().isBlueEnable()) {
            LogUtil.e(AutoConnectBleBiz.class.getSimpleName(), "自动连接 ---- 不需要连接：没有打开蓝牙");
            return false;
        }
        // Scanning, connecting or connected states also block a new request, so an attempt already
        // in progress is not restarted.
        String bleStatus = JzDeviceService.getBleStatus();
        if (bleStatus.equals("搜索中") || bleStatus.equals("连接中") || bleStatus.equals("已连接")) {
            LogUtil.e(AutoConnectBleBiz.class.getSimpleName(), "自动连接 ---- 不需要连接：连接状态不在预期    " + bleStatus);
            return false;
        }
        return true;
    }

}
