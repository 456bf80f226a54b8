/*
 * Lets the user build a custom watch face from a background, a text style and a position, shows a
 * preview, and pushes the result to the band over Bluetooth. initData loads the device records for
 * the intent's mac and copies screen shape and resolution into static DialParamsUtils fields,
 * which later steps read and write. loadData fetches styles, picks the starting background and
 * style, and builds the three-page pager. Selection events from those pages update the static
 * fields and redraw the preview through refreshDial. Install runs only once high-speed mode is at
 * least ten seconds old; the high-speed write result can resume a pending tap, and
 * ScreensaverPushBiz reports push progress back through the callback methods.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.Market;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.Biz.ScreensaverPushBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDialBgDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.SendImageAnswerEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialBgModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialPositionModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialStyleModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.view.Device.dial.DialParamsUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.A2BSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomizeDialActivity extends BaseFragmentActivity implements ScreensaverPushBiz.OnScreensaverPushBizCallBack {

    /**
     * Static, so it outlives this screen; it holds the info record for the current mac and is
     * replaced each time initData runs.
     */
    public static DeviceInfoModel deviceInfoModel;

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv_label1)
    TextView tvLabel1;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.tv_label3)
    TextView tvLabel3;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.btn_install)
    Button btnInstall;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_style_top)
    ImageView ivStyleTop;
    @BindView(R.id.iv_style_center)
    ImageView ivStyleCenter;
    @BindView(R.id.iv_style_bottom)
    ImageView ivStyleBottom;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    private FragmentPagerAdapter pagerAdapter;
    private Fragment[] fragments;
    private Handler handler;
    private Runnable runnable;

    private ScreensaverPushBiz screensaverPushBiz;
    private String mac;
    private DeviceModel deviceModel;

    /**
     * Set when install is tapped before any high-speed timestamp exists. The high-speed write
     * result clears it and, on success, repeats the tap.
     */
    private boolean hasClickInstall = false;

    @Override
    protected int setLayout() {
        return R.layout.activity_customizedial;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reset to false in onBackPressed once the screen is allowed to close.
        JzApp.isShowCustomizeDialActivity = true;
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the Bluetooth and selection events
        // below reach this instance only while it exists.
        EventBus.getDefault().register(this);
        // The mac extra selects whose device records and stored background list are used
        // throughout the screen.
        mac = getIntent().getStringExtra("mac");

        DeviceModel model = JzDeviceDao.getDevice(mac);
        deviceModel = model;
        DeviceInfoModel infoModel = JzDeviceInfoDao.getDeviceInfoModel(mac);
        deviceInfoModel = infoModel;
        // Screen type and resolution go into static fields that refreshDial and instal read;
        // infoModel is dereferenced without a check, so a record must exist for this mac.
        DialParamsUtils.shapeType = infoModel.analyzeByte18().getScreenType();
        DialParamsUtils.resolution = infoModel.analyzeByte18().getResolution();

        // Asks for high-speed mode on entry; the install tap later checks
        // JzDeviceOrderBiz.mHighSpeedModeTimestamp before it pushes anything.
        JzDeviceOrderBiz.switchSpeed(1);

        screensaverPushBiz = new ScreensaverPushBiz(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);

        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // The placeholder takes the system status bar's height because the screen is laid out full
        // screen beneath it.
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getString("tip_21_0401_4"));

        tvLabel1.setText(StringDao.getString("tip_1021_1"));
        tvLabel2.setText(StringDao.getString("tip_1021_2"));
        tvLabel3.setText(StringDao.getString("tip_1021_3"));

        initBtnInstall();
    }

    @Override
    protected void loadData() {
        LoadingDialog.showLoading(context);
        BleNet bleNet = new BleNet();
        // The style list request sends the band's version code, Bluetooth name and mac; both
        // callbacks dismiss the loading dialog shown above.
        bleNet.getCustomizeDialList(String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName(), deviceModel.getMac(), new BleNet.OnGetCustomizeDialListCallBack() {
            @Override
            public void onFail(int status, String msg) {
                // On failure the pager is never built, so the fragments array stays unset.
                Talk.showToast(msg);
                LogUtil.e("ScreensaverPushBiz", "getCustomizeDialList    onFail");
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(List<DialStyleModel> list) {
                // A background marked selected wins. If none is marked, the first one is used. An
                // empty list leaves bgPath empty.
                DialParamsUtils.bgPath = "";
                // Backgrounds come from local storage for this mac, not from the network reply.
                List<DialBgModel> resultList = JzDialBgDao.getDialBgList(mac);
                if (!resultList.isEmpty()) {
                    for (DialBgModel model : resultList) {
                        if (model.isSelect()) {
                            DialParamsUtils.bgPath = model.getPath();
                            break;
                        }
                    }
                    //没有已选中的，默认为第一张
                    if (Is.isEmpty(DialParamsUtils.bgPath)) {
                        DialParamsUtils.bgPath = resultList.get(0).getPath();
                    }
                }

                // An empty style list leaves whatever dialStyle already holds, which may be null,
                // and install then stops on tip84.
                if (!list.isEmpty()) {
                    DialParamsUtils.dialStyle = list.get(0);
                }

                // Three fixed position choices numbered 1 to 3, with 2 flagged true;
                // DialParamsUtils.location is not set here.
                List<DialPositionModel> positionList = new ArrayList<>();
                positionList.add(new DialPositionModel(1, false));
                positionList.add(new DialPositionModel(2, true));
                positionList.add(new DialPositionModel(3, false));

                // The pager must exist before refreshDial, because refreshDial reads the fragments
                // array.
                initViewPager(resultList, list, positionList);

                refreshDial();

                LogUtil.e("ScreensaverPushBiz", "getCustomizeDialList    onSuccess");
                LoadingDialog.dismissLoading();
            }

        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }

            @Override
            public void onClickMenu() {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab labels and underlines follow the current page, whether it was swiped to or
                // chosen by tapping a tab row.
                selectChange();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick({R.id.ll_item1, R.id.ll_item2, R.id.ll_item3, R.id.btn_install})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_item1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_item2:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.ll_item3:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.btn_install:

                // A background and a style must both be chosen before anything is sent to the
                // band.
                if (Is.isEmpty(DialParamsUtils.bgPath)) {
                    Talk.showToast(StringDao.getString("tip83"));
                    return;
                }

                if (DialParamsUtils.dialStyle == null) {
                    Talk.showToast(StringDao.getString("tip84"));
                    return;
                }

                // With no timestamp, the tap is remembered, loading is shown and high-speed mode
                // is requested again; the write-result handler then repeats the tap.
                if (JzDeviceOrderBiz.mHighSpeedModeTimestamp == null) {
                    hasClickInstall = true;
                    LoadingDialog.showLoading(context);
                    JzDeviceOrderBiz.switchSpeed(1);
                } else {
                    // Example: high-speed mode began 3000 ms ago, so hasTime is 3000 and install
                    // waits another 7000 ms behind the loading dialog; at 10000 ms or more it
                    // installs at once.
                    long hasTime = System.currentTimeMillis() - JzDeviceOrderBiz.mHighSpeedModeTimestamp;
                    if (hasTime < 10000L) { //是否进入高速模式至少10秒
                        LoadingDialog.showLoading(context);
                        delayInstal(10000L - hasTime);
                    } else {
                        instal();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void delayInstal(long delayMillis) {
        // Handler and runnable are created once and reused. Each call posts the same runnable
        // again with the new delay, and onDestroy removes any run still pending.
        if (handler == null) {
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismissLoading();
                    instal();
                }
            };
        }
        handler.postDelayed(runnable, delayMillis);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialSelectBgEvent(DialBgModel event) {
        // The background page posts this; its path goes into the shared static field and the
        // preview is redrawn.
        DialParamsUtils.bgPath = event.getPath();
        refreshDial();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialSelectStyleEvent(DialStyleModel event) {
        // The chosen style replaces the static dialStyle that both the preview and instal read.
        DialParamsUtils.dialStyle = event;
        refreshDial();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialPositionModelEvent(DialPositionModel event) {
        // The position page's number becomes the location used by the preview and by instal.
        DialParamsUtils.location = event.getPosition();
        refreshDial();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        // Only the high-speed order label is handled here, so it must match the label the
        // Bluetooth layer posts.
        switch (event.getDeviceOrder()) {
            case "进入高速模式":
                // Loading is dismissed only when a tap is pending, since the install tap showed it
                // while it waited for this result.
                if (hasClickInstall) {
                    LoadingDialog.dismissLoading();
                }
                // Type 1 is success and repeats the pending tap; type 2 is failure and the tap is
                // dropped. Either way hasClickInstall is cleared below.
                if (event.getType() == 1) {
                    LogUtil.e("DeviceBiz", "进入高速模式成功");
                    if (hasClickInstall) {
                        btnInstall.callOnClick();
                    }
                } else if (event.getType() == 2) {
                    LogUtil.e("DeviceBiz", "进入高速模式失败");
                }
                hasClickInstall = false;
                break;
        }

        // Every write result, including orders not matched above, is passed on to the push logic.
        screensaverPushBiz.setEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendImageAnswerEvent(SendImageAnswerEvent event) {
        screensaverPushBiz.setEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // On disconnect, the screen jumps to MainActivity with the same mac when hasFront is set;
        // otherwise it goes back, which is still refused while a push runs.
        if (event.getType().equals("连接断开")) {
            if (hasFront) {
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                JumpUtil.go(activity, MainActivity.class, bundle);
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    public void onStartPush() {
        // The button stays disabled during the push so a second install cannot start; onFail and
        // onSuccess enable it again.
        btnInstall.setEnabled(false);
        setProgress(StringDao.getString("tip75"), 0);
    }

    @Override
    public void onProgress(int progress) {
        setProgress(StringDao.getString("tip75"), progress);
    }

    @Override
    public void onFail() {
        LogUtil.e("ScreensaverPushBiz", "安装自定义屏保失败");
        LoadingDialog.dismissLoading();
        // A failed push also asks the Bluetooth layer to disconnect the device through a BleEvent.
        EventBus.getDefault().post(new BleEvent("断开连接设备"));
        btnInstall.setEnabled(true);
        initBtnInstall();
    }

    @Override
    public void onSuccess() {
        LogUtil.e("ScreensaverPushBiz", "安装自定义屏保成功");
        LoadingDialog.dismissLoading();
        btnInstall.setEnabled(true);
        initBtnInstall();
    }

    /**
     * Restores the button's idle text and colours after setProgress changed them.
     */
    private void initBtnInstall() {
        mProgressBar.setVisibility(View.GONE);
        btnInstall.setText(StringDao.getString("tip56"));
        btnInstall.setTextColor(getResources().getColor(R.color.white));
        btnInstall.setBackgroundResource(R.drawable.shape_00bbff_r12);
    }

    public void setProgress(String label, int progress) {
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(progress);
        // Example: the tip75 text with progress 45 shows that text followed by "...45%".
        btnInstall.setText(label + "..." + progress + "%");
        btnInstall.setBackgroundResource(R.drawable.shape_bg_ffffff_line_00bbff_r12);
        btnInstall.setTextColor(getResources().getColor(R.color.color_00aaff));
    }

    public void refreshDial() {
        int w, h;
        // The longer side of the resolution is drawn at 200 dp and the other side is scaled to
        // keep the ratio. Example: 240x280 with 200 dp = 600 px gives h = 600 and w = 600*240/280
        // = 514 after integer division.
        if (DialParamsUtils.resolution[0] >= DialParamsUtils.resolution[1]) {
            w = A2BSupport.dp2px(200);
            h = w * DialParamsUtils.resolution[1] / DialParamsUtils.resolution[0];
        } else {
            h = A2BSupport.dp2px(200);
            w = h * DialParamsUtils.resolution[0] / DialParamsUtils.resolution[1];
        }
        LeoSupport.setParams(ivBg, w, h);

        // Shape type 0 gets a circular crop of the background; any other value shows it uncropped.
        if (DialParamsUtils.shapeType == 0) {
            Glide.with(context).load(DialParamsUtils.bgPath)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivBg);
        } else {
            Glide.with(context).load(DialParamsUtils.bgPath)
                    .into(ivBg);
        }

        // With no style, or a style whose image URL is empty, showStyle gets an empty string.
        String imgUrl = "";
        if (DialParamsUtils.dialStyle != null) {
            if (!Is.isEmpty(DialParamsUtils.dialStyle.getImgUrl())) {
                imgUrl = DialParamsUtils.dialStyle.getImgUrl();
            }
        }

        DialParamsUtils.showStyle(context, w, h, ivStyleTop, ivStyleCenter, ivStyleBottom, imgUrl, DialParamsUtils.location);

        // Each page is refreshed so its selection marks match the static fields; the casts depend
        // on the page order set in initViewPager.
        Fragment bgFragment = fragments[0];
        if (bgFragment != null) {
            ((CustomizeDialBgFragment) bgFragment).refresh();
        }

        Fragment styleFragment = fragments[1];
        if (styleFragment != null) {
            ((CustomizeDialStyleFragment) styleFragment).refresh();
        }

        Fragment locationFragment = fragments[2];
        if (locationFragment != null) {
            ((CustomizeDialPositionFragment) locationFragment).refresh();
        }
    }

    private void initViewPager(List<DialBgModel> bgList, List<DialStyleModel> styleList, List<DialPositionModel> positionModelList) {
        // Page order is fixed as background, style, position, matching the three tabs and the
        // casts in refreshDial.
        fragments = new Fragment[3];
        fragments[0] = new CustomizeDialBgFragment();
        ((CustomizeDialBgFragment) fragments[0]).setData(mac, bgList);
        fragments[1] = new CustomizeDialStyleFragment();
        ((CustomizeDialStyleFragment) fragments[1]).setData(styleList);
        fragments[2] = new CustomizeDialPositionFragment();
        ((CustomizeDialPositionFragment) fragments[2]).setData(positionModelList);

        pagerAdapter = new FragmentPagerAdapter(mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps all of them alive while swiping.
        mViewPager.setOffscreenPageLimit(3);

        // Colours the tabs for the starting page before any swipe happens.
        selectChange();
    }

    public void selectChange() {
        int position = mViewPager.getCurrentItem();
        tvLabel1.setTextColor(getResources().getColor(position == 0 ? R.color.color_00bbff : R.color.textGray));
        tvLabel2.setTextColor(getResources().getColor(position == 1 ? R.color.color_00bbff : R.color.textGray));
        tvLabel3.setTextColor(getResources().getColor(position == 2 ? R.color.color_00bbff : R.color.textGray));
        line1.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        line2.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        line3.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    private void instal() {
        try {
            // The style colour is a comma-separated RGB string, so "255,128,0" gives r 255, g 128
            // and b 0. A missing part or a non-number throws, the error is logged, and no push
            // starts.
            String color = DialParamsUtils.dialStyle.getColor();
            String[] colorArr = color.split(",");
            int r = Integer.valueOf(colorArr[0]);
            int g = Integer.valueOf(colorArr[1]);
            int b = Integer.valueOf(colorArr[2]);
            screensaverPushBiz.startPush(DialParamsUtils.bgPath, DialParamsUtils.resolution, r, g, b, DialParamsUtils.dialStyle.getFont(), DialParamsUtils.location);
        } catch (Exception e) {
            LogUtil.e("liu0709", e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving is refused while a push is running.
        if (screensaverPushBiz.isInstalling()) {
            Talk.showToast(StringDao.getString("tip75"));
            return;
        }
        JzApp.isShowCustomizeDialActivity = false;
        // Takes the band out of high-speed mode as the screen closes.
        JzDeviceOrderBiz.switchSpeed(0);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            // Drops any delayed install still queued so it cannot run after the screen is gone.
            handler.removeCallbacks(runnable);
        }
    }

}
