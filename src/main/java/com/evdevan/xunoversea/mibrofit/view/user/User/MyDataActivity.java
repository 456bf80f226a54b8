/*
 * Shows a one-screen summary of the user's latest health values. initViews fills the labels from
 * StringDao keys. loadData reads the last known heart rate, sleep minutes, oxygen, weight and
 * fatigue from preferences, today's step record from DeviceStepDao and the profile from UserDao. A
 * zero or missing value shows as "--", and any other value is formatted with its unit string.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.home.Fatigue.FatigueActivity;

import java.util.Locale;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

public class MyDataActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_stepNum)
    TextView tvStepNum;
    @BindView(R.id.tv_distanceNum)
    TextView tvDistanceNum;
    @BindView(R.id.tv_caloriesNum)
    TextView tvCaloriesNum;
    @BindView(R.id.tv_heartRateNum)
    TextView tvHeartRateNum;
    @BindView(R.id.tv_bloodOxygenNum)
    TextView tvBloodOxygenNum;
    @BindView(R.id.tv_fatigue)
    TextView tvFatigue;
    @BindView(R.id.tv_sleepNum)
    TextView tvSleepNum;
    @BindView(R.id.tv_weightNum)
    TextView tvWeightNum;
    /**
     * Section labels; their text comes from StringDao in initViews rather than from the layout.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;

    @Override
    protected int setLayout() {
        return R.layout.activity_mydata;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        mTopBar.setTitle(StringDao.getString("tip_20210326_3"));

        tv1.setText(StringDao.getString("tip_21_0407_1"));
        tv2.setText(StringDao.getString("tip_21_0330_2"));
        tv3.setText(StringDao.getString("tip_21_0417_1"));
        tv4.setText(StringDao.getString("home_reliang"));
        tv5.setText(StringDao.getString("health_data"));
        tv7.setText(StringDao.getString("home_xinlv"));
        tv9.setText(StringDao.getString("home_xueyang"));
        tv10.setText(StringDao.getString("home_pilaodu"));
        tv11.setText(StringDao.getString("home_shuimian"));
        tv12.setText(StringDao.getString("home_tizhong"));

    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                // finishAfterTransition lets an exit transition run before the activity closes, if
                // one was set up.
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {

            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Every key falls back to 0 when unset, and 0 is treated below as no data.
        int nearHeartBeat = PreferencesUtils.getInt(this, "nearHeartBeat", 0);
        int sleepTime = PreferencesUtils.getInt(this, "sleepTimeCount", 0);
        int nearOxygen = PreferencesUtils.getInt(this, "nearOxygen", 0);
        int nowWeight = PreferencesUtils.getInt(this, "nowWeight", 0);
        int nowFatigue = PreferencesUtils.getInt(this, "Fatigue", 0);

        // With no record for today, steps, distance and calories all show dashes.
        DeviceStepModel model = DeviceStepDao.getCurrentDate();
        if (model != null) {
            tvStepNum.setText(model.getStepAll() == 0 ? "--" : model.getStepAll() + StringDao.getString("qinyou_bu"));
            // Distance is estimated at 0.7 m per step. For example, 10000 steps give 7000 m, which
            // is 7.0 km, and that figure goes through Km2Mile and prints with two decimals. The
            // label is the kilometre string when the unit setting is 1, otherwise the mile string.
            float m = model.getStepAll() * 0.7f;
            float km = m / 1000;
            tvDistanceNum.setText(model.getStepAll() == 0 ? "--" : String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(km)) +
                    (UnitConvertUtils.getInstance().getUnit() == 1 ? StringDao.getString("unit_gongli") : StringDao.getString("mile")));
            tvCaloriesNum.setText(model.getKacl() == 0 ? "--" : model.getKacl() + StringDao.getString("home_qianka"));
        } else {
            tvStepNum.setText("--");
            tvDistanceNum.setText("--");
            tvCaloriesNum.setText("--");
        }

        if (nearHeartBeat == 0) {
            tvHeartRateNum.setText("--");
        } else {
            tvHeartRateNum.setText(nearHeartBeat == 0 ? "--" : nearHeartBeat + StringDao.getString("qinyou_cifenzhong"));
        }

        if (nearOxygen == 0) {
            tvBloodOxygenNum.setText("--");
        } else {
            tvBloodOxygenNum.setText(nearOxygen == 0 ? "--" : nearOxygen + "%");
        }

        if (nowFatigue == 0) {
            tvFatigue.setText("--");
        } else {
            // The fatigue number is followed directly by the text FatigueActivity derives from the
            // same value.
            tvFatigue.setText(nowFatigue == 0 ? "--" : nowFatigue + FatigueActivity.getFatigueText(context, nowFatigue));
        }

        // sleepTimeCount holds minutes: 135 gives 2 hours and 15 minutes, while 45 has h equal to
        // 0 and shows only 45 minutes.
        if (sleepTime == 0) {
            tvSleepNum.setText("--");
        } else {
            int h = sleepTime / 60;
            int min = sleepTime % 60;
            if (h == 0) {
                tvSleepNum.setText(min + StringDao.getString("shuimian_fenzhong"));
            } else {
                tvSleepNum.setText(h + StringDao.getString("home_xiaoshi") + min + StringDao.getString("shuimian_fenzhong"));
            }
        }
        // Weight appears only when a user is stored and its profile weight is non-zero. Unit 1
        // prints the stored value with kg. Any other unit converts it to pounds with one decimal
        // under Locale.ENGLISH, so the decimal separator is a dot on every device.
        UserModel user = UserDao.getUser();
        if (user != null && user.getWeight() != 0) {
            if (user.getUnit() == 1) {
                tvWeightNum.setText(String.format("%skg", nowWeight));
            } else {
                tvWeightNum.setText(String.format(Locale.ENGLISH, "%.1f" + StringDao.getString("lb"), UnitConvertUtils.getInstance().Kilo2Lb(nowWeight)));
            }
        } else {
            tvWeightNum.setText("--");
        }


    }

}
