/*
 * Shows one switch for a watch's weather push and keeps its state in that watch's
 * DeviceSettingModel. initData reads the mac, loads the settings row and registers with EventBus,
 * and it must come before initViews and initListener because it also looks up the views they use.
 * initViews draws the switch from the stored flag. The click handler flips the flag, saves it and,
 * when the switch turns on, posts a WeatherEvent. A BLE disconnect event closes the screen.
 */
package com.evdevan.xunoversea.mibrofit.view.Device;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.WeatherEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Weather push switch for the watch identified by mac. MainActivity sends the forecast to the
 * band only while weatherControl is on.
 */
public class WeatherActivity extends BaseActivity {

    private View statusBar;
    private TopBar mTopBar;
    private TextView tv1;
    private ImageView btnWeather;

    /**
     * Key of the watch, from the "mac" extra; it loads the settings row and is handed back to
     * MainActivity on disconnect.
     */
    private String mac;
    /**
     * Settings row for this mac; the switch reads and writes only its weatherControl flag.
     */
    private DeviceSettingModel deviceSettingModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mac = getIntent().getStringExtra("mac");
        // Null when there is no settings row for this mac. finish only asks the activity to close,
        // so the rest of initData still runs.
        deviceSettingModel = JzDeviceSettingDao.getDeviceSettingModel(mac);
        if (deviceSettingModel == null) {
            finish();
        }
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        tv1 = findViewById(R.id.tv1);
        btnWeather = findViewById(R.id.btn_weather);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("device_tianqituisong"));
        tv1.setText(StringDao.getString("device_tianqituisong"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        // Guarded because the row can be null when finish was called in initData; the switch then
        // keeps its layout background.
        if (deviceSettingModel != null) {
            btnWeather.setBackgroundResource(deviceSettingModel.isWeatherControl() ? R.mipmap.switch_on : R.mipmap.switch_off);
        }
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
        btnWeather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state comes from the stored flag, not from the drawable. For example, a
                // stored false becomes true and switch_on is drawn.
                boolean weatherControl = !deviceSettingModel.isWeatherControl();
                btnWeather.setBackgroundResource(weatherControl ? R.mipmap.switch_on : R.mipmap.switch_off);
                deviceSettingModel.setWeatherControl(weatherControl);
                // Saving comes before the post, so the stored flag already reads on when the
                // WeatherEvent goes out.
                JzDeviceSettingDao.save(deviceSettingModel);
                // Switching on sends the weather at once rather than at the next hourly push.
                if (weatherControl) {
                    EventBus.getDefault().post(new WeatherEvent());
                }
            }
        });
    }

    /**
     * On a disconnect event the screen closes. If it is in front it returns to MainActivity
     * carrying the same mac.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Only the disconnect type acts; any other event type leaves the screen open.
        if (event.getType().equals("连接断开")) {
            // In front, the user is sent to MainActivity for the same watch. In the background,
            // the screen just closes.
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
        // Stops BleConnectResultEvent delivery to an activity that is gone.
        EventBus.getDefault().unregister(this);
    }
}
