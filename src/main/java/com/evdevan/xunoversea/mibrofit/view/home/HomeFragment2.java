/*
 * Shows the home screen: today's steps, distance and calories, a step bar chart and a list of
 * device feature cards, and runs a pull-to-refresh sync with the connected band. A pull, or an
 * event that calls autoRefresh, goes through syncData, which works out the start of the sync
 * window and sends the first Bluetooth order. Each BleWriteResultEvent then either sends the next
 * order or ends the refresh. A TimeOutEvent uploads the collected data and reloads the home list
 * from the server, and that reload closes the refresh whether it succeeds or fails. The refresh
 * layout's tag is a Boolean "sync in progress" flag that all these paths share, and
 * lastSyncTimestamp and syncTimestamp carry the sync window from one step to the next.
 */
package com.evdevan.xunoversea.mibrofit.view.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceBiz;
import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.Biz.TimeOutBiz;
import com.evdevan.xunoversea.mibrofit.Biz.UpDeviceDataBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleStatusEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.MeasurResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshDeviceCurrentDataEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshDeviceEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshHomeEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshSportEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUnitEvent;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureStepInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturesBundel;
import com.evdevan.xunoversea.mibrofit.model.ImageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.TimeOutEvent;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.net.SysNet;
import com.evdevan.xunoversea.mibrofit.service.JzDeviceService;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.ImageUtils;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.util.chart.HomeFeatureChartUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.HomeItemAdapter2;
import com.evdevan.xunoversea.mibrofit.view.app.PullToRefreshLayoutHeadView;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareHomeActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonBottomTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen.BloodOxygenActivity;
import com.evdevan.xunoversea.mibrofit.view.home.Fatigue.FatigueActivity;
import com.evdevan.xunoversea.mibrofit.view.home.Heart.HeartActivity;
import com.evdevan.xunoversea.mibrofit.view.home.MotionRecord.MotionRecordActivity;
import com.evdevan.xunoversea.mibrofit.view.home.Sleep.SleepActivity;
import com.evdevan.xunoversea.mibrofit.view.home.Step.StepActivity;
import com.evdevan.xunoversea.mibrofit.view.home.Valid.ValidActivity;
import com.evdevan.xunoversea.mibrofit.view.home.Weight.WeightActivity;

import java.util.Date;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment2 extends BaseFragment implements HomeItemAdapter2.OnHomeItemAdapterCallBack {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_step_unit)
    TextView tvStepUnit;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_distance_unit)
    TextView tvDistanceUnit;
    @BindView(R.id.tv_kcal)
    TextView tvKcal;
    @BindView(R.id.tv_kcal_unit)
    TextView tvKcalUnit;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.mStepBarChart)
    BarChart mStepBarChart;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_step_title)
    TextView tvStepTitle;
    @BindView(R.id.tv_home_step)
    TextView tvHomeStep;
    @BindView(R.id.tv_home_distance)
    TextView tvHomeDistance;
    @BindView(R.id.tv_home_kcal)
    TextView tvHomeKcal;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;

    /**
     * Header view for the refresh layout, created once in initData.
     */
    private PullToRefreshLayoutHeadView pullToRefreshLayoutHeadView;

    /**
     * Feature cards shown by the RecyclerView. It is created on the first refreshHomeItem call and
     * the adapter is built with it, so later refreshes refill this same list instead of replacing
     * it.
     */
    private List<DeviceFeaturesModel> mList;
    private HomeItemAdapter2 adapter;
    /**
     * Start of the current sync window, set in syncData. Every chained order and the upload in
     * onTimeOutEvent reuse it.
     */
    private long lastSyncTimestamp;
    /**
     * Time the current sync began. It is stored as the device's last refresh time only after a
     * successful upload and reload, so a failed sync starts again from the older saved point.
     */
    private long syncTimestamp;

    @Override
    protected int setLayout() {
        return R.layout.fragment_home2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy. Every @Subscribe method below writes to views
        // bound on the next line.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        pullToRefreshLayoutHeadView = new PullToRefreshLayoutHeadView(context);
        mPullToRefreshLayout.setHeaderView(pullToRefreshLayoutHeadView);
        // The tag is the in-progress flag: false here, true when refresh() fires, and false again
        // wherever finishRefresh is called. The event handlers cast it straight to boolean, so it
        // must always hold a Boolean.
        mPullToRefreshLayout.setTag(false);
        // Pulling is allowed only while a device is connected. onBleConnectResultEvent switches
        // this on and off later.
        mPullToRefreshLayout.setCanRefresh(JzDeviceService.isConnected());
        mPullToRefreshLayout.setCanLoadMore(false);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // Sizes the spacer view to the system status bar height so the content starts below it.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        timingNoShare();
    }

    /**
     * 定时不显示分享
     */
    public void timingNoShare() {
        // Compares the current wall-clock time with a fixed epoch-millisecond instant. The share
        // icon is visible only when now is strictly later; before or at that instant it is GONE.
        long currentTime = new Date().getTime();
        long newTime = 1608739200000L;

        if ( currentTime > newTime ) {
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvStatus.setText(StringDao.getString("device_wulianjie"));
        tvStepTitle.setText(StringDao.getString("home_jinribushu"));
        // A unit setting of 1 selects the kilometre label and any other value selects miles.
        // onRefreshUnitEvent repeats the same rule.
        tvDistanceUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1? "unit_gongli" : "mile"));
        tvHomeDistance.setText(StringDao.getString("home_juli"));
        tvKcalUnit.setText(StringDao.getString("unit_kcal"));
        tvHomeKcal.setText(StringDao.getString("home_kcal"));
        tvStepUnit.setText(StringDao.getString("set_bu"));
        tvHomeStep.setText(StringDao.getString("tip_21_0330_2"));

        //显示连接状态
        showStatusText();
        // 显示当前步数
        showStepViewByWearFit(tvStep, tvDistance, tvKcal);
        // 初始化计步图表样式
        HomeFeatureChartUtils.initStepChartStyle(context, mStepBarChart);
        // 刷新全部可显示项
        refreshHomeItem();
    }

    @Override
    protected void loadData() {
        // Each request is gated by the helper on its own timestamp key. Both keys are rewritten
        // with the current time only after a successful response.
        if (CommonUtil.checkReqDataFromServer(activity, "sp_key_home_data_timestamp")) {
            // false means this is not a device sync, so the band's saved last-refresh timestamp is
            // not touched.
            getHomeFeaturesListByHttp(false);
        }

        if (CommonUtil.checkReqDataFromServer(activity, "sp_key_notice_data_timestamp")) {
            new SysNet().messageNotice(new SysNet.OnMessageNoticeCallBack() {
                @Override
                public void onSuccess(int code, String msg) {
                    // The dialog appears only when the notice differs from the text the user last
                    // acknowledged, which showAppTipDialog saves on confirm. The timestamp is
                    // updated whether or not the dialog was shown.
                    if (!PreferencesUtils.getString(activity, "sp_key_notice_data", "").equals(msg)) {
                        showAppTipDialog(msg);
                    }
                    PreferencesUtils.putLong(context, "sp_key_notice_data_timestamp", System.currentTimeMillis());
                }

                // On failure the notice timestamp is left unchanged.
                @Override
                public void onFail(int code, String msg) {
                }
            });
        }

    }

    @Override
    protected void initListener() {
        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Sets the flag before syncing so the guarded event handlers skip autoRefresh
                // while this sync runs.
                mPullToRefreshLayout.setTag(true);
                syncData();
            }

            // Load-more is disabled in initData, so nothing is done here.
            @Override
            public void loadMore() {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted or cancelled request returns no results and is not retried.
        if (grantResults.length == 0) {
            return;
        }
        boolean b = true;
        // Any denied permission stops here with a tip dialog.
        for (int res : grantResults) {
            if (res != PackageManager.PERMISSION_GRANTED) {
                b = false;
                break;
            }
        }
        if (!b) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        // 10002 is the request code that share() uses. Once every permission is granted, share
        // runs again from the start.
        if (requestCode == 10002) {
            share();
        }
    }

    /**
     * 展示主界面数据
     *
     * @param tvStep
     * @param tvDistance
     * @param tvKCal
     */
    public static void showStepViewByWearFit(TextView tvStep, TextView tvDistance, TextView tvKCal) {
        DeviceStepModel deviceStepModel = DeviceStepDao.getCurrentDate();
        UserModel user = UserDao.getUser();
        if (deviceStepModel != null && user != null) {
            tvStep.setText(deviceStepModel.getStepAll() != 0 ? String.valueOf(deviceStepModel.getStepAll()) : "---");
            int stepLong = (int) (user.getHeight() * 0.45f * 1.1f);
            float distance = (deviceStepModel.getStepAll() * stepLong / 100.0f / 1000f);
            tvDistance.setText(deviceStepModel.getStepAll() != 0 ? String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(distance)) : "-.--");
            tvKCal.setText(Integer.toString(deviceStepModel.getKacl()));
        }
    }

    @OnClick({R.id.iv_share, R.id.layout_step})
    public void onClick(View v) {
        // Both targets need a logged-in user. The step card also needs a current device, whose mac
        // is passed to the step detail screen.
        switch (v.getId()) {
            case R.id.iv_share:
                share();
                break;
            case R.id.layout_step: // 计步
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                DeviceModel device = JzDeviceDao.getCurrentDevice();
                // With no current device, only a toast is shown and nothing opens.
                if (device == null) {
                    Talk.showToast(
                            StringDao.getString("tip23"));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("mac", device.getMac());
                JumpUtil.go(activity, StepActivity.class, bundle);
                break;
        }
    }

    private void share() {
        // Order matters here: login first, then storage permission. If permission is missing, the
        // request returns with code 10002 and onRequestPermissionsResult calls share again.
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        if (!PermissionsSupport.hasPermissions(context,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(this, 10002,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }

        // Captures the whole scroll view, not just the visible part. It saves the image as a jpg
        // named with the current milliseconds, then passes the path and pixel size to the share
        // screen.
        Bitmap bitmap = ImageUtils.shotScrollView(mNestedScrollView);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        String path = ImageUtils.saveBitMap(bitmap, System.currentTimeMillis() + ".jpg");
        Bundle data = new Bundle();
        data.putSerializable("contentImage", new ImageModel(path, width, height));
        JumpUtil.go(activity, ShareHomeActivity.class, data);
    }

    @Override
    public void onClickItem(DeviceFeaturesModel deviceFeaturesModel, int position) {
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        // A card without a mac has no device behind it, so only a toast is shown.
        if (Is.isEmpty(deviceFeaturesModel.getMac())) {
            Talk.showToast(
                    StringDao.getString("tip23"));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceFeaturesModel.getMac());
        // Feature type codes map to detail screens. A code without a case, including any unknown
        // one, opens nothing.
        switch (deviceFeaturesModel.getFeaturesType()) {
            case 5: // 心率
                JumpUtil.go(activity, HeartActivity.class, bundle, false);
                break;
            case 7: // 睡眠
                JumpUtil.go(activity, SleepActivity.class, bundle, false);
                break;
            case 4: // 血氧
                JumpUtil.go(activity, BloodOxygenActivity.class, bundle, false);
                break;
            case 46: // 体重
                JumpUtil.go(activity, WeightActivity.class, bundle, false);
                break;
            case 49: // 有效运动
                JumpUtil.go(activity, ValidActivity.class, bundle, false);
                break;
            case 48: // 慢性疲劳
                JumpUtil.go(activity, FatigueActivity.class, bundle, false);
                break;
            case 47: // 运动
                JumpUtil.go(activity, MotionRecordActivity.class, bundle, false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleStatusEvent(BleStatusEvent eventBusModel) {
        showStatusText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // On connect, pulling is enabled and autoRefresh starts a sync through the listener from
        // initListener. On disconnect, pulling is disabled but any running refresh is not closed
        // here.
        if (JzDeviceService.isConnected()) {
            mPullToRefreshLayout.setCanRefresh(true);
            // 刷新界面
            mPullToRefreshLayout.autoRefresh();
        } else {
            mPullToRefreshLayout.setCanRefresh(false);
        }

        showStatusText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(DeviceInfoModel deviceInfoModel) {
        showStatusText();
        // 刷新全部可显示项
        refreshHomeItem();
        showStepViewByWearFit(tvStep, tvDistance, tvKcal);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDeviceEvent(RefreshDeviceEvent event) {
        showStatusText();
        // 刷新全部可显示项
        refreshHomeItem();
        showStepViewByWearFit(tvStep, tvDistance, tvKcal);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleWriteResultEvent(BleWriteResultEvent event) {
        // Each handled order label either ends the refresh (type 2) or sends the next order with
        // the same lastSyncTimestamp. The first label starts the timeout for the current mac
        // before it requests sleep data. Later labels cancel that timeout when they end with type
        // 2. The first label's type-2 branch has no cancel call.
        showStatusText();
        switch (event.getDeviceOrder()) {
            case "下拉同步时间数据2.0":
                if (event.getType() == 2) {
                    mPullToRefreshLayout.finishRefresh();
                    mPullToRefreshLayout.setTag(false);
                } else {
                    TimeOutBiz.getInstance().start(JzDeviceService.getCurrentDeviceMac());
                    // 请求同步睡眠数据
                    JzDeviceOrderBiz.syncSleepData(lastSyncTimestamp);
                }
                break;
            case "下拉同步睡眠数据":
                if (event.getType() == 2) {
                    mPullToRefreshLayout.finishRefresh();
                    mPullToRefreshLayout.setTag(false);
                    TimeOutBiz.getInstance().cancel();
                } else {
                    JzDeviceOrderBiz.syncTraceData(lastSyncTimestamp);
                }
                break;
            case "下拉同步轨迹数据":
                if (event.getType() == 2) {
                    mPullToRefreshLayout.finishRefresh();
                    mPullToRefreshLayout.setTag(false);
                    TimeOutBiz.getInstance().cancel();
                } else {
                    // After the last order no further order is sent. Control passes to TimeOutBiz,
                    // and the upload happens in onTimeOutEvent.
                    TimeOutBiz.getInstance().setWake();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeOutEvent(TimeOutEvent event) {
        // Uploads data for the event's mac starting at lastSyncTimestamp. Only after a successful
        // upload does it reload with isSync true, which saves syncTimestamp as the new last
        // refresh time.
        new UpDeviceDataBiz().upData(event.getMac(), lastSyncTimestamp, new UpDeviceDataBiz.OnUpDeviceDataBizCallBack() {
            @Override
            public void onSuccess() {
                getHomeFeaturesListByHttp(true);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHomeEvent(RefreshHomeEvent event) {
        showStatusText();
        // If a sync is already in progress, the event only updates the status text. When no device
        // is connected, the autoRefresh below reaches syncData, which closes the header again
        // right away.
        boolean isRefreshing = (boolean) mPullToRefreshLayout.getTag();
        if (isRefreshing) return;
        // 刷新界面
        mPullToRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSportEvent(RefreshSportEvent event) {
        showStatusText();
        // Same guard as onRefreshHomeEvent: skip while a sync is in progress.
        boolean isRefreshing = (boolean) mPullToRefreshLayout.getTag();
        if (isRefreshing) return;
        // 刷新界面
        mPullToRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeasurResultEvent(MeasurResultEvent event) {
        showStatusText();
        // Same guard as onRefreshHomeEvent: skip while a sync is in progress.
        boolean isRefreshing = (boolean) mPullToRefreshLayout.getTag();
        if (isRefreshing) return;
        // 刷新界面
        mPullToRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDeviceCurrentDataEvent(RefreshDeviceCurrentDataEvent event) {
        showStatusText();
        // 刷新步数数据
        showStepViewByWearFit(tvStep, tvDistance, tvKcal);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUnitEvent(RefreshUnitEvent event) {
        // Redraws the unit label and the distance in the new unit. The cards are redrawn from the
        // list they already hold, without reloading it.
        showStatusText();
        tvDistanceUnit.setText(StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1? "unit_gongli" : "mile"));
        showStepViewByWearFit(tvStep, tvDistance, tvKcal);
        // 刷新全部可显示项
        adapter.notifyDataSetChanged();
    }

    /**
     * Sync data
     */
    private void syncData() {
        // With no connection, the header closes and the flag resets so later events can start a
        // sync again.
        if (!JzDeviceService.isConnected()) {
            mPullToRefreshLayout.finishRefresh();
            mPullToRefreshLayout.setTag(false);
            return;
        }

        String currentDeviceMac = JzDeviceService.getCurrentDeviceMac();

        // Taken before any order is sent, so data that arrives during this sync falls inside the
        // next window.
        syncTimestamp = System.currentTimeMillis();

        // The saved value is per device, keyed by mac, and -1 means nothing has been saved yet.
        // The first sync reaches 7 days back. Later syncs start one day before the last saved
        // time, so a sync saved on day D at 10:00 restarts from day D−1 at 10:00, overlapping one
        // day.
        lastSyncTimestamp = PreferencesUtils.getLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(currentDeviceMac), -1);
        if (lastSyncTimestamp == -1) {
            lastSyncTimestamp = DateSupport.addDay(System.currentTimeMillis(), -7);
        } else {
            lastSyncTimestamp = DateSupport.addDay(lastSyncTimestamp, -1);
        }
        LogUtil.e("FastBle", "获取：mac = " + currentDeviceMac + "    lastSyncTimestamp = " + lastSyncTimestamp + "     " + DateSupport.toString(lastSyncTimestamp, "yyyy-MM-dd HH:mm:ss"));

        // First order of the chain. The following orders are sent from onBleWriteResultEvent.
        JzDeviceOrderBiz.setSyncDataHr(lastSyncTimestamp);
    }

    private void refreshHomeItem() {
        // The chart is drawn from JSON stored under "stepInfo". If that text is empty or its list
        // is null, the chart keeps whatever it showed before.
        String json = PreferencesUtils.getString("stepInfo");
        if (!Is.isEmpty(json)) {
            Gson gson = new Gson();
            HomeFeatureStepInfo stepInfo = gson.fromJson(json, HomeFeatureStepInfo.class);
            if (stepInfo.getList() != null) {
                // STEP
                HomeFeatureChartUtils.showStepChartData(context, mStepBarChart, stepInfo);
            }
        }

        // The first call builds the adapter and layout manager. Later calls clear and refill the
        // same list and notify the adapter, because the adapter was built with this list instance.
        if (mList == null) {
            mList = JzDeviceBiz.getDeviceFeaturesList();
            adapter = new HomeItemAdapter2(context, mList, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter);
        } else {
            mList.clear();
            List<DeviceFeaturesModel> list = JzDeviceBiz.getDeviceFeaturesList();
            mList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    private void getHomeFeaturesListByHttp(boolean isSync) {
        // The request uses the last connected device's mac from preferences, not the live
        // connection. With no saved mac, the refresh is closed and nothing is requested.
        String lastMac = PreferencesUtils.getString("last_connection_device_mac");
        if (Is.isEmpty(lastMac)) {
            mPullToRefreshLayout.finishRefresh();
            mPullToRefreshLayout.setTag(false);
            return;
        }
        new HealthNet().getHomeInfoList(lastMac, new HealthNet.OnGetHomeInfoListCallBack() {
            @Override
            public void onSuccess(HomeFeaturesBundel bundel) {
                // 刷新界面
                refreshHomeItem();

                // isSync is true only on the path from onTimeOutEvent. The saved time is keyed by
                // the currently connected mac, and it feeds the next window in syncData.
                if (isSync) {
                    String currentDeviceMac = JzDeviceService.getCurrentDeviceMac();
                    PreferencesUtils.putLong(context, DeviceKeyInfo.getLastRefreshBandTimestampKey(currentDeviceMac), syncTimestamp);
                    LogUtil.e("FastBle", "保存：mac = " + currentDeviceMac + "    syncTimestamp = " + syncTimestamp + "     " + DateSupport.toString(syncTimestamp, "yyyy-MM-dd HH:mm:ss"));
                }

                // Marks home data as fresh for the check in loadData.
                PreferencesUtils.putLong(context, "sp_key_home_data_timestamp", System.currentTimeMillis());

                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.setTag(false);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure, nothing is saved, but the header still closes and the flag resets so
                // a new sync can start.
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.setTag(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes the status when the fragment becomes visible, unless the base class reports it
        // is still loading.
        if (!hidden && !isLoading) {
            showStatusText();
        }
    }

    /**
     * 显示当前连接状态
     */
    private void showStatusText() {
        try {
            // Does nothing until the base class reports the fragment in front, so events that
            // arrive earlier leave the text as it is.
            if (!hasFront) return;
            // Every state is dimmed except connected, which sets full opacity below. A status
            // string without a case keeps the old text but dims it.
            tvStatus.setAlpha(0.5f);
            switch (JzDeviceService.getBleStatus()) {
                case "无搜索无连接": {
                    tvStatus.setText(StringDao.getString("device_wulianjie"));
                }
                break;
                case "搜索中": {
                    tvStatus.setText(StringDao.getString("tip58"));
                }
                break;
                case "连接中": {
                    tvStatus.setText(StringDao.getString("tip59"));
                }
                break;
                case "已连接": {
                    if (JzDeviceDao.getCurrentDevice() != null) {
                        tvStatus.setText(JzDeviceDao.getCurrentDevice().getName());
                    } else {
                        // A fixed fallback name is shown when connected but no current device
                        // record exists.
                        tvStatus.setText("Mibro Fit");
                    }
                    tvStatus.setAlpha(1f);
                }
                break;
            }
        } catch (Exception e) {
            // The exception is printed and not rethrown, so the calling event handler carries on.
            e.printStackTrace();
        }
    }

    /**
     * At most one notice dialog is kept. Showing a new one dismisses the previous one first.
     */
    private CommonBottomTipDialog appTipDialog;

    public void showAppTipDialog(String tip) {
        if (appTipDialog != null) {
            appTipDialog.dismiss();
        }
        appTipDialog = new CommonBottomTipDialog(activity, StringDao.getString("tip144"), tip,new String[]{StringDao.getString("dialog_wozhidaole")});
        appTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // The notice is saved as acknowledged only when the button is pressed, so until
                // then loadData's comparison keeps showing it on later checks.
                PreferencesUtils.putString(activity, "sp_key_notice_data", tip);
            }

            @Override
            public void onFail() {
            }
        });
        // Not cancelable, so the dialog can only be closed through its single button, and that
        // records the acknowledgement.
        appTipDialog.setCancelable(false);
        appTipDialog.show();
    }

}
