/*
 * Settings list with five FunctionSettingView entries, all routed through the single onClick
 * switch by view id. The view_safe, view_privacy and view_unit entries open their screens only for
 * a logged-in user and open LoginActivity otherwise. The view_protocol entry opens without a login
 * check. The screen registers with EventBus in initData and unregisters in onDestroy, and each
 * RefreshViewEvent reruns initViews so titles and the unit entry's visibility follow later
 * changes.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshViewEvent;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.user.User.SafeActivity;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Thread.ThreadSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.statusBar) View statusBar;
    @BindView(R.id.mTopBar) TopBar mTopBar;
    @BindView(R.id.view_safe) FunctionSettingView viewSafe;
    @BindView(R.id.view_privacy) FunctionSettingView viewPrivacy;
    @BindView(R.id.view_unit) FunctionSettingView viewUnit;
    @BindView(R.id.view_protocol) FunctionSettingView viewProtocol;
    @BindView(R.id.view_clean) FunctionSettingView viewClean;

    @Override
    protected int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData(Bundle bundle) {
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; without it the bus would keep delivering
        // RefreshViewEvent to this activity after it is destroyed.
        EventBus.getDefault().register(this);

        // Full screen is set here, before initViews sizes the spacer to the status bar height.
        LeoSupport.fullScreen(activity,true);
    }

    @Override
    protected void initViews(Bundle bundle) {
        // The spacer is white here, while the privacy and protocol screens use the bg color.
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getString("setting_shezhi"));
        viewSafe.setTitle(StringDao.getString("setting_zhanghaoyuanquan"));
        viewPrivacy.setTitle(StringDao.getString("setting_yingsi"));
        viewUnit.setTitle(StringDao.getString("setting_danwei"));
        viewProtocol.setTitle(StringDao.getString("setting_xieyiyutiaokuan"));
        viewClean.setTitle(StringDao.getString("setting_qinglihuancun"));

        // unit setting is shown only when the device supports feature 26
        viewUnit.setVisibility(JzDeviceDao.isSupport(26) ? View.VISIBLE : View.GONE);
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
        // All five entries share this activity's onClick, which tells them apart by view id.
        viewSafe.setOnClickListener(this);
        viewPrivacy.setOnClickListener(this);
        viewUnit.setOnClickListener(this);
        viewProtocol.setOnClickListener(this);
        viewClean.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_safe:
                // Each login-gated case returns right after starting LoginActivity, so the
                // requested screen is not opened in that tap.
                if(!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, SafeActivity.class);
                break;
            case R.id.view_privacy:
                if(!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, PrivacyActivity.class);
                break;
            case R.id.view_unit:
                if(!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, UnitActivity.class);
                break;
            case R.id.view_protocol:
                JumpUtil.go(activity, ProtocolActivity.class);
                break;
            case R.id.view_clean:
                // Shows a loading dialog with the tip41 text. The runnable below, passed to
                // ThreadSupport with a 2000 ms argument, dismisses the dialog and shows a
                // completion toast.
                LoadingDialog.showLoading(context, StringDao.getString("tip41"));
                ThreadSupport threadSupport = new ThreadSupport();
                threadSupport.handel(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismissLoading();
                        Talk.showToast(StringDao.getString("setting_qingliwancheng"));
                    }
                }, 2000L);
                break;
        }
    }

    /**
     * Delivered on the main thread because initViews touches views. Passing null is acceptable
     * since initViews never reads its bundle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshViewEvent(RefreshViewEvent refreshViewEvent) {
        initViews(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops RefreshViewEvent deliveries once the activity is being destroyed, matching the
        // register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
