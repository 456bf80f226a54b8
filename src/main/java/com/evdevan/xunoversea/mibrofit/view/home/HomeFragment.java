/*
 * Drives the home screen: a two-column grid of feature tiles, a step summary with a goal ring,
 * distance, calories and duration, a connection status line, and share and settings buttons.
 * Pull-to-refresh runs a chained band sync. syncData sends the first order, and each
 * BleWriteResultEvent for a known order sends the next. A TimeOutEvent then uploads the data and
 * reloads the tiles from the server, which stores the sync time and ends the refresh. The refresh
 * layout's tag is a Boolean busy flag shared by these steps and by the event handlers that
 * auto-start a refresh, so every exit path resets it to false.
 */
package com.evdevan.xunoversea.mibrofit.view.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.evdevan.xunoversea.mibrofit.view.adapter.HomeItemAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.PullToRefreshLayoutHeadView;
import com.evdevan.xunoversea.mibrofit.view.app.Share.ShareHomeActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonBottomTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen.BloodOxygenActivity;
import com.evdevan.xunoversea.mibrofit.view.home.Fatigue.FatigueActivity;
import com.evdevan.xunoversea.mibrofit.view.home.Heart.HeartActivity;
import com.evdevan.xunoversea.mibrofit.view.home.Immunity.ImmunityActivity;
import com.evdevan.xunoversea.mibrofit.view.home.MotionRecord.MotionRecordActivity;
import com.evdevan.xunoversea.mibrofit.view.home.Sleep.SleepActivity;
import com.evdevan.xunoversea.mibrofit.view.home.Step.StepActivity;
import com.evdevan.xunoversea.mibrofit.view.home.Valid.ValidActivity;
import com.evdevan.xunoversea.mibrofit.view.home.Weight.WeightActivity;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;

import java.util.Date;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Base.Util.JumpFromFragmentUtil;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.Thread.LeoTimerTask;
import leo.work.support.Support.Thread.ThreadSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页的碎片
 */

public class HomeFragment extends BaseFragment implements HomeItemAdapter.OnHomeItemAdapterCallBack {
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    /**
     * Its tag holds a Boolean that is true while a sync runs; several handlers cast it directly,
     * so initData sets it to false before any refresh can start.
     */
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private PullToRefreshLayoutHeadView pullToRefreshLayoutHeadView;
    /**
     * Same list object that was handed to the adapter on first load; refreshHomeItem refills it in
     * place instead of replacing it.
     */
    private List<DeviceFeaturesModel> mList;
    private HomeItemAdapter adapter;

    //步数概要视图
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_aims)
    TextView tvAims;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.mCircleProgressBar)
    CircleScaleProgressBar mCircleProgressBar;

    @BindView(R.id.layout_step)
    ViewGroup llStep;

    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_kcal)
    TextView tvKcal;
    @BindView(R.id.tv_min)
    TextView tvMin;
    /**
     * Unit labels above the distance, calorie and duration values, filled once in initViews.
     */
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv5)
    TextView tv5;
    private String today;
    private CommonBottomTipDialog appTipDialog;
    /**
     * lastSyncTimestamp is the start of the range asked from the band and sent with the upload;
     * syncTimestamp is when the sync began, and it is stored as the next sync's base only after
     * the server reload succeeds.
     */
    private long lastSyncTimestamp, syncTimestamp;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ll_duration)
    View llDuration;
    @BindView(R.id.statusBar)
    View statusBar;

    @Override
    protected int setLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Unregistered in onDestroy; every subscriber method below runs on the main thread.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        this.today = DateSupport.toString(new Date(), "yyyy-MM-dd");
        // mList is still null here, so this call builds the adapter and grid.
        refreshHomeItem();
        pullToRefreshLayoutHeadView = new PullToRefreshLayoutHeadView(context);
        mPullToRefreshLayout.setHeaderView(pullToRefreshLayoutHeadView);
        // Clears the busy flag; the event handlers cast this tag to Boolean, so it must be
        // non-null before they run.
        mPullToRefreshLayout.setTag(false);
        // Pulling is allowed only while the band is connected; onBleConnectResultEvent keeps this
        // in step afterwards.
        mPullToRefreshLayout.setCanRefresh(JzDeviceService.isConnected());
        mPullToRefreshLayout.setCanLoadMore(false);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // Gives the spacer view the height of the system status bar.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        timingNoShare();
    }

    /**
     * Shows the share icon only when the current time is past a fixed epoch-millisecond moment and
     * hides it otherwise; it is checked once, from initData.
     */
    public void timingNoShare() {
        if (new Date().getTime() > 1608739200000l) {
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        tvStatus.setText(StringDao.getString("device_wulianjie"));
        // Uses the kilometre key when the unit setting is 1 and the mile key for any other value.
        tv2.setText(StringDao.getString("home_juli") + "/" + StringDao.getString(UnitConvertUtils.getInstance().getUnit() == 1 ? "unit_gongli" : "mile"));
        tv3.setText(StringDao.getString("home_reliang") + "/" + StringDao.getString("home_qianka"));
        tv5.setText(StringDao.getString("home_shichang") + "/" + StringDao.getString("home_fenzhong"));
        tvAims.setText(StringDao.getString("home_mubiao"));
        tvNow.setText(StringDao.getString("home_wanchengdu"));
        showStatusText();
        // Fills the step summary from the stored step record at once, before any sync.
        showStepViewByWearFit(context, tvStep, tvAims, tvNow, mCircleProgressBar, tvDistance, tvKcal, tvMin);
    }

    @Override
    protected void loadData() {
        //检查是否可以重新向服务器请求数据
        if (CommonUtil.checkReqDataFromServer(activity, "sp_key_home_data_timestamp")) {
            // With false, the server reload stores no sync timestamp, since no band sync preceded
            // it.
            getHomeFeaturesListByHttp(false);
        }
        if (CommonUtil.checkReqDataFromServer(activity, "sp_key_notice_data_timestamp")) {
            // The notice is fetched only when its timestamp key allows, and that timestamp is
            // rewritten on every success, even for an unchanged message.
            new SysNet().messageNotice(new SysNet.OnMessageNoticeCallBack() {
                @Override
                public void onSuccess(int code, final String msg) {
                    // The dialog appears only when the message differs from the last acknowledged
                    // one. The stored copy changes only when the user presses the dialog button,
                    // so an unacknowledged notice shows again on the next allowed fetch.
                    if (!PreferencesUtils.getString(activity, "sp_key_notice_data", "")
                            .equals(msg)) {
                        showAppTipDialog(msg);
                    }
                    PreferencesUtils.putLong(context, "sp_key_notice_data_timestamp", System.currentTimeMillis());
                }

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
                // Marks a sync as running before starting it, so refresh requests from events are
                // ignored until it ends.
                mPullToRefreshLayout.setTag(true);
                syncData();
            }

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
        // The action goes ahead only if every requested permission was granted; a single denial
        // shows the permission tip instead.
        boolean permission = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                permission = false;
                break;
            }
        }
        if (!permission) {
            CommonTipDialog.showPermissionsTip(context, null);
        } else {
            switch (requestCode) {
                // 10002 is the storage request made by share(), so a full grant simply runs the
                // share again.
                case 10002:
                    share();
                    break;
            }
        }
    }

    @OnClick({R.id.iv_share, R.id.iv_set, R.id.layout_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                share();
                break;
            case R.id.iv_set:
                // Settings need a current device; without one a tip toast appears and nothing
                // opens.
                DeviceModel deviceModel = JzDeviceDao.getCurrentDevice();
                if (deviceModel == null) {
                    Talk.showToast(StringDao.getString("tip23"));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceModel", deviceModel);
                // Opened for result with code 10001; onActivityResult reloads the tiles when it
                // comes back with RESULT_OK.
                JumpFromFragmentUtil.go(this, CustomizeHomeActivity.class, bundle, 10001, true);
                break;
            case R.id.layout_step:
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                deviceModel = JzDeviceDao.getCurrentDevice();
                if (deviceModel == null) {
                    Talk.showToast(StringDao.getString("tip23"));
                    return;
                }
                bundle = new Bundle();
                // The step detail page is keyed by the current device's MAC.
                bundle.putString("mac", deviceModel.getMac());
                JumpUtil.go(activity, StepActivity.class, bundle);
                break;
        }
    }

    private void share() {
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        // Storage read and write are needed to save the screenshot; if missing they are requested,
        // and onRequestPermissionsResult calls share again after a full grant.
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(this, 10002, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        //保存截屏
        Bitmap b = ImageUtils.shotScrollView(mNestedScrollView);
        // Captures the whole scroll content, not just the visible part, and passes its width and
        // height with the file path.
        int w = b.getWidth();
        int h = b.getHeight();
        // The file name is the current epoch milliseconds plus .jpg, so repeated shares do not
        // reuse a name within the same millisecond.
        String path = ImageUtils.saveBitMap(b, System.currentTimeMillis() + ".jpg");
        Bundle bundle = new Bundle();
        bundle.putSerializable("contentImage", new ImageModel(path, w, h));
        JumpUtil.go(activity, ShareHomeActivity.class, bundle);
    }

    @Override
    public void onClickItem(DeviceFeaturesModel model, int position) {
        // Every tile needs a logged-in user; a guest is sent to the login screen.
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        // Types 47 and 46 open their pages without a MAC check, so they open even for a tile with
        // no device; every other type needs a non-empty MAC.
        if (model.getFeaturesType() == 47) {
            Bundle bundle = new Bundle();
            bundle.putString("mac", model.getMac());
            JumpUtil.go(activity, MotionRecordActivity.class, bundle, false);
            return;
        }
        if (model.getFeaturesType() == 46){
            Bundle bundle = new Bundle();
            bundle.putString("mac", model.getMac());
            JumpUtil.go(activity, WeightActivity.class, bundle, false);
            return;
        }
        if (Is.isEmpty(model.getMac())) {
            Talk.showToast(StringDao.getString("tip23"));
            return;
        }
        Bundle bundle;
        // Only the listed types open a page; tapping a tile of any other type does nothing.
        switch (model.getFeaturesType()) {
            case 7://睡眠
                bundle = new Bundle();
                bundle.putString("mac", model.getMac());
                JumpUtil.go(activity, SleepActivity.class, bundle, false);
                break;
            case 5://心率
                bundle = new Bundle();
                bundle.putString("mac", model.getMac());
                JumpUtil.go(activity, HeartActivity.class, bundle, false);
                break;
            case 4://血氧
                bundle = new Bundle();
                bundle.putString("mac", model.getMac());
                JumpUtil.go(activity, BloodOxygenActivity.class, bundle, false);
                break;
            case 48://疲劳度
                bundle = new Bundle();
                bundle.putString("mac", model.getMac());
                JumpUtil.go(activity, FatigueActivity.class, bundle, false);
                break;
            case 49://活动量
                bundle = new Bundle();
                bundle.putString("mac", model.getMac());
                JumpUtil.go(activity, ValidActivity.class, bundle, false);
                break;
            case 31://免疫力
                bundle = new Bundle();
                bundle.putString("mac", model.getMac());
                JumpUtil.go(activity, ImmunityActivity.class, bundle, false);
                break;
        }
    }

    private void showStatusText() {
        try {
            // Skipped while hasFront is false; onHiddenChanged calls it again when the fragment is
            // shown.
            if (!hasFront) {
                return;
            }
            // Made visible first so every state except connected is shown; a status string not
            // listed below leaves the previous text in place.
            tvStatus.setVisibility(View.VISIBLE);
            switch (JzDeviceService.getBleStatus()) {
                case "搜索中":
                    tvStatus.setText(StringDao.getString("tip58"));
                    break;
                case "连接中":
                    tvStatus.setText(StringDao.getString("tip59"));
                    break;
                case "已连接":
                    tvStatus.setText("Mibro Fit");
                    // INVISIBLE rather than GONE keeps the line's space in the layout, so the
                    // header does not shift when the connection changes.
                    tvStatus.setVisibility(View.INVISIBLE);
                    break;
                case "无搜索无连接":
                    tvStatus.setText(StringDao.getString("device_wulianjie"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10001://设置
                refreshHomeItem();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleStatusEvent(BleStatusEvent bleStatusEvent) {
        showStatusText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // A new connection enables pulling and starts a sync at once; a lost one only disables
        // pulling.
        if (JzDeviceService.isConnected()) {
            mPullToRefreshLayout.setCanRefresh(true);
            mPullToRefreshLayout.autoRefresh();
        } else {
            mPullToRefreshLayout.setCanRefresh(false);
        }
        showStatusText();
    }

    /**
     * 刷新手环数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(DeviceInfoModel event) {
        showStatusText();
        refreshHomeItem();
        showStepViewByWearFit(context, tvStep, tvAims, tvNow, mCircleProgressBar, tvDistance, tvKcal, tvMin);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDeviceEvent(RefreshDeviceEvent event) {
        showStatusText();
        refreshHomeItem();
        showStepViewByWearFit(context, tvStep, tvAims, tvNow, mCircleProgressBar, tvDistance, tvKcal, tvMin);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleWriteResultEvent(BleWriteResultEvent event) {
        showStatusText();
        // Each successful order sends the next: the first starts the timeout watch for the current
        // MAC and asks for sleep data, the sleep result asks for trace data, and the trace result
        // calls setWake. Type 2 means failure, which ends the refresh and clears the busy flag.
        switch (event.getDeviceOrder()) {
            case "下拉同步时间数据2.0":
                if (event.getType() == 2) {//失败
                    mPullToRefreshLayout.finishRefresh();
                    mPullToRefreshLayout.setTag(false);
                } else {
                    // The timeout is started only after the first order succeeds, which is why
                    // only the two later failure branches cancel it.
                    TimeOutBiz.getInstance().start(JzDeviceService.getCurrentDeviceMac());
                    JzDeviceOrderBiz.syncSleepData(lastSyncTimestamp);
                }
                break;
            case "下拉同步睡眠数据":
                if (event.getType() == 2) {//失败
                    mPullToRefreshLayout.finishRefresh();
                    mPullToRefreshLayout.setTag(false);
                    TimeOutBiz.getInstance().cancel();
                } else {
                    JzDeviceOrderBiz.syncTraceData(lastSyncTimestamp);
                }
                break;
            case "下拉同步轨迹数据":
                if (event.getType() == 2) {//失败
                    mPullToRefreshLayout.finishRefresh();
                    mPullToRefreshLayout.setTag(false);
                    TimeOutBiz.getInstance().cancel();
                } else {
                    TimeOutBiz.getInstance().setWake();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeOutEvent(TimeOutEvent event) {
        // Uploads band data from lastSyncTimestamp for the event's MAC; only on success does it
        // reload from the server with true, so the sync time is stored.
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
        // While a sync is running the event only updates the status, so these events never start a
        // second, overlapping sync.
        if ((Boolean) mPullToRefreshLayout.getTag()) {
            return;
        }
        mPullToRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSportEvent(RefreshSportEvent event) {
        showStatusText();
        // Same busy-flag guard as onRefreshHomeEvent.
        if ((Boolean) mPullToRefreshLayout.getTag()) {
            return;
        }
        mPullToRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeasurResultEvent(MeasurResultEvent event) {
        showStatusText();
        // Same busy-flag guard as onRefreshHomeEvent.
        if ((Boolean) mPullToRefreshLayout.getTag()) {
            return;
        }
        mPullToRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDeviceCurrentDataEvent(RefreshDeviceCurrentDataEvent event) {
        showStatusText();
        showStepViewByWearFit(context, tvStep, tvAims, tvNow, mCircleProgressBar, tvDistance, tvKcal, tvMin);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUnitEvent(RefreshUnitEvent event) {
        showStatusText();
        // Redraws every tile after a unit change.
        adapter.notifyDataSetChanged();
    }

    private void syncData() {
        // Without a connection the pull ends at once and the busy flag is cleared, so a later
        // event can start a refresh.
        if (!JzDeviceService.isConnected()) {
            mPullToRefreshLayout.finishRefresh();
            mPullToRefreshLayout.setTag(false);
            return;
        }
        String mac = JzDeviceService.getCurrentDeviceMac();
        syncTimestamp = System.currentTimeMillis();
        //获取上次刷新的数据记录时间
        lastSyncTimestamp = PreferencesUtils.getLong(context,
                DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), -1);
        // With no stored value the range starts seven days before now; with a stored value T it
        // starts at T minus one day, so the day of the last sync is read again.
        if (lastSyncTimestamp == -1) {
            //第一次同步则为获取前7天数据
            lastSyncTimestamp = DateSupport.addDay(System.currentTimeMillis(), -7);
        } else {
            //从上次记录时间的前一天开始同步
            lastSyncTimestamp = DateSupport.addDay(lastSyncTimestamp, -1);
        }
        LogUtil.e("FastBle", "获取：mac = " + mac + "    lastSyncTimestamp = " + lastSyncTimestamp + "     " + DateSupport.toString(lastSyncTimestamp, "yyyy-MM-dd HH:mm:ss"));
        // Sends the first order of the chain; its BleWriteResultEvent drives the remaining steps
        // in onBleWriteResultEvent.
        JzDeviceOrderBiz.setSyncDataHr(lastSyncTimestamp);
    }

    private void refreshHomeItem() {
        // The first call creates the adapter and a two-column vertical grid; later calls clear and
        // refill the same list object and notify the adapter.
        if (mList == null) {
            mList = JzDeviceBiz.getDeviceFeaturesList();
            adapter = new HomeItemAdapter(context, mList, this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false);
            // The adapter gets the grid manager before it is attached to the RecyclerView.
            adapter.setLayoutStyle(gridLayoutManager);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.setAdapter(adapter);
        } else {
            mList.clear();
            mList.addAll(JzDeviceBiz.getDeviceFeaturesList());
            adapter.notifyDataSetChanged();
        }
    }

    private void getHomeFeaturesListByHttp(boolean canSaveTimestamp) {
        // The server request uses the MAC saved under last_connection_device_mac; an empty value
        // ends the refresh and clears the busy flag without any request.
        String mac = PreferencesUtils.getString("last_connection_device_mac");
        if (Is.isEmpty(mac)) {
            mPullToRefreshLayout.finishRefresh();
            mPullToRefreshLayout.setTag(false);
            return;
        }
        new HealthNet().getHomeInfoList(mac, new HealthNet.OnGetHomeInfoListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.setTag(false);
            }

            @Override
            public void onSuccess(HomeFeaturesBundel bundel) {
                // The returned bundle is not read here; the tiles are reloaded through
                // JzDeviceBiz.
                refreshHomeItem();
                if (canSaveTimestamp) {
                    // Stored under the MAC connected now, with the syncTimestamp set in syncData,
                    // so the next sync starts one day before this one began.
                    String mac = JzDeviceService.getCurrentDeviceMac();
                    //保存本次同步的设备记录
                    PreferencesUtils.putLong(context,
                            DeviceKeyInfo.getLastRefreshBandTimestampKey(mac), syncTimestamp);
                    LogUtil.e("FastBle", "保存：mac = " + mac + "    syncTimestamp = " + syncTimestamp + "     " + DateSupport.toString(syncTimestamp, "yyyy-MM-dd HH:mm:ss"));
                }
                // Every success also resets the throttle that loadData checks, for both callers.
                PreferencesUtils.putLong(context, "sp_key_home_data_timestamp", System.currentTimeMillis());
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.setTag(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; otherwise the bus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isLoading stops repeated show and hide toggles from queueing several delayed redraws;
        // the redraw waits 200 ms and is skipped if hasFront is false by then.
        if (!hidden && !isLoading) {
            showStatusText();
            isLoading = true;
            new ThreadSupport().handel(new LeoTimerTask(new LeoTimerTask.LeoTimerTaskListener() {
                @Override
                protected void doIt() {
                    isLoading = false;
                    if (hasFront) {
                        showStepViewByWearFit(context, tvStep, tvAims, tvNow, mCircleProgressBar, tvDistance, tvKcal, tvMin);
                    }
                }
            }), 200);
        }
    }

    /**
     * 显示步数数据
     *
     * @param context
     * @param tvSport
     * @param tvAim
     * @param tvNow
     * @param mCircleProgressBar
     */
    public static void showStepViewByWearFit(Context context, TextView tvSport, TextView tvAim, TextView tvNow, CircleScaleProgressBar mCircleProgressBar, TextView tvDistance, TextView tvKcal, TextView tvMin) {
        // When DeviceStepDao returns no record, nothing is changed and the views keep their
        // earlier values.
        DeviceStepModel deviceStepModel = DeviceStepDao.getCurrentDate();
        if (deviceStepModel == null) {
            return;
        }
        // Zero steps shows --- instead of 0.
        tvSport.setText(deviceStepModel.getStepAll() == 0 ? "---" : String.valueOf(deviceStepModel.getStepAll()));
        UserModel user = UserDao.getUser();
        if (user != null) {
            int goalStep = user.getGoalNum();
            tvAim.setText(StringDao.getString("home_mubiao") + goalStep);
            // Example: 6500 steps with a goal of 10000 gives 65.00% and a ring at 65; 12000 steps
            // gives 120, capped to 100.
            float percentage = deviceStepModel.getStepAll() * 100f / goalStep;
            if (percentage > 100f) {
                percentage = 100f;
            }
            tvNow.setText(StringDao.getString("home_wanchengdu") + String.format("%.2f", percentage) + "%");
            // The cast drops the fraction, so 65.99 shows as 65 on the ring but as 65.99% in the
            // text.
            mCircleProgressBar.setProgress((int) percentage);
        } else {
            tvAim.setText(StringDao.getString("home_mubiao") + "---");
            tvNow.setText(StringDao.getString("home_wanchengdu") + "--%");
            mCircleProgressBar.setProgress(0);
        }
        // Default stride is 0.7 m, so 10000 steps gives 7 km. With a user, stride in cm is height
        // × 0.45 × 1.1, truncated: height 170 gives 84 cm, and 10000 steps gives 840000 / 100 /
        // 1000 = 8.4 km.
        float disKm = deviceStepModel.getStepAll() * 0.7f / 1000;
        if (user != null) {
            int stepCM = (int) (user.getHeight() * 0.45f * 1.1f);//每一步的厘米数
            disKm = deviceStepModel.getStepAll() * stepCM / 100f / 1000;
        }
        // The distance goes through Km2Mile and is shown with two decimals; zero steps shows -.--
        // instead.
        tvDistance.setText(deviceStepModel.getStepAll() == 0 ? "-.--" : String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(disKm)));
        tvKcal.setText(String.valueOf(deviceStepModel.getKacl()));
        // Duration is always shown as ---.
        tvMin.setText("---");
    }

    /**
     * app消息提醒弹窗
     */
    public void showAppTipDialog(final String msg) {
        // Only one notice dialog stays open: the previous one is dismissed before a new one is
        // built.
        if (appTipDialog != null) {
            appTipDialog.dismiss();
        }
        appTipDialog = new CommonBottomTipDialog(activity, StringDao.getString("tip144"), msg, new String[]{StringDao.getString("dialog_wozhidaole")});
        appTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // Storing the message marks it acknowledged, so loadData shows it again only when
                // the server sends a different message.
                PreferencesUtils.putString(activity, "sp_key_notice_data", msg);
            }

            @Override
            public void onFail() {
            }
        });
        // Made non-cancelable, so the user has to press the acknowledge button to close it, which
        // is what records the message.
        appTipDialog.setCancelable(false);
        appTipDialog.show();
    }
}
