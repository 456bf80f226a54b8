/*
 * Shows the user's latest weight, BMI and change beside a chart area whose period tabs each get
 * their own fragment. initData binds the views and registers for events, and each onResume shows
 * the chosen tab again. The header is filled only by onLastWeightEvent, from LastWeightEvent
 * posts. The edit button opens SetWeightActivity with request 10002, and onActivityResult passes
 * the returned weight to upWeight, which uploads it and reloads the opened fragments. The share
 * menu first makes sure storage permission is held, possibly across a permission round trip, and
 * then hands sharing to the current fragment.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Weight;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.HealthTipDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.LastWeightEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.user.User.SetWeightActivity;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleRingProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.time.TimeSelectView;

import leo.work.support.Base.Activity.BaseFragmentActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Date;

/**
 * Weight screen with the latest weight, BMI and change, a day/week/month/year chart area and an
 * edit button that records a new weight. Every period is a WeightNormalFragment, built when its
 * tab is first chosen, then kept.
 */
public class WeightActivity extends BaseFragmentActivity {

    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mCircleProgressBar)
    CircleScaleRingProgressBar mCircleProgressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_valueUnit)
    TextView tvValueUnit;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_bmi)
    TextView tvBmi;
    @BindView(R.id.tv_lastValue)
    TextView tvLastValue;
    @BindView(R.id.tv_changeValue)
    TextView tvChangeValue;
    @BindView(R.id.ll_value)
    LinearLayout llValue;
    @BindView(R.id.ll_menu)
    TimeSelectView timeSelectView;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.tv16)
    TextView tv16;
    @BindView(R.id.tv17)
    TextView tv17;
    @BindView(R.id.view_health_tip)
    FunctionSettingView viewHealthTip;

    /**
     * Four slots for day, week, month and year, each null until its tab is first chosen; index is
     * position - 1.
     */
    private WeightNormalFragment[] fragments;
    /**
     * Chosen tab, 1 to 4 for day, week, month and year; its fragment sits at
     * fragments[position - 1].
     */
    private int position = 1;
    /**
     * Order must match position: TYPES[position - 1] is the period string each new fragment is
     * given.
     */
    private static final String[] TYPES = {"day", "week", "month", "year"};

    @Override
    protected int setLayout() {
        return R.layout.activity_weight;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Must run before any bound field is used, since initViews and initListener work on these
        // views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Created here, before the first onResume, so select() always finds the array.
        fragments = new WeightNormalFragment[4];
        // The share menu appears from the same date as on the other detail screens.
        mTopBar.isShowMenu(new Date().getTime() > 1608739200000L);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getString("home_tizhong"));
        tvTitle.setText(StringDao.getString("tizhong_tizhong"));
        // The unit follows the user's current setting via getUnitText.
        tvValueUnit.setText(getUnitText());
        tv1.setText(StringDao.getString("tizhong_bmi"));
        tv2.setText(StringDao.getString("tizhong_yuzuotianxiangbi"));

        viewHealthTip.setTitle(StringDao.getString("health_tip"));
        // TextUtils.isEmpty is true for both null and "", so with either the tip row stays hidden
        // and its click handler can't be reached.
        viewHealthTip.setVisibility(TextUtils.isEmpty(HealthTipDao.getHealthTipModel().getWeight()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finishAfterTransition();
            }

            @Override
            public void onClickMenu() {
                share();
            }
        });

        // Each callback stores the tab number before select(), so the same tab is shown again on
        // every later onResume.
        timeSelectView.setSelectListener(new TimeSelectView.OnSelectListener() {
            @Override
            public void onDaySelect() {
                position = 1;
                select();
            }

            @Override
            public void onWeekSelect() {
                position = 2;
                select();
            }

            @Override
            public void onMonthSelect() {
                position = 3;
                select();
            }

            @Override
            public void onYearSelect() {
                position = 4;
                select();
            }
        });

        viewHealthTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the weight tip URL, which the visibility check in initViews makes
                // non-empty whenever the row is shown.
                WebActivity.openByUrl(activity, StringDao.getString("health_tip"), HealthTipDao.getHealthTipModel().getWeight());
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserModel userModel = UserDao.getUser();
                // Without a stored user there is no weight to edit, so the tap is ignored.
                if (userModel == null) {
                    return;
                }
                // The weight step of the profile flow, opened to edit: it returns the new weight.
                Bundle bundle = new Bundle();
                bundle.putFloat("weight", userModel.getWeight());
                // Request code 10002 is the one onActivityResult checks before uploading the
                // result.
                JumpUtil.go(activity, SetWeightActivity.class, bundle, 10002);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the first, which creates the day fragment since position
        // starts at 1, and the return from SetWeightActivity.
        select();
    }

    /**
     * The period is given to a fragment only when it is created.
     */
    private void select() {
        // Lazy creation: a fragment is built once and reused, so its period is never changed after
        // setData.
        if (fragments[position - 1] == null) {
            fragments[position - 1] = new WeightNormalFragment();
            fragments[position - 1].setData(TYPES[position - 1]);
        }
        selectFragment(R.id.mFrameLayout, fragments[position - 1], position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLastWeightEvent(LastWeightEvent event) {
        // Weights are kept in kg and shown in the user's unit; 0 means no record.
        tvValue.setText(event.getNowWeight() == 0 ? "--.-" : String.format("%.1f", UnitConvertUtils.getInstance().Kilo2Lb(event.getNowWeight())));
        // BMI is shown as given, with no unit conversion.
        tvBmi.setText(event.getNowBMI() == 0 ? "--.-" : String.format("%.1f", event.getNowBMI()));
        tvLastValue.setText(event.getLastWeight() == 0 ? "--.-" : String.format("%.1f", UnitConvertUtils.getInstance().Kilo2Lb(event.getLastWeight())) + getUnitText());
        // Unlike the other values there is no zero check, so no change shows as 0.0 with the unit.
        tvChangeValue.setText(String.format("%.1f", UnitConvertUtils.getInstance().Kilo2Lb(event.getWeightChange())) + getUnitText());
        // The ring shows the BMI on a scale of 40.
        mCircleProgressBar.setProgress((int) Math.min(100, event.getNowBMI() * 100 / 40));
    }

    private String getUnitText() {
        // Unit 1 gives the kilogram string; any other value gives the lb string.
        return UnitConvertUtils.getInstance().getUnit() == 1 ? StringDao.getString("tizhong_gongjin") : StringDao.getString("lb");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the weight editor started with 10002 and carrying data goes
        // on to upload.
        if (requestCode != 10002 || resultCode != RESULT_OK || data == null) {
            return;
        }
        // A result without the "result" extra yields 0.
        upWeight(data.getFloatExtra("result", 0));
    }

    /**
     * Uploads the new weight with the profile; on success the user is stored (which also sends the
     * profile to the band) and the opened periods load again, the day one posting the new latest
     * weight.
     */
    private void upWeight(float weight) {
        final UserModel userModel = UserDao.getUser();
        // No stored user means no profile to upload, so nothing happens and no loading dialog is
        // shown.
        if (userModel == null) {
            return;
        }
        LoadingDialog.showLoading(context);
        // The new weight is set before the call because userModel.toString() is what upUserInfo
        // sends.
        userModel.setWeight(weight);
        new UserNet().upUserInfo(userModel.toString(), new UserNet.OnUpUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // The user is stored only in onSuccess; onFail just closes the dialog and shows
                // the message.
                UserDao.editUser(userModel);
                for (int i = 0; i < fragments.length; i++) {
                    // Skips periods never opened and fragments whose view does not exist, so only
                    // fragments with a view reload.
                    if (fragments[i] == null || fragments[i].getView() == null) {
                        continue;
                    }
                    if (i == 0) {
                        fragments[i].setIsNeed(1);
                    }
                    // Each fragment reloads at its own current index, not a reset one.
                    fragments[i].getWeightBeatListByHttp(false, fragments[i].getIndex(), false);
                }
            }
        });
    }

    private void share() {
        // Without storage permission, ask for it and stop here. Request code 10001 calls share()
        // again from onRequestPermissionsResult.
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(activity, 10001, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        // Shares only from the current tab's fragment; if it was never created nothing happens.
        if (fragments[position - 1] != null) {
            fragments[position - 1].share();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted or cancelled request returns no results and is not retried.
        if (grantResults.length == 0) {
            return;
        }
        for (int grantResult : grantResults) {
            // One denied permission is enough to show the tip dialog and stop, for any request
            // code.
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                CommonTipDialog.showPermissionsTip(context, null);
                return;
            }
        }
        // Only the storage request from share() leads back into sharing; now granted, share() goes
        // past its permission check.
        if (requestCode == 10001) {
            share();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; skipping it would leave this activity
        // subscribed after destruction.
        EventBus.getDefault().unregister(this);
    }
}
