/*
 * Sets up the process once in init(): the BLE manager, the shared ObjectBox store, the config
 * DAOs, analytics when privacy was accepted, activity lifecycle tracking and BLE auto-connect. The
 * same instance subscribes to EventBus events. BLE requests that arrive while the device service
 * is down restart the service and get an immediate result event in reply. A "no device" search
 * result starts a dialog-driven Bluetooth off-then-on cycle, tracked by waitBluetoothSwitch. A
 * device-info event triggers a throttled firmware check, and the MACs offered an update go into a
 * static list that other code queries through hasUpData and removeUpData.
 */
package com.evdevan.xunoversea.mibrofit.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.mobstat.StatService;
import com.clj.fastble.BleManager;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.evdevan.xunoversea.mibrofit.Biz.AutoConnectBleBiz;
import com.evdevan.xunoversea.mibrofit.Biz.LanguageBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceFeaturesDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.DeviceUpdataModel;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleSearchResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.model.MyObjectBox;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.service.JzDeviceService;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.UpBleDeviceDialog;

import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Application.ApplicationInfo;
import leo.work.support.Base.Application.BaseApplication;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Thread.ThreadSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JzApp extends BaseApplication {

    public static final String packageType = "dev";
    public static final String packageType_TEST = "test";
    public static final String PACKAGETYPE_DEV = "dev";                   //开发版
    public static final String TAG = "MyApp";

    @Override
    protected ApplicationInfo setInfo() {
        return new ApplicationInfo(Get.getAppName(), Get.getPackageName(), "bhbvhj");
    }
    @Override
    protected void init() {

        LogUtil.e(TAG, "init");

        // Registers before the BLE and auto-connect setup so that the @Subscribe handlers in this
        // class receive events posted from then on.
        EventBus.getDefault().register(this);


        // init must come before the chained settings. The chain sets one reconnect attempt after
        // 5000 ms, auto-connect in the scan rule and a 30000 ms connect timeout.
        BleManager.getInstance().init(this);
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(1, 5000)
                .initScanRule(new BleScanRuleConfig.Builder().setAutoConnect(true).build())
                .setConnectOverTime(30000);

        TopBar.setDefaultInfo(new TopBar.TopBarDefaultInfo(R.drawable.ic_back_black, getResources().getColor(R.color.black),getResources().getColor(R.color.white)));
        // Assigns the static store that getBoxStore() returns. It stays null until this line runs,
        // and it is built before the DAO init calls that follow.
        boxStore = MyObjectBox.builder().androidContext(this).build();
        AppConfigDao.init(true);
        DeviceFeaturesDao.init();

        // Analytics authorization and auto tracing are switched on only when the stored config
        // records privacy consent.
        if (AppConfigDao.getConfig().isAgreePrivacy()){
            StatService.setAuthorizedState(this, true);
            StatService.autoTrace(this,true,true);
        }
        //回调
        initBackgroundCallBack();//app是否进入后台

        //检测连接
        AutoConnectBleBiz.getInstance().startAudoConnect();
        // Resets this preference flag to false on every process start.
        PreferencesUtils.putBoolean(getContext(),"Is_Phone_State",false);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-checks the app language against the device locale after any configuration change. The
        // callbacks only log, except onSuccess.
        LanguageBiz languageBiz = new LanguageBiz();
        languageBiz.checkLanguageByLocal(new LanguageBiz.OnLanguageBizCallBack() {
            @Override
            public void onStartDownload() {
                LogUtil.e("liu1029","开始下载");
            }

            @Override
            public void onStartInit() {
                LogUtil.e("liu1029","开始初始化");
            }

            @Override
            public void onFail() {
                LogUtil.e("liu1029","切换失败");
            }

            @Override
            public void onSuccess() {
                LogUtil.e("liu1029","切换成功");
                // Ends the whole process after a successful switch, discarding boxStore and every
                // static flag in this class.
                System.exit(0);
            }
        });


    }

    public static BoxStore boxStore;
    public static BoxStore getBoxStore(){
        return boxStore;
    }



    //蓝牙事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleEvent(BleEvent bleEvent){
        // restoreDeviceService returns true when the service is marked alive, and then nothing is
        // posted. Otherwise it starts the service and the switch below answers the request at
        // once, so the requester still gets a result event.
        if (restoreDeviceService(getContext()))return;
        switch (bleEvent.getOrder()){
            case "Mac连接":
            case "Mac搜连":{
                // Both MAC-based orders answer with the same tip27 text, keyed by the MAC that was
                // requested.
                BleConnectResultEvent bleConnectResultEvent = new BleConnectResultEvent(StringDao.getString("tip27"),bleEvent.getMac());
                EventBus.getDefault().post(bleConnectResultEvent);
            }
                break;
            case "BleDevice连接":{
                BleConnectResultEvent bleConnectResultEvent = new BleConnectResultEvent(StringDao.getString("tip27"),bleEvent.getBleDevice().getMac());
                EventBus.getDefault().post(bleConnectResultEvent);
            }
                break;
            case "搜索蓝牙设备":{
                BleSearchResultEvent bleSearchResultEvent = new BleSearchResultEvent("搜索失败");
                EventBus.getDefault().post(bleSearchResultEvent);
            }
                break;

            case "写数据":{
                // Echoes the original device order back with the result value 2.
                BleWriteResultEvent bleWriteResultEvent = new BleWriteResultEvent(bleEvent.getDeviceOrder(),2);
                EventBus.getDefault().post(bleWriteResultEvent);
            }
                break;

        }

    }

    //蓝牙搜索结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleSearchResultEvent(BleSearchResultEvent bleSearchResultEvent){
       // Only the "没有设备" type is handled; any other search result type is ignored.
       switch (bleSearchResultEvent.getType()){
           case "没有设备":{
               showCommonTipDialog();
           }
               break;
       }
    }


    //显示打开蓝牙对话框
    private int waitBluetoothSwitch = 0;
    private CommonTipDialog commonTipDialog;
    public void showCommonTipDialog(){
        // While a cycle is running, a further "no device" result does not show the dialog again.
        if (waitBluetoothSwitch!=0)return;                  //已经等待开启中
        if (commonTipDialog !=null)commonTipDialog.dismiss();

        // Uses the last started foreground activity, which is null before any activity has
        // started.
        commonTipDialog = new CommonTipDialog(mFrontDeskActivity,StringDao.getString("tip89"),StringDao.getString("tip90"),new String[]{StringDao.getString("tip91"),StringDao.getString("tip92")});
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // Confirming the dialog starts the cycle, and dismissing it does nothing.
                closeBluetooth();
            }

            @Override
            public void onFail() {
            }
        });
        commonTipDialog.show();
    }
    //关闭蓝牙
    private void closeBluetooth(){
        // Set before the disable call so that the "蓝牙关闭" event can move the state to 2.
        waitBluetoothSwitch = 1;
        LoadingDialog.showLoading(mFrontDeskActivity);
        BleManager.getInstance().disableBluetooth();

        // Fallback after 2000 ms: if no off event has moved the state past 1, it goes back to idle
        // and the loading dialog is removed.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                if (waitBluetoothSwitch==1){
                    waitBluetoothSwitch = 0;
                    LoadingDialog.dismissLoading();
                }
            }
        },2000);
    }
    //开启蓝牙
    private void openBluetooth(){
        BleManager.getInstance().enableBluetooth();

        // Same fallback for the enable step after 4000 ms. If the "蓝牙开启" event already reset the
        // state, the check fails and nothing happens.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                if (waitBluetoothSwitch==2){
                    waitBluetoothSwitch = 0;
                    LoadingDialog.dismissLoading();
                }
            }
        },4000);
    }
    //蓝牙开关事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent bluetoothSwitchEvent){
        switch (bluetoothSwitchEvent.getType()){
            case "蓝牙关闭":{
                // Reacts only to an off event that this class itself requested. Bluetooth turned
                // off elsewhere leaves the state untouched.
                if (waitBluetoothSwitch==1){
                    waitBluetoothSwitch = 2;
                    // Waits 500 ms after the off event before enabling Bluetooth again.
                    new ThreadSupport().handel(new Runnable() {
                        @Override
                        public void run() {
                            openBluetooth();
                        }
                    },500);
                }
            }
                break;
            case "蓝牙开启":{
                // Completes the cycle: on then off then on again, the state returns to 0 and the
                // loading dialog closes.
                if (waitBluetoothSwitch==2){
                    waitBluetoothSwitch = 0;
                    LoadingDialog.dismissLoading();
                }
            }
                break;
        }
    }












    @Override
    public void onRestoreBiz() {
        super.onRestoreBiz();
        LogUtil.e(TAG, "onRestoreBiz");

        // Both restores run one second after the base class restore.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                restoreDeviceService(getContext());
                restoreJChatEventService();
            }
        },1000);

    }


    public static boolean isDeviceServiceAlive = false;
    /**
     * Returns whether the service was already marked alive. This method never sets
     * isDeviceServiceAlive itself.
     */
    public static boolean restoreDeviceService(Context context) {
        if (isDeviceServiceAlive) return true;
        LogUtil.e(TAG, "重启蓝牙设备服务");

        // From API 26 on, a service started while the app may be in the background must go through
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, JzDeviceService.class));
        } else {
            context.startService(new Intent(context, JzDeviceService.class));
        }
        return false;
    }


    public static boolean isJChatEventServiceAlive = false;
    /**
     * Only logs. The flag decides which message is written, and nothing is started.
     */
    private void restoreJChatEventService() {
        if (isJChatEventServiceAlive){
            LogUtil.e(TAG, "极光IM事件服务务活着，不需要重启");
            return;
        }
        LogUtil.e(TAG, "重启极光IM事件服务");

    }

    //app是否进入后台
    private static int appCount = 0; // 全局变量
    /**
     * Set by leaveApp and cleared by back2App. It is read in onActivityStarted and
     * isRunInBackground().
     */
    private static boolean isRunInBackground;
    private void initBackgroundCallBack() {
        //    进入后台的回调
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The one-pixel holder activity is skipped here and in onActivityStopped, so it
                // neither counts as foreground nor becomes mFrontDeskActivity.
                if (activity.getLocalClassName().equals("view.app.Hold.OnePxActivity")) return;
                mFrontDeskActivity = activity;

                appCount++;
                // The flag is only set after the count has once dropped to 0, so the very first
                // start does not call back2App.
                if (isRunInBackground) {
                    back2App(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity.getLocalClassName().equals("view.app.Hold.OnePxActivity")) return;

                appCount--;
                // Example: A starts (count 1), B starts (2), A stops (1), B stops (0), and
                // leaveApp runs once.
                if (appCount == 0) {
                    leaveApp(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

        });
    }

    public static boolean isRunInBackground(){
        // Also true before any activity has started, because appCount begins at 0.
        return (appCount == 0 || isRunInBackground);
    }

    /**
     * Time the app last went to the background. It is only written here.
     */
    private Long timestamp = null;
    private void back2App(Activity activity) {
        isRunInBackground = false;

        LogUtil.e("liu0714","返回前台");
        // Returning to the foreground restarts the device service if it is not marked alive.
        restoreDeviceService(getContext());
        BleManager.getInstance().setReConnectCount(1, 5000);
    }

    private void leaveApp(Activity activity) {
        isRunInBackground = true;
        timestamp = System.currentTimeMillis();
        BleManager.getInstance().setReConnectCount(1, 5000);
        LogUtil.e("liu0714","进入后台");

    }

    /**
     * MACs that were offered a firmware update. Duplicates are allowed, and the list is created
     * lazily by whichever method runs first.
     */
    private static List<String> upDeviceList;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(DeviceInfoModel deviceInfoModel){
        // Events without a MAC are dropped before any delay is scheduled.
        if (deviceInfoModel == null || Is.isEmpty(deviceInfoModel.getMac())){
            LogUtil.e("liu1106","检查固件版本更新:数据为空");
            return;
        }
        // Handler() binds to the current thread's Looper, which is the main thread because of
        // ThreadMode.MAIN. The check runs 5000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                check(deviceInfoModel);
            }
        },5000);

    }

    private void check(DeviceInfoModel deviceInfoModel) {
        // The connected device may have changed during the delay, so info for any other MAC is
        // ignored.
        if (!JzDeviceService.getCurrentDeviceMac().equals(deviceInfoModel.getMac())){
            LogUtil.e("liu1106","检查固件版本更新:Mac不一致");
            return;
        }
        // The last stored OTA timestamp gates the request. The log text speaks of a 24 h gap, and
        // only a failed request below writes that timestamp.
        if (!CommonUtil.checkReqDataFromServer(this,Constant.SP_KEY_OTA_DATA_TIMESTAMP)){
            LogUtil.e("liu1106","检查固件版本更新:间隔不足24h");
            return;
        }
        LogUtil.e("liu1106","检查固件版本更新:开始");

        BleNet bleNet = new BleNet();
        bleNet.getDeviceUpdata(deviceInfoModel.getBandVersionCode(), deviceInfoModel.getOtaVersionCode(), new BleNet.OnGetDeviceUpdataCallBack() {
            @Override
            public void onSuccess(DeviceUpdataModel updataModel) {
                LogUtil.e("liu1106","检查固件版本更新:去升级");
                // The MAC is recorded before the dialog opens, so hasUpData already returns true
                // while the dialog is showing.
                addMac(deviceInfoModel.getMac());
                UpBleDeviceDialog.showUpBleDeviceDialog(mFrontDeskActivity,deviceInfoModel.getMac(), updataModel);
            }

            @Override
            public void onFail(int code, String message) {
                LogUtil.e("liu1106","检查固件版本更新:    code = " + code + "    msg = " + message);
                // Failure stamps the time, so the next device-info event within the interval skips
                // the request.
                PreferencesUtils.putLong(JzApp.this,Constant.SP_KEY_OTA_DATA_TIMESTAMP,System.currentTimeMillis());
            }
        });


    }

    /**********************************************************************************检查蓝牙固件更新************************************************************************************/


    private void addMac(String mac){
        // Appends without checking for duplicates. Example: adding "A" twice and then calling
        // removeUpData("A") once leaves hasUpData("A") true.
        if (Is.isEmpty(mac))return;
        if (upDeviceList == null)upDeviceList = new ArrayList<>();
        upDeviceList.add(mac);
    }
    /**
     * Linear scan with equals, so the match is exact and case-sensitive. It returns false for an
     * empty or null mac.
     */
    public static boolean hasUpData(String mac){
        if (Is.isEmpty(mac))return false;
        if (upDeviceList == null)upDeviceList = new ArrayList<>();
        for (String macAddress:upDeviceList){
            if (macAddress.equals(mac))return true;
        }
        return false;
    }
    public static void removeUpData(String mac){
        if (Is.isEmpty(mac))return;
        if (upDeviceList == null)upDeviceList = new ArrayList<>();
        for (int i = 0;i<upDeviceList.size();i++){
            if (upDeviceList.get(i).equals(mac)){
                // Removes only the first match and then stops the loop.
                upDeviceList.remove(i);
                break;
            }
        }
    }




    /**
     * Latest started activity other than the one-pixel holder. The dialogs above use it as their
     * context.
     */
    private Activity mFrontDeskActivity;

    public static boolean isShowCustomizeDialActivity = false;

    public static Integer year = null;
    /**
     * Caches the year on the first call and returns that same value for the rest of the process.
     */
    public static int getYear(){
        if (year == null){
            year = DateSupport.getYear();
        }
        return year;
    }
}
