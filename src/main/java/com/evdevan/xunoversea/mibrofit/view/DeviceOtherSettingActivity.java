/*
 * Loads the settings row for the intent's mac, binds the views with ButterKnife and draws six
 * switches from the row. All six switch buttons share one click listener. It flips the field that
 * matches the button id, saves the row, redraws every switch from it and sends the change to the
 * band through JzDeviceOrderBiz. A BLE disconnect event returns to MainActivity or closes the
 * screen.
 */
package com.evdevan.xunoversea.mibrofit.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Other settings of the watch identified by mac, one switch row each for the DeviceSettingModel
 * fields that JzDeviceSettingDao.init gives defaults and nothing else sets: heart rate monitor,
 * hourly and on-time measuring, screen, 12-hour clock and sport recognition. Each toggle is saved
 * and sent: sport recognition as the last flag of the health reminder switches, the others in one
 * order. The measuring row (ll_measur) has no setting behind it and stays hidden.
 */
public class DeviceOtherSettingActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in initData and stay null before it. Most rows
     * bind a container, a title, sometimes a description, and a switch button.
     */
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    /**
     * The measuring row's views are bound, but the row is only hidden and its button gets no
     * listener.
     */
    @BindView(R.id.ll_measur)
    View llMeasur;
    @BindView(R.id.tv_measur)
    TextView tvMeasur;
    @BindView(R.id.tv_measur_desc)
    TextView tvMeasurDesc;
    @BindView(R.id.btn_measur)
    ImageView btnMeasur;
    @BindView(R.id.ll_heart_rate)
    View llHeartRate;
    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_heart_rate_desc)
    TextView tvHeartRateDesc;
    @BindView(R.id.btn_heart_rate)
    ImageView btnHeartRate;
    @BindView(R.id.ll_heart_rate_hour)
    View llHeartRateHour;
    @BindView(R.id.tv_heart_rate_hour)
    TextView tvHeartRateHour;
    @BindView(R.id.btn_heart_rate_hour)
    ImageView btnHeartRateHour;
    @BindView(R.id.ll_heart_rate_ontime)
    View llHeartRateOntime;
    @BindView(R.id.tv_heart_rate_ontime)
    TextView tvHeartRateOntime;
    @BindView(R.id.btn_heart_rate_ontime)
    ImageView btnHeartRateOntime;
    @BindView(R.id.ll_screen)
    View llScreen;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.tv_screen_desc)
    TextView tvScreenDesc;
    @BindView(R.id.btn_screen)
    ImageView btnScreen;
    /**
     * The 12-hour row binds no container view, unlike the other rows.
     */
    @BindView(R.id.tv_12H)
    TextView tv12H;
    @BindView(R.id.tv_12H_desc)
    TextView tv12HDesc;
    @BindView(R.id.btn_12H)
    ImageView btn12H;
    @BindView(R.id.ll_sport)
    View llSport;
    @BindView(R.id.tv_sport)
    TextView tvSport;
    @BindView(R.id.tv_sport_desc)
    TextView tvSportDesc;
    @BindView(R.id.btn_sport)
    ImageView btnSport;

    /**
     * Watch key from the "mac" extra; it loads the settings and is passed to MainActivity on
     * disconnect.
     */
    private String mac;
    /**
     * Settings row that every switch reads and writes; the same object is saved on each toggle.
     */
    private DeviceSettingModel deviceSettingModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_deviceothersetting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mac = getIntent().getStringExtra("mac");
        // Null when no row exists for this mac. finish does not stop initData, so registration and
        // binding still happen.
        deviceSettingModel = JzDeviceSettingDao.getDeviceSettingModel(mac);
        if (deviceSettingModel == null) {
            finish();
        }
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Must run before initViews and initListener, which use the bound fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Labels come from StringDao by key, not from string resources.
        mTopBar.setTitle(StringDao.getString("tip_21_0401_3"));
        tvHeartRate.setText(StringDao.getString("other_heart_rate"));
        tvHeartRateDesc.setText(StringDao.getString("other_heart_rate_desc"));
        tvHeartRateHour.setText(StringDao.getString("other_heart_rate_hour"));
        tvHeartRateOntime.setText(StringDao.getString("other_heart_rate_ontime"));
        tvScreen.setText(StringDao.getString("other_screen"));
        tvScreenDesc.setText(StringDao.getString("other_screen_desc"));
        tv12H.setText(StringDao.getString("other_12h"));
        tv12HDesc.setText(StringDao.getString("other_12h_desc"));
        tvSport.setText(StringDao.getString("main_yundong"));
        tvSportDesc.setText(StringDao.getString("other_sport_desc"));

        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        llMeasur.setVisibility(View.GONE);
        // Drawn once here and again after every toggle.
        showSwitches();
    }

    private void showSwitches() {
        // Without a settings row nothing is drawn, and the buttons keep their layout backgrounds.
        if (deviceSettingModel == null) return;
        // The first three flags are booleans. The last three are ints where only 1 means on, so 0
        // or 2 both draw switch_off.
        btnHeartRate.setBackgroundResource(deviceSettingModel.isHeartRateMonitorControl() ? R.mipmap.switch_on : R.mipmap.switch_off);
        btnHeartRateHour.setBackgroundResource(deviceSettingModel.isHourMeasuringControl() ? R.mipmap.switch_on : R.mipmap.switch_off);
        btnHeartRateOntime.setBackgroundResource(deviceSettingModel.isOntimeMeasuringControl() ? R.mipmap.switch_on : R.mipmap.switch_off);
        btnScreen.setBackgroundResource(deviceSettingModel.getLightScreenControl() == 1 ? R.mipmap.switch_on : R.mipmap.switch_off);
        btn12H.setBackgroundResource(deviceSettingModel.getIs12H() == 1 ? R.mipmap.switch_on : R.mipmap.switch_off);
        btnSport.setBackgroundResource(deviceSettingModel.getSportRecognition() == 1 ? R.mipmap.switch_on : R.mipmap.switch_off);
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
            }
        });
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // m is the same object as the field, so each change lands in the row that is then
                // saved.
                DeviceSettingModel m = deviceSettingModel;
                switch (v.getId()) {
                    case R.id.btn_heart_rate:
                        m.setHeartRateMonitorControl(!m.isHeartRateMonitorControl());
                        break;
                    case R.id.btn_heart_rate_hour:
                        m.setHourMeasuringControl(!m.isHourMeasuringControl());
                        break;
                    case R.id.btn_heart_rate_ontime:
                        m.setOntimeMeasuringControl(!m.isOntimeMeasuringControl());
                        break;
                    case R.id.btn_screen:
                        // The int toggle maps 1 to 0 and any other value to 1. For example, a
                        // stored 2 becomes 1, and 0 becomes 1.
                        m.setLightScreenControl(m.getLightScreenControl() == 1 ? 0 : 1);
                        break;
                    case R.id.btn_12H:
                        m.setIs12H(m.getIs12H() == 1 ? 0 : 1);
                        break;
                    case R.id.btn_sport:
                        m.setSportRecognition(m.getSportRecognition() == 1 ? 0 : 1);
                        break;
                }
                // Saving first and then redrawing from the model keeps the shown state equal to
                // what was stored.
                JzDeviceSettingDao.save(m);
                showSwitches();
                // Sport recognition goes with the health reminder order; every other switch goes
                // through sendOtherSettings.
                if (v.getId() == R.id.btn_sport) {
                    // The flag travels with all eight reminder switches, which are resent unchanged.
                    JzDeviceOrderBiz.sendHealthReminderControl(m.getSedentarinessWarnControl(), m.getDrinkWaterControl(), m.getHeartRateControl(), m.getOverLookControl(), m.getSportControl(), m.getTakeMedicineControl(), m.getReadControl(), m.getTravelControl(), m.getSportRecognition());
                } else {
                    // Booleans become 1 or 0, and the screen and 12-hour ints pass as stored. For
                    // example, monitor on, hourly off, on-time off, screen 1 and 12H 0 send 1, 0,
                    // 0, 1, 0.
                    JzDeviceOrderBiz.sendOtherSettings(m.isHeartRateMonitorControl() ? 1 : 0, m.isHourMeasuringControl() ? 1 : 0,
                            m.isOntimeMeasuringControl() ? 1 : 0, m.getLightScreenControl(), m.getIs12H());
                }
            }
        };
        // One listener serves all six buttons and tells them apart by view id.
        btnHeartRate.setOnClickListener(toggle);
        btnHeartRateHour.setOnClickListener(toggle);
        btnHeartRateOntime.setOnClickListener(toggle);
        btnScreen.setOnClickListener(toggle);
        btn12H.setOnClickListener(toggle);
        btnSport.setOnClickListener(toggle);
    }

    /**
     * On a disconnect event the screen closes. If it is in front it returns to MainActivity
     * carrying the same mac.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Only the disconnect type acts; other connection events leave the screen open.
        if (event.getType().equals("连接断开")) {
            // In front, it goes back to MainActivity for the same mac; otherwise it just closes.
            if (hasFront) {
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                JumpUtil.go(activity, MainActivity.class, bundle);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery of connection events once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
