/*
 * Main screen that shows one of three tab fragments inside mFrameLayout and keeps phone-side
 * helpers running. A click stores the tab in position, and select redraws the tab bar and swaps in
 * the matching fragment. initData starts phone-state listening, the minute-tick and SMS receivers,
 * and a repeating self-check of the notification listener, and onDestroy tears these down. Weather
 * goes to the band in two steps: onWeatherEvent checks the device state and stores config to mark
 * a request as pending, then onLocationEvent takes the coordinates, fires the weather requests and
 * clears config. User info is refreshed through EventBus, and a token failure logs out and opens
 * the login screen.
 */
package com.evdevan.xunoversea.mibrofit.view;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.Biz.UserBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.Receiver.PhoneStateUtil;
import com.evdevan.xunoversea.mibrofit.Receiver.SmsReceiver;
import com.evdevan.xunoversea.mibrofit.Receiver.TimeChangedReceiver;
import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUserInfoEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshViewEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.TokenFailEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.WeatherEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppConfig;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.UpAppModel;
import com.evdevan.xunoversea.mibrofit.model.WeatherInfo;
import com.evdevan.xunoversea.mibrofit.model.WeatherModel;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.net.SysNet;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.service.JzDeviceService;
import com.evdevan.xunoversea.mibrofit.service.JzNotificationListenerService;
import com.evdevan.xunoversea.mibrofit.util.AMap.AMapLocationUtil;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.NotificationsUtils;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.view.Device.DeviceFragment;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonBottomTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.GoToAppStoreDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LauncherPermissionDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.WhiteListTipDialog;
import com.evdevan.xunoversea.mibrofit.view.home.HomeFragment2;
import com.evdevan.xunoversea.mibrofit.view.user.MineFragment;
import com.evdevan.xunoversea.mibrofit.view.user.User.SetSexActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class MainActivity extends BaseFragmentActivity {
    /**
     * Views filled by ButterKnife.bind in initData. The layout ids ll_tab1, ll_tab2 and ll_tab4
     * map to positions 1, 2 and 3 in onClick and select.
     */
    @BindView(R.id.iv_tab1)
    ImageView ivTab1;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.iv_tab2)
    ImageView ivTab2;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.iv_tab4)
    ImageView ivTab4;
    @BindView(R.id.tv_tab4)
    TextView tvTab4;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.ll_tab4)
    LinearLayout llTab4;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;

    private final String TAG = "MainActivity";

    /**
     * Selected tab, where 1 is home, 2 is device and 3 is mine. It starts at 1, so the first
     * onResume shows the home fragment.
     */
    private int position = 1;
    /**
     * Each fragment is created the first time its tab is selected and reused after that, so it
     * keeps its state across tab switches.
     */
    private HomeFragment2 homeFragment2;// 首页
    private DeviceFragment deviceFragment;// 设备
    private MineFragment mineFragment;// 我的

    /**
     * Icon pairs loaded in initData. select gives the show icon to the selected tab and the hide
     * icon to the others.
     */
    public Drawable homeShow;
    public Drawable homeHide;
    public Drawable sportShow;
    public Drawable sportHide;
    public Drawable mineShow;
    public Drawable mineHide;
    public Drawable discoveryShow;
    public Drawable discoveryHide;

    /**
     * 标记是否退出，用于两次返回键退出
     */
    private static boolean isExit = false;

    //需要申请的权限
    private String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Used on Android 12 (API 31, S) and later, where Bluetooth scan and connect are runtime
     * permissions. initData copies it into permissions before any request reads that array.
     */
    private String[] permissions2 = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };

    /**
     * Kept in a field so the callbacks created in showPermissionDialog can reach the dialog they
     * belong to.
     */
    private LauncherPermissionDialog permissionDialog;

    /**
     * Handler对象
     */
    private Handler handler;
    /**
     * Runnable继承对象
     */
    private Runnable runnable;

    /**
     * Non-null only while a weather location request is pending. onWeatherEvent sets it and
     * onLocationEvent clears it, so location fixes that arrive with nothing pending are ignored.
     */
    private AppConfig config;

    //短信转发的广播
    private SmsReceiver smsReceiver;

    @Override
    protected void initListener() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binds the annotated view fields, which select and initViews dereference.
        ButterKnife.bind(this);
        // Needed for the @Subscribe methods below to receive events. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        LeoSupport.fullScreen(activity, true);

        JzApp.restoreDeviceService(JzApp.getContext());

        homeShow = getDrawable(R.drawable.ic_home_show);
        homeHide = getDrawable(R.drawable.ic_home_hide);
        sportShow = getDrawable(R.drawable.ic_device_show);
        sportHide = getDrawable(R.drawable.ic_device_hide);
        discoveryShow = getDrawable(R.drawable.ic_discovery_show);
        discoveryHide = getDrawable(R.drawable.ic_discovery_hide);
        mineShow = getDrawable(R.drawable.ic_mine_show);
        mineHide = getDrawable(R.drawable.ic_mine_hide);

        //12.0以上加入蓝牙权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31 and later, reqLocPermission asks for the six-entry list, including the
            // Bluetooth permissions.
            permissions = permissions2;
        }

        AppConfigDao.getConfig().isShowPermissionDesc();

        //开始电话状态的监听
        PhoneStateUtil.getInstance().listen();

        //注册监听时间变化的广播接收器
        registerTimeTickReceiver();

        // Shows the whitelist tip only while the stored config says the whitelist step is not
        // done.
        if (!AppConfigDao.getConfig().isWhiteList()) {
            WhiteListTipDialog.showWhiteListTipDialog(context, activity);
        }

        //开始监听短信
        startSmsReceiver();

        //开始监听通知
        startNotificationListenerService();

        //请求健康提示语
        if (CommonUtil.checkReqDataFromServer(activity, "sp_key_health_tip_timestamp"))
            new HealthNet().getHealthTip(context);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Texts are looked up by key through StringDao, not from resources. onRefreshViewEvent
        // calls this method again with null to apply the texts anew.
        tvTab1.setText(StringDao.getString("main_shouye"));
        tvTab2.setText(StringDao.getString("tip_21_0330_1"));
        tvTab4.setText(StringDao.getString("main_wode"));
    }

    @Override
    protected void loadData() {
        getUserInfo();//获取用户信息
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the tab bar and the shown fragment are restored for the current
        // position.
        select();

        // Passes the resume on to the whitelist dialog only while it is visible, so it can react
        // to the activity returning to the foreground.
        WhiteListTipDialog instance = WhiteListTipDialog.getInstance();
        if (null != instance && instance.isShowing()) {
            instance.onResume();
        }
    }

    @OnClick({R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tab1:
                position = 1;
                select();
                break;
            case R.id.ll_tab2:
                position = 2;
                select();
                break;
            case R.id.ll_tab4:
                position = 3;
                select();
                break;
            default:
                break;
        }
    }

    //检查应用更新
    private void checkApk() {
        // On success it shows the app-store dialog with the returned model. Failures are ignored.
        new SysNet().checkApk(new SysNet.OnCheckApkCallBack() {
            @Override
            public void onSuccess(UpAppModel upAppModel) {
                GoToAppStoreDialog.showGoToAppStoreDialog(context, activity, upAppModel);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    //获取未来几天的天气
    private void getWeather(double latitude, double longitude) {
        // The forecast and extremum requests are independent. Each success is sent to the device
        // through JzDeviceOrderBiz, and failures are dropped, so the device may receive one set
        // without the other.
        new SysNet().getWeather(latitude, longitude, 3, new SysNet.OnGetWeatherCallBack() {
            @Override
            public void onSuccess(List<WeatherModel> weatherModel) {
                LogUtil.e("MainActivity", "天气：拿到天气 getWeather");
                JzDeviceOrderBiz.sendWeatherInfo(weatherModel);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });

        new SysNet().getWeatherExtremum(latitude, longitude, new SysNet.OnGetWeatherExtremumCallBack() {
            @Override
            public void onSuccess(List<WeatherInfo> weatherInfo) {
                LogUtil.e("MainActivity", "天气：拿到天气 getWeatherExtremum");
                JzDeviceOrderBiz.sendWeatherInfo2(weatherInfo);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    private void getUserInfo() {
        // Not logged in means no request and no refresh event.
        if (!UserDao.hasLogin()) {
            return;
        }
        new UserNet().getUserInfo(new UserNet.OnGetUserInfoCallBack() {
            @Override
            public void onSuccess(UserModel userModel) {

                //刷新用户信息
                EventBus.getDefault().post(new RefreshUserInfoEvent(1));

                // When info is 1, opens SetSexActivity with isInit true and passes on the token,
                // area and gender from the response.
                if (userModel.getInfo() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("token", userModel.getToken());
                    bundle.putInt("areaId", userModel.getAreaId());
                    bundle.putInt("gender", userModel.getGender());
                    bundle.putBoolean("isInit", true);
                    JumpUtil.go(activity, SetSexActivity.class, bundle);
                }

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * The three-way comparisons colour exactly one tab as selected. For example, position 2 gives
     * the device icon in show state and color_fb6710, and the other two tabs stay gray.
     */
    private void select() {
        ivTab1.setImageDrawable(position == 1 ? homeShow : homeHide);
        ivTab2.setImageDrawable(position == 2 ? sportShow : sportHide);
        ivTab4.setImageDrawable(position == 3 ? mineShow : mineHide);

        tvTab1.setTextColor(getResources().getColor(position == 1 ? R.color.color_fb6710 : R.color.textGray));
        tvTab2.setTextColor(getResources().getColor(position == 2 ? R.color.color_fb6710 : R.color.textGray));
        tvTab4.setTextColor(getResources().getColor(position == 3 ? R.color.color_fb6710 : R.color.textGray));

        // A position outside 1 to 3 changes no fragment, and all icons show their hide state.
        switch (position) {
            case 1://首页
                if (homeFragment2 == null) {
                    homeFragment2 = new HomeFragment2();
                }
                selectFragment(R.id.mFrameLayout, homeFragment2, position);
                break;
            case 2://设备
                if (deviceFragment == null) {
                    // The device fragment is built with the activity's fragment manager and the
                    // position as a string, so it gets "2".
                    deviceFragment = DeviceFragment.newInstance(mFragmentManager, String.valueOf(position));
                }
                selectFragment(R.id.mFrameLayout, deviceFragment, position);
                break;
            case 3://我的
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                selectFragment(R.id.mFrameLayout, mineFragment, position);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfoEvent(RefreshUserInfoEvent event) {
        // Only type 2 triggers a new fetch of user info.
        if (event.getType() != 2) {
            return;
        }
        getUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherEvent(WeatherEvent event) {
        //连接设备的状态检查
        if (!JzDeviceService.isConnected()) {
            LogUtil.e(TAG, "天气：没连接设备");
            return;
        }

        //同步了天气开关
        DeviceSettingModel deviceSettingModel
                = JzDeviceSettingDao.getDeviceSettingModel(
                JzDeviceService.getCurrentDeviceMac());
        if (null == deviceSettingModel) {
            LogUtil.e(TAG, "天气：没发现设置信息");
            return;
        }
        if (!deviceSettingModel.isWeatherControl()) {
            LogUtil.e(TAG, "天气：没有打开开关");
            return;
        }


        // Setting config marks the request as pending. In the background, the last known
        // coordinates go synchronously into onLocationEvent. In the foreground, a fresh fix is
        // started and its LocationEvent arrives later.
        config = AppConfigDao.getConfig();
        if (JzApp.isRunInBackground()) {
            //获取上次定位结果
            LogUtil.e(TAG, "天气：使用上次定位结果");
            double lat = AMapLocationUtil.getLastLatitude();
            double lng = AMapLocationUtil.getLastLongitude();
            // Tagged with the same string that onLocationEvent checks, so this synthetic event
            // passes that filter.
            onLocationEvent(new LocationEvent(lat, lng, null, 0, 0, System.currentTimeMillis(), "获取天气要用"));
        } else {
            //获取定位
            LogUtil.e(TAG, "天气：开始定位 地图：" + config.getMapType());
            AMapLocationUtil.getInstance("获取天气要用").startLocation();
        }
    }

    /**
     * Logs out first, then opens the login screen through goByOnly. Queued on the main thread, so
     * the failing call's own onFail, which the *Net classes call right after posting, runs first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onTokenFailEvent(TokenFailEvent event) {
        UserBiz.logout();
        JumpUtil.goByOnly(activity, LoginActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        // Nothing is pending, so the event is not for weather.
        if (null == config) {
            return;
        }

        // Accepts only fixes requested under the weather tag. Other location users post the same
        // event type.
        if (!event.getMapType().equals("获取天气要用")) {
            return;
        }

        // Stops the weather locator once it has one fix, so it does not keep locating.
        AMapLocationUtil.getInstance("获取天气要用").stopLocation();

        LogUtil.e(TAG, "天气：请求天气");
        //请求天气消息
        getWeather(event.getLatitude(), event.getLongitude());

        // Clearing config means later fixes under the same tag are ignored until the next
        // WeatherEvent.
        config = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshViewEvent(RefreshViewEvent event) {
        initViews(null);
    }

    /**
     * Reuses the receiver instance and registers it for ACTION_TIME_TICK. The system delivers that
     * broadcast once a minute, and only to receivers registered at runtime.
     */
    public void registerTimeTickReceiver() {
        if (null == timeChangedReceiver) {
            timeChangedReceiver = new TimeChangedReceiver();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeChangedReceiver, filter);
    }

    private TimeChangedReceiver timeChangedReceiver;

    /**
     * 点击两次退出
     *
     * @param keyCode 按键
     * @param event   事件
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to exitBy2Click. The method returns false for every key, and this
        // activity never calls finish here.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // The flag is static and held for 2000 ms. A first press at t=0 shows the toast, and a
        // second press before t=2s sends the home intent. After that, the Timer thread resets the
        // flag and cancels itself.
        if (!isExit) {
            isExit = true;
            //  利用Toast 提示用户再按一次退出程序
            Talk.showToast(StringDao.getString("tip7"));
            //发起一个定时 延迟两秒钟
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            //退到后台
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // The home intent brings the launcher to the front, and this activity stays alive in
            // the background.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations from initData. The handler callbacks are removed so the
        // notification check loop stops with the activity.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(timeChangedReceiver);

        //停止短信广播监听
        if (null != smsReceiver)
            SmsReceiver.unListen(activity, smsReceiver);

        //停止通知监听检查
        if (null != handler)
            handler.removeCallbacks(runnable);
    }

    /**
     * 检查Handler
     */
    private void checkHandler() {
        if (null != handler) return;
        // Created once and bound to the looper of the calling thread, which is the main thread
        // here.
        handler = new Handler();
    }

    /**
     * 检查Runnable
     */
    private void checkRunnable() {
        if (null != runnable) return;
        // The runnable calls startNotificationListenerService again, so each run schedules the
        // next one and forms a loop.
        runnable = new Runnable() {
            @Override
            public void run() {
                startNotificationListenerService();
            }
        };
    }

    /**
     * 开启短信广播接收器
     */
    private void startSmsReceiver() {
        smsReceiver = new SmsReceiver();
        SmsReceiver.listen(activity, smsReceiver);
    }

    /**
     * 开启通知监听服务
     */
    private void startNotificationListenerService() {
        // Each pass picks one of three branches. If the listener is running and created, it checks
        // again in 20 s. If access is not granted, it prompts and checks again in 5 s. If access
        // is granted but the service is not running, it toggles the component and checks again in
        // 5 s.
        LogUtil.e(TAG, "startNotificationListenerService");
        checkHandler();
        checkRunnable();
        LogUtil.e(TAG, "isNotificationListenersRunning : " + NotificationsUtils.isNotificationListenersRunning(this));
        LogUtil.e(TAG, "MyNotificationListenerService.isCreate : " + JzNotificationListenerService.isCreate);
        if (NotificationsUtils.isNotificationListenersRunning(this)
                && JzNotificationListenerService.isCreate) {
            LogUtil.e(TAG, "已经唤醒成功，不用重新唤醒");
            handler.postDelayed(runnable, 20000);
            return;
        }

        // 检查权限
        if (!NotificationsUtils.isNotificationListenersEnabled(context)) {
            LogUtil.e(TAG, "没有通知权限");

            showRequestNotifyTipDialog();

            handler.postDelayed(runnable, 5000);
        }
        // 检查Service的唤醒
        else {
            LogUtil.e(TAG, "开启消息监听服务");

            // 开启Service
            PackageManager pm = context.getPackageManager();

            // Disabling and then enabling the listener component makes the system bind the service
            // again. DONT_KILL_APP keeps the app process running through both changes.
            pm.setComponentEnabledSetting(
                    new ComponentName(context, JzNotificationListenerService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
            );

            // 唤醒服务
            pm.setComponentEnabledSetting(
                    new ComponentName(context, JzNotificationListenerService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
            );

            handler.postDelayed(runnable, 5000);
        }
    }

    //检查开关状态再判断
    private void showRequestNotifyTipDialog() {
        // hasFront comes from the base class. The prompt is skipped while it is false, and the
        // loop asks again on the next pass.
        if (!hasFront) {
            LogUtil.e(TAG, "showRequestNotifyTipDialog    不在前台");
            return;
        }

        if (null != commonTipDialog && commonTipDialog.isShowing()) {
            LogUtil.e(TAG, "showRequestNotifyTipDialog    正在显示");
            return;
        }

        //同步了消息通知
        DeviceSettingModel deviceSettingModel
                = JzDeviceSettingDao.getDeviceSettingModel(
                JzDeviceService.getCurrentDeviceMac());
        // Prompts only when the current device's settings exist and its notification switch is on.
        if (null == deviceSettingModel || !deviceSettingModel.isNoticeControl()) {
            LogUtil.e(TAG, "showRequestNotifyTipDialog    未开启消息通知功能");
            return;
        }

        // Set to false when the user picks the second option. From then on the loop stops
        // prompting for the life of this activity instance.
        if (!canShowDialog) {
            LogUtil.e(TAG, "showRequestNotifyTipDialog    不需要再提示用户了");
            return;
        }

        // Releases any earlier dialog before a new one replaces the reference.
        dismissDialog();

        commonTipDialog = new CommonTipDialog(context,
                StringDao.getString("tip_21_0419_1"),
                StringDao.getString("tip_21_0419_2"),
                new String[]{StringDao.getString("tip40"), StringDao.getString("tip123")});
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                //申请通知监听权限
                NotificationsUtils.requestNotifyListeners(activity);
            }

            @Override
            public void onFail() {
                //下次不再提示
                canShowDialog = false;
            }
        });
        commonTipDialog.show();
    }

    private CommonTipDialog commonTipDialog;

    public void dismissDialog() {
        // Errors from dismiss are swallowed, and the finally block always clears the reference so
        // the next prompt builds a fresh dialog.
        try {
            if (null != commonTipDialog && commonTipDialog.isShowing()) {
                commonTipDialog.dismiss();
            }
        } catch (Exception e) {

        } finally {
            commonTipDialog = null;
        }
    }

    private boolean canShowDialog = true;

    public CommonBottomTipDialog commonBottomTipDialog;

    public void showReqLocPermissionDialog(String title, String content, String[] options) {
        // Dismisses any earlier bottom dialog before creating its replacement. Confirming calls
        // reqLocPermission, and cancelling does nothing.
        if (null != commonBottomTipDialog) {
            commonBottomTipDialog.dismiss();
        }
        commonBottomTipDialog = new CommonBottomTipDialog(context, title, content, options);
        commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                reqLocPermission();
            }

            @Override
            public void onFail() {

            }
        });
        commonBottomTipDialog.show();
    }

    private void reqLocPermission() {
        // If a permission in the list was refused before, the user is sent to the permission
        // settings screen. Otherwise a runtime request is made with request code 10001. The list
        // depends on the API level chosen in initData.
        if (PermissionUtils.hasRefusedPermissions(activity, permissions)) {
            // 手动打开权限
            PermissionUtils.jumpToPermissionsEditorActivity(activity);
        } else {
            //申请权限
            PermissionsSupport.getPermissions(activity, 10001, permissions);
        }
    }

    /**
     * 权限说明弹窗
     */
    private void showPermissionDialog() {

        // Both the view button and any dismissal set showPermissionDesc to true and save the
        // config, so the flag is stored however the dialog closes.
        permissionDialog = new LauncherPermissionDialog(this, new LauncherPermissionDialog.OnLauncherPermissionDialogCallBack() {
            @Override
            public void onClickLook() {
                permissionDialog.dismiss();
                AppConfigDao.getConfig().setShowPermissionDesc(true);
                AppConfigDao.edit(AppConfigDao.getConfig());
            }
        });

        permissionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                permissionDialog.dismiss();
                AppConfigDao.getConfig().setShowPermissionDesc(true);
                AppConfigDao.edit(AppConfigDao.getConfig());
            }
        });
        permissionDialog.show();
    }

}
