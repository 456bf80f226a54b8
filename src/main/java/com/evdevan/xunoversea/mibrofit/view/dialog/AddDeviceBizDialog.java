/*
 * Runs the business side of the add-device dialog over EventBus: it asks for a Bluetooth search or
 * connection by posting BleEvent messages, then reacts to the search, connection, device-info and
 * Bluetooth on/off events posted back. One static instance is managed by openCommon and openQr,
 * which dismiss any earlier dialog before showing a new one; dismiss unregisters the dialog from
 * the bus. When a device-info event arrives whose MAC matches lastConnectDevice, the device is
 * registered through BleNet.addDevice, stored in JzDeviceDao and a RefreshDeviceEvent is posted.
 * Restarting Bluetooth is a small state machine held in waitBluetoothSwitch, with timeouts that
 * hide the loading dialog.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Activity;
import android.content.Context;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.DeviceQrModel;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleSearchResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshDeviceEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;

import java.util.ArrayList;

import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDeviceBizDialog extends AddDeviceUIDialog {

    /**
     * The dialog shown through the static helpers; it is replaced or cleared only inside
     * synchronized static methods.
     */
    private static AddDeviceBizDialog instance;

    /**
     * Static cache of the name list fetched from BleNet, shared by every dialog instance; once it
     * is non-null, searchDevice skips the network call and posts the search event at once.
     */
    public static String deviceData = null;

    //是否在添加设备，防止重复调用网络请求
    private boolean isAdding;


    public AddDeviceBizDialog(Context context, Activity activity, String status, DeviceQrModel model) {
        super(context, activity, status, model);

        LogUtil.e("AddDeviceUIDialog", "显示添加设备弹窗");

        // Registered on construction and unregistered only in dismiss, so every instance must be
        // dismissed or it keeps receiving search, connection and Bluetooth events.
        EventBus.getDefault().register(this);

    }


    /**
     * 搜索附近的蓝牙设备
     */
    @Override
    protected void searchDevice() {

        if (deviceData != null) {

            LogUtil.e("AddDeviceUIDialog", "搜索设备：1    开始搜索");
            EventBus.getDefault().post(new BleEvent("搜索蓝牙设备"));
            return;
        }

        //获取前缀名字的列表
        new BleNet().getBluetoothNameList(new BleNet.OnGetBluetoothNameListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtil.e("AddDeviceUIDialog", "搜索设备：2    code = " + code + "    msg = " + msg);

                // A failed fetch still starts the search by falling through to onSuccess with
                // null; deviceData stays null, so the next searchDevice call fetches the list
                // again.
                onSuccess(null);
            }

            @Override
            public void onSuccess(String data) {
                LogUtil.e("AddDeviceUIDialog", "搜索设备：3    开始搜索 data = " + data);

                deviceData = data;

                EventBus.getDefault().post(new BleEvent("搜索蓝牙设备"));
            }
        });
    }


    /**
     * Delivered on the main thread; the three named types end or fail the search, and any other
     * type is treated as one found device and passed to addSearchedDevice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleSearchResultEvent(BleSearchResultEvent event) {

        switch (event.getType()) {

            case "没有设备":

                LogUtil.e("AddDeviceUIDialog", "蓝牙搜索回调：搜索结果为空");
                showCommonTipDialog();
                break;

            case "搜索失败":

                LogUtil.e("AddDeviceUIDialog", "蓝牙搜索回调：打开搜索失败");
                Talk.showToast(StringDao.getString("tip15"));
                // The search could not start, so the dialog is closed after the toast.
                dismissAddDeviceDialog();
                break;

            case "搜索结束":

                LogUtil.e("AddDeviceUIDialog", "蓝牙搜索回调：搜索结束");
                showSearchedView();
                break;

            default:

                addSearchedDevice(event.getBleDevice());
                break;
        }
    }


    /**
     * 连接BluetoothLeDevice设备
     */
    @Override
    protected void connectDevice() {


        if (lastConnectDevice == null) {

            LogUtil.e("AddDeviceUIDialog", "连接蓝牙 ---- BleDevice：没有可连接的设备");
            return;
        }

        // The connecting view is shown before the isConnecting check, so a repeated tap during a
        // connection keeps that view without posting a second connect request.
        showConnectingView();

        if (BleManager.getInstance().isConnecting(lastConnectDevice.getMac())){

            LogUtil.e("AddDeviceUIDialog", "连接蓝牙 ---- BleDevice：正在连接中");
            return;
        }

        LogUtil.e("AddDeviceUIDialog", "连接蓝牙 ---- BleDevice：开始连接");

        EventBus.getDefault().post(new BleEvent("BleDevice连接", lastConnectDevice));
    }


    /**
     * 连接字符串形的mac地址
     */
    @Override
    protected void connectDeviceMac() {


        if (lastConnectDevice == null) {

            LogUtil.e("AddDeviceUIDialog", "连接蓝牙 ---- Mac：没有可连接的设备");
            return;
        }

        showConnectingView();

        if (BleManager.getInstance().isConnecting(lastConnectDevice.getMac())){

            LogUtil.e("AddDeviceUIDialog", "连接蓝牙 ---- Mac：正在开始连接中");
            return;
        }

        LogUtil.e("AddDeviceUIDialog", "连接蓝牙 ---- Mac：开始连接");

        // Unlike connectDevice, only the MAC string is posted, asking the receiver to search for
        // and connect by address.
        EventBus.getDefault().post(new BleEvent("Mac搜连", lastConnectDevice.getMac()));
    }


    /**
     * Results for other devices are dropped by the MAC comparison; success only logs, because
     * binding goes on when a DeviceInfoModel arrives in onBandInfoEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {

        if (lastConnectDevice == null) {

            LogUtil.e("AddDeviceUIDialog", "连接设备回调：lastConnectDevice == null");
            return;
        }

        if (Is.isEmpty(lastConnectDevice.getMac()) || Is.isEmpty(event.getMac()) || !lastConnectDevice.getMac().equals(event.getMac())) {

            LogUtil.e("AddDeviceUIDialog", "连接设备回调：mac对不上");
            return;
        }

        switch (event.getType()) {


            //============================================= 连接设备回调 =============================================


            case "连接成功":

                LogUtil.e("AddDeviceUIDialog", "连接设备回调：连接成功");

                break;

            case "连接失败":

                LogUtil.e("AddDeviceUIDialog", "连接设备回调：连接失败");

                showConnectionFailUI();

                break;

            case "连接断开":

                if (lastConnectDevice == null
                        || Is.isEmpty(lastConnectDevice.getMac())
                        || Is.isEmpty(event.getMac())
                        || !lastConnectDevice.getMac().equals(event.getMac())) {

                    return;
                }

                LogUtil.e("AddDeviceUIDialog", "连接设备回调：连接断开");

                showConnectionFailUI();

                break;
        }
    }


    /**
     * The device-info event is the signal to bind the device. After the MAC check, isAdding blocks
     * a duplicate request only while status is "正在连接"; under any other status a second info event
     * starts another request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(DeviceInfoModel event) {

        if (lastConnectDevice == null) {

            LogUtil.e("AddDeviceUIDialog", "网络请求添加设备：lastConnectDevice == null");
            return;
        }

        if (Is.isEmpty(lastConnectDevice.getMac()) || Is.isEmpty(event.getMac()) || !lastConnectDevice.getMac().equals(event.getMac())) {

            LogUtil.e("AddDeviceUIDialog", "网络请求添加设备：mac对不上");
            return;
        }

        if (isAdding && status.equals("正在连接")) {

            LogUtil.e("AddDeviceUIDialog", "网络请求添加设备：isAdding =" + isAdding + "    status = " + status);
            return;
        }

        // Set before the remaining checks; each early return below resets it so a later info event
        // can try again.
        isAdding = true;

        String bleDeviceName = getBleDeviceName(lastConnectDevice);

        if (lastConnectDevice == null || Is.isEmpty(bleDeviceName) || Is.isEmpty(lastConnectDevice.getMac())) {

            LogUtil.e("AddDeviceUIDialog", "网络请求添加设备：lastConnectDevice == null");
            isAdding = false;
            return;
        }

        // A device already stored locally is not sent to the server again.
        if (JzDeviceDao.getDevice(lastConnectDevice.getMac()) != null) {

            LogUtil.e("AddDeviceUIDialog", "网络请求添加设备：该设备已经添加过了");
            isAdding = false;
            return;
        }

        // The list argument is always an empty JSON array, which Gson writes as "[]".
        String list = new Gson().toJson(new ArrayList<>());
        String mac = lastConnectDevice.getMac();
        // The band version code is sent as text, so 12 becomes "12".
        String code = String.valueOf(event.getBandVersionCode());

        LogUtil.e("AddDeviceUIDialog", "网络请求添加设备" + "    bleDeviceName = " + bleDeviceName + "    mac = " + mac + "    code = " + code);

        new BleNet().addDevice(bleDeviceName, mac, code, list, event.getOtaVersionCode(), new BleNet.OnAddDeviceCallBack() {

            @Override
            public void onFail(int code, String msg) {
                LogUtil.e("AddDeviceUIDialog", "网络请求添加设备：失败    code = " + code + "    msg = " + msg);

                showBindFailUI();

                // On bind failure the connection is dropped by posting a disconnect request, and
                // isAdding is cleared last so a retry is allowed.
                EventBus.getDefault().post(new BleEvent("断开连接设备"));

                isAdding = false;

            }

            @Override
            public void onSuccess(DeviceModel deviceModel) {
                LogUtil.e("AddDeviceUIDialog", "网络请求添加设备：成功    deviceModel = " + new Gson().toJson(deviceModel));

                // The device is stored locally before RefreshDeviceEvent(1) is posted, so
                // listeners reading JzDeviceDao see it.
                JzDeviceDao.addDevice(deviceModel);

                EventBus.getDefault().post(new RefreshDeviceEvent(1));

                showConnectionSuccessUI();

                isAdding = false;
            }
        });
    }


    /**
     * Restart state: 0 idle, 1 waiting for Bluetooth off, 2 waiting for Bluetooth on. Each step
     * advances only from the state it expects, so a late event or timeout from another step does
     * nothing.
     */
    private int waitBluetoothSwitch = 0;

    /**
     * 重启蓝牙
     * 先关闭蓝牙，在关闭成功的回调里再开启蓝牙，开启成功后刷新
     */
    @Override
    protected void restartBluetooth() {
        LogUtil.e("AddDeviceUIDialog", "关闭蓝牙");

        waitBluetoothSwitch = 1;

        LoadingDialog.showLoading(getContext());

        BleManager.getInstance().disableBluetooth();

        // If no "蓝牙关闭" event moves the state from 1 within 2000 ms, this resets it to 0 and hides
        // the loading; an off event arriving after that is ignored.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {

                if (waitBluetoothSwitch != 1) {

                    return;
                }

                waitBluetoothSwitch = 0;
                LoadingDialog.dismissLoading();

                LogUtil.e("AddDeviceUIDialog", "关闭蓝牙   失败");
            }
        }, 2000L);

    }

    @Override
    protected void closeDialog() {
        // Closing goes through the static helper so the static instance is cleared as well.
        dismissAddDeviceDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent bo) {

        switch (bo.getType()) {

            case "蓝牙关闭":

                LogUtil.e("AddDeviceUIDialog", "蓝牙关闭成功");

                if (waitBluetoothSwitch != 1) {

                    return;
                }

                waitBluetoothSwitch = 2;

                // Waits 500 ms after the off event before asking to enable Bluetooth; the state is
                // already 2, so the on event is accepted.
                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        openBluetooth();
                    }
                }, 500L);

                break;

            case "蓝牙开启":

                LogUtil.e("AddDeviceUIDialog", "蓝牙开启成功");

                if (waitBluetoothSwitch != 2) {

                    return;
                }

                waitBluetoothSwitch = 0;

                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismissLoading();
                        // After the on event and a further 500 ms, the loading is hidden and the
                        // refresh view's click is triggered in code to run its click handling
                        // again.
                        tvRefresh.callOnClick();
                    }
                }, 500L);
                break;
        }
    }

    private void openBluetooth() {

        LogUtil.e("AddDeviceUIDialog", "开启蓝牙");

        BleManager.getInstance().enableBluetooth();

        // Enabling gets 4000 ms, twice the time allowed for disabling, before the timeout gives up
        // and resets the state to 0.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {

                if (waitBluetoothSwitch != 2) {

                    return;
                }

                waitBluetoothSwitch = 0;
                LoadingDialog.dismissLoading();

                LogUtil.e("AddDeviceUIDialog", "开启蓝牙失败");

            }
        }, 4000L);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        LogUtil.e("AddDeviceUIDialog", "关闭窗口");

        // Only a dialog still in search mode asks for the scan to stop; unregistering last means
        // this instance receives no later events.
        if (status.equals("正在搜索")) {// 如果是搜索，那么就需要把搜索给停掉。

            LogUtil.e("AddDeviceUIDialog", "关闭窗口：取消搜索");

            EventBus.getDefault().post(new BleEvent("停止搜索蓝牙设备"));
        }


        EventBus.getDefault().unregister(this);
    }


    //============================================= AddDeviceDialog生命周期 =============================================

    //打开普通的搜索来绑定设备
    public static synchronized void openCommon(Context context, Activity activity) {

        // Search mode with no QR model, so the device is found by scanning.
        showAddDeviceDialog(context, activity, "正在搜索", null);
    }

    //打开二维码获取的结果来绑定设备
    public static synchronized void openQr(Context context, Activity activity, DeviceQrModel deviceQrModel) {

        // A QR result without MAC or name is ignored without feedback; a MAC already stored shows
        // a toast and opens no dialog.
        if (deviceQrModel == null || Is.isEmpty(deviceQrModel.getMac()) || Is.isEmpty(deviceQrModel.getName())) {

            return;
        }

        if (JzDeviceDao.getDevice(deviceQrModel.getMac()) != null) {

            Talk.showToast(StringDao.getString("tip_1111_1"));
            return;
        }

        showAddDeviceDialog(context, activity, "正在连接", deviceQrModel);

    }


    //弹窗的start部分
    private static synchronized void showAddDeviceDialog(Context context, Activity activity, String status, DeviceQrModel deviceQrModel) {

        // Only one dialog exists at a time: the previous one is dismissed, and so unregistered,
        // before the new one is built.
        dismissAddDeviceDialog();

        instance = new AddDeviceBizDialog(context, activity, status, deviceQrModel);
        instance.show();
    }

    //弹窗的stop部分
    public static synchronized void dismissAddDeviceDialog() {


        // Any exception from dismiss is swallowed, and finally clears the instance even then, so a
        // failed dismiss does not block the next dialog.
        try {

            if (hasShowing()) {
                instance.dismiss();
            }

        } catch (Exception ignored) {

        } finally {
            instance = null;
        }
    }

    public static synchronized boolean hasShowing() {

        return instance != null && instance.isShowing();
    }

    /**
     * Returns the MAC the visible dialog is handling, or an empty string when no dialog is
     * showing, no device is chosen, the MAC is empty, or any exception is thrown.
     */
    public static synchronized String getLastConnectDeviceMac() {


        try {

            if (instance == null) {
                return "";
            }

            if (!instance.isShowing()) {
                return "";
            }

            BleDevice bleDevice = instance.getLastConnectDevice();
            if (bleDevice == null) {
                return "";
            }

            if (!Is.isEmpty(bleDevice.getMac())) {
                return bleDevice.getMac();
            }

            return "";


        } catch (Exception e) {
            return "";

        }
    }


}
