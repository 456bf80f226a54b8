/*
 * Lets the user build a custom dial from a background, a style and a position, then pushes it to
 * the device through ScreensaverPushBiz. The chosen values live in static fields of
 * DialParamsUtils. loadData seeds them from the fetched style list and the stored backgrounds, the
 * EventBus handlers overwrite them when an item is picked, and refreshDial asks the three pager
 * pages to redraw. setData must run before loadData, because loadData reads the device records
 * that setData loads. Installing first makes sure high-speed mode has been on for ten seconds,
 * then parses the style colour and starts the push, whose callbacks drive the progress bar and the
 * button.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.dial;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.Biz.ScreensaverPushBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDialBgDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.SendImageAnswerEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialBgModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialPositionModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialStyleModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.view.Device.Market.CustomizeDialBgFragment;
import com.evdevan.xunoversea.mibrofit.view.Device.Market.CustomizeDialPositionFragment;
import com.evdevan.xunoversea.mibrofit.view.Device.Market.CustomizeDialStyleFragment;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.Talk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialCustomizeFragemt extends BaseFragment implements ScreensaverPushBiz.OnScreensaverPushBizCallBack {
    @BindView(R.id.tv_select_bg)
    TextView tvSelectBg;
    @BindView(R.id.tv_select_style)
    TextView tvSelectStyle;
    @BindView(R.id.tv_select_location)
    TextView tvSelectLocation;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.btn_install)
    Button btnInstall;

    private String mac;
    private DeviceModel deviceModel;
    private DeviceInfoModel deviceInfoModel;
    private FragmentPagerAdapter pagerAdapter;
    private Fragment[] fragments;
    private ScreensaverPushBiz screensaverPushBiz;
    /**
     * True only between an install tap that had to request high-speed mode and the next write
     * result for that order; it tells onBleConnectResultEvent to close the loading dialog and tap
     * install again.
     */
    private boolean hasClickInstall = false;
    /**
     * Created once by delayInstal and reused; onDestroy removes it from the handler so a pending
     * install cannot run after the fragment is destroyed.
     */
    private Runnable runnable;
    private Handler handler;


    @Override
    protected int setLayout() {
        return R.layout.fragment_dial_customize;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding uses the root view the base class inflated from setLayout; the EventBus
        // registration here pairs with the unregister in onDestroy.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        screensaverPushBiz = new ScreensaverPushBiz(this);
    }

    /**
     * Loads the device and device-info records for the mac and copies the resolution and screen
     * shape into DialParamsUtils; loadData dereferences both records, so this must be called
     * first.
     */
    public void setData(String mac) {
        this.mac = mac;
        deviceModel = JzDeviceDao.getDevice(mac);
        deviceInfoModel = JzDeviceInfoDao.getDeviceInfoModel(mac);
        DialParamsUtils.resolution = deviceInfoModel.analyzeByte18().getResolution();
        DialParamsUtils.shapeType = deviceInfoModel.analyzeByte18().getScreenType();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvSelectBg.setText(StringDao.getString("tip_1021_1"));
        tvSelectStyle.setText(StringDao.getString("tip_1021_2"));
        tvSelectLocation.setText(StringDao.getString("tip_1021_3"));

        btnInstall.setText(StringDao.getString("tip56"));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        super.loadData();
        LoadingDialog.showLoading(context);
        // The band version code is sent as a string; the loading dialog opened above is dismissed
        // on both failure and success.
        new BleNet().getCustomizeDialList(String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName(), deviceModel.getMac(), new BleNet.OnGetCustomizeDialListCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                Talk.showToast(errorMsg);
                LogUtil.e("ScreensaverPushBiz", "getCustomizeDialList    onFail");
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(List<DialStyleModel> list) {
                // Resets the path first so a value from an earlier load cannot remain; e.g. stored
                // backgrounds A (unselected) and B (selected) give B's path, and with neither
                // selected A's path is used.
                DialParamsUtils.bgPath = "";
                List<DialBgModel> dialBgModels = JzDialBgDao.getDialBgList(mac);
                // An empty background list leaves bgPath empty.
                if (!dialBgModels.isEmpty()) {
                    for (DialBgModel model : dialBgModels) {
                        if (model.isSelect()) {
                            DialParamsUtils.bgPath = model.getPath();
                            break;
                        }
                    }
                    // The first background is the fallback when no entry is selected.
                    if (Is.isEmpty(DialParamsUtils.bgPath)) {
                        DialParamsUtils.bgPath = dialBgModels.get(0).getPath();
                    }
                }
                // An empty style list leaves dialStyle unchanged; if it is null, an install tap
                // shows the tip84 toast instead of pushing.
                if (!list.isEmpty()) {
                    DialParamsUtils.dialStyle = list.get(0);
                }
                // Three fixed positions numbered 1 to 3, with 2 flagged true;
                // DialParamsUtils.location is not set here and changes only through
                // onDialPositionModelEvent.
                List<DialPositionModel> positionModels = new ArrayList<>();
                positionModels.add(new DialPositionModel(1, false));
                positionModels.add(new DialPositionModel(2, true));
                positionModels.add(new DialPositionModel(3, false));

                // The pager is built only in this success path, so fragments stays null until it
                // runs.
                initViewPager(dialBgModels, list, positionModels);
                refreshDial();

                LogUtil.e("ScreensaverPushBiz", "getCustomizeDialList    onSuccess");
                LoadingDialog.dismissLoading();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Fires for swipes and also for the setCurrentItem calls from the tab labels,
                // which keeps the label highlighting in step with the page.
                selectChange();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initViewPager(List<DialBgModel> dialBgModels, List<DialStyleModel> dialStyleModels, List<DialPositionModel> positionModels) {
        // Page order 0 background, 1 style, 2 position must match the indices used by
        // selectChange, onViewClicked and refreshDial.
        fragments = new Fragment[3];
        fragments[0] = new CustomizeDialBgFragment();
        ((CustomizeDialBgFragment) fragments[0]).setData(mac, dialBgModels);
        fragments[1] = new CustomizeDialStyleFragment();
        ((CustomizeDialStyleFragment) fragments[1]).setData(dialStyleModels);
        fragments[2] = new CustomizeDialPositionFragment();
        ((CustomizeDialPositionFragment) fragments[2]).setData(positionModels);
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int i) {
                // Returns the prebuilt instances, so each page shows the data passed through
                // setData above.
                return fragments[i];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        };

        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 with only 3 pages keeps all of them attached while they are off screen.
        mViewPager.setOffscreenPageLimit(3);
    }

    public void selectChange() {
        int currentItem = mViewPager.getCurrentItem();
        // The current page's label gets the accent colour and the rounded white background; e.g.
        // page 1 highlights the style label and resets the other two.
        tvSelectBg.setTextColor(getResources().getColor(currentItem == 0 ? R.color.color_f47067 : R.color.text_default_color));
        tvSelectStyle.setTextColor(getResources().getColor(currentItem == 1 ? R.color.color_f47067 : R.color.text_default_color));
        tvSelectLocation.setTextColor(getResources().getColor(currentItem == 2 ? R.color.color_f47067 : R.color.text_default_color));
        tvSelectBg.setBackgroundResource(currentItem == 0 ? R.drawable.shape_white_r45 : R.color.transp);
        tvSelectStyle.setBackgroundResource(currentItem == 1 ? R.drawable.shape_white_r45 : R.color.transp);
        tvSelectLocation.setBackgroundResource(currentItem == 2 ? R.drawable.shape_white_r45 : R.color.transp);
    }

    @OnClick({R.id.tv_select_bg, R.id.tv_select_location, R.id.tv_select_style, R.id.btn_install})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_bg:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_select_style:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.tv_select_location:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.btn_install:
                // Checks run in order: a missing background is reported before a missing style, so
                // each tap shows at most one toast.
                if (Is.isEmpty(DialParamsUtils.bgPath)) {
                    Talk.showToast(StringDao.getString("tip83"));
                } else if (DialParamsUtils.dialStyle == null) {
                    Talk.showToast(StringDao.getString("tip84"));
                } else {
                    // No timestamp yet, so high-speed mode is requested and the tap is finished
                    // later from onBleConnectResultEvent.
                    if (JzDeviceOrderBiz.mHighSpeedModeTimestamp == null) {
                        hasClickInstall = true;
                        LoadingDialog.showLoading(context);
                        JzDeviceOrderBiz.switchSpeed(1);
                    } else {
                        // Time since high-speed mode started; e.g. 4000 ms elapsed schedules
                        // install after 6000 ms, while 12000 ms elapsed installs at once.
                        long l = System.currentTimeMillis() - JzDeviceOrderBiz.mHighSpeedModeTimestamp;
                        // wait until high speed mode has been on for 10 seconds
                        if (l < 10 * 1000) {
                            LoadingDialog.showLoading(context);
                            delayInstal(10 * 1000 - l);
                        } else {
                            install();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Receives any DialBgModel posted on the default bus, on the main thread, and makes it the
     * background to install.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialSelectBgEvent(DialBgModel dialBgModel) {
        DialParamsUtils.bgPath = dialBgModel.getPath();
        refreshDial();
    }

    /**
     * Same pattern for styles: the posted model becomes the style whose colour and font install
     * sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialSelectStyleEvent(DialStyleModel dialStyleModel) {
        DialParamsUtils.dialStyle = dialStyleModel;
        refreshDial();
    }

    /**
     * Only the position number is kept; install passes it to the push as the location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialPositionModelEvent(DialPositionModel dialPositionModel) {
        DialParamsUtils.location = dialPositionModel.getPosition();
        refreshDial();
    }


    /**
     * Asks each page to redraw from the shared DialParamsUtils state; fragments is assigned only
     * in initViewPager, so this must run after it.
     */
    public void refreshDial() {
        if (fragments[0] != null) {
            ((CustomizeDialBgFragment) fragments[0]).refresh();
        }
        if (fragments[1] != null) {
            ((CustomizeDialStyleFragment) fragments[1]).refresh();
        }
        if (fragments[2] != null) {
            ((CustomizeDialPositionFragment) fragments[2]).refresh();
        }
    }

    private void install() {
        // Marks an install as running so DialMainActivity refuses back navigation; initBtnInstall
        // clears it from onFail or onSuccess.
        DialMainActivity.isInstallIng = true;
        try {
            // The style colour is a comma-separated r,g,b string; e.g. "255,128,0" gives r=255,
            // g=128, b=0, and a malformed value throws into the catch below, so no push starts.
            String[] strings = DialParamsUtils.dialStyle.getColor().split(",");
            int r = Integer.parseInt(strings[0]);
            int g = Integer.parseInt(strings[1]);
            int b = Integer.parseInt(strings[2]);
            screensaverPushBiz.startPush(DialParamsUtils.bgPath, DialParamsUtils.resolution,
                    r, g, b, DialParamsUtils.dialStyle.getFont(), DialParamsUtils.location);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void delayInstal(long l) {
        // The handler and runnable are made on the first delayed install and reused; the handler
        // uses the calling thread's looper, here the main thread from the click.
        if (handler == null) {
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    LoadingDialog.dismissLoading();
                    install();
                }
            };
        }
        handler.postDelayed(runnable, l);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        // Only the single order string below is matched; every event, matched or not, is then
        // forwarded to screensaverPushBiz.
        switch (event.getDeviceOrder()) {
            case "进入高速模式":
                if (hasClickInstall) {
                    LoadingDialog.dismissLoading();
                }
                // Type 1 is success and, if the user was waiting, runs the install click again;
                // type 2 only logs. hasClickInstall is cleared for any type.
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
        screensaverPushBiz.setEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendImageAnswerEvent(SendImageAnswerEvent event) {
        // Image-answer events go straight to the push logic without any handling here.
        screensaverPushBiz.setEvent(event);
    }

    @Override
    public void onStartPush() {
        // Install stays disabled for the whole push, so a second tap cannot start another; onFail
        // and onSuccess enable it again.
        btnInstall.setEnabled(false);
        setProgress(StringDao.getString("tip75"), 0);
    }

    @Override
    public void onProgress(int progress) {
        setProgress(StringDao.getString("tip75"), progress);
    }

    @Override
    public void onFail() {
        // On failure, a BleEvent with a fixed order string is also posted to the default bus
        // before the button is reset.
        LogUtil.e("ScreensaverPushBiz", "安装自定义屏保失败");
        LoadingDialog.dismissLoading();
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

    private void initBtnInstall() {
        // Reset shared by success and failure: clears the install flag, hides the progress bar and
        // restores the button label and white text.
        DialMainActivity.isInstallIng = false;
        mProgressBar.setVisibility(View.GONE);
        btnInstall.setText(StringDao.getString("tip56"));
        btnInstall.setTextColor(getResources().getColor(R.color.white));
    }

    public void setProgress(String content, int progress) {
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(progress);
        // The button reads the content, three dots, then the percent; e.g. progress 45 shows the
        // tip75 text followed by ...45%.
        btnInstall.setText(content + "..." + progress + "%");
    }

}
