/*
 * Shows the user-centre page: a header with the signed-in user's name, ID, avatar and level, and
 * rows that open the setting, medal, grade, report, data, profile, help, update-check and about
 * screens. initData binds the @BindView fields and registers with EventBus, initViews fills in
 * labels from StringDao and hides rows the current device does not support, and onDestroy
 * unregisters. Clicks on user-specific rows first check for a signed-in user and send anyone else
 * to LoginActivity. The fragment also validates a returned QR scan before opening the add-device
 * dialog, and shows a tip when a permission request is not fully granted.
 */
package com.evdevan.xunoversea.mibrofit.view.user;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.DeviceQrModel;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshUserInfoEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.UpAppModel;
import com.evdevan.xunoversea.mibrofit.net.SysNet;
import com.evdevan.xunoversea.mibrofit.view.app.help.HelpActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.app.setting.AboutActivity;
import com.evdevan.xunoversea.mibrofit.view.app.setting.PermissionSettingActivity;
import com.evdevan.xunoversea.mibrofit.view.app.setting.SettingActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.AddDeviceBizDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.GoToAppStoreDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.user.Grade.UserGradeActivity;
import com.evdevan.xunoversea.mibrofit.view.user.Medal.MedalActivity;
import com.evdevan.xunoversea.mibrofit.view.user.Report.ReportActivity;
import com.evdevan.xunoversea.mibrofit.view.user.User.MyDataActivity;
import com.evdevan.xunoversea.mibrofit.view.user.User.UserInfoActivity;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {


    /**
     * A placeholder at the top of the layout, resized in initViews to the height from
     * Get.getStatusBarHeight.
     */
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_medal)
    TextView tvMedal;
    @BindView(R.id.tv_gradeCount)
    TextView tvGradeCount;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.ll_medal)
    LinearLayout llMedal;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;
    @BindView(R.id.view_permission)
    FunctionSettingView viewPermission;
    @BindView(R.id.view_report)
    FunctionSettingView viewReport;
    @BindView(R.id.view_mineData)
    FunctionSettingView viewMineData;
    @BindView(R.id.view_personalInfo)
    FunctionSettingView viewPersonalInfo;
    @BindView(R.id.view_help)
    FunctionSettingView viewHelp;
    @BindView(R.id.view_update)
    FunctionSettingView viewUpdate;
    @BindView(R.id.view_about)
    FunctionSettingView viewAbout;
    @BindView(R.id.tv1)
    TextView tv1;

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData(Bundle arg) {
        // Fields annotated @BindView stay null until this call, so initViews and showUserView
        // depend on it having run first.
        ButterKnife.bind(this, view);

        // EventBus throws if the same subscriber registers twice, so this must run once per
        // instance. onDestroy holds the matching unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle saveInstanceState) {
        statusBar.setBackgroundColor(getResources().getColor(com.evdevan.xunoversea.mibrofit.R.color.transp));
        // Passes -1 as the width and the device's status bar height as the height for the
        // placeholder.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        // Labels are looked up by key through StringDao at runtime instead of coming from Android
        // string resources.
        tv1.setText(StringDao.getString("mine_gerenzhongxin"));
        tvGrade.setText(StringDao.getString("tip_20210326_2"));
        tvMedal.setText(StringDao.getString("medal"));

        viewPermission.setTitle(StringDao.getString("app_permission"));
        viewPermission.setIvArrow(null);
        viewReport.setTitle(StringDao.getString("health_reports"));
        viewMineData.setTitle(StringDao.getString("tip_20210326_3"));
        viewPersonalInfo.setTitle(StringDao.getString("tip_20210326_4"));
        viewHelp.setTitle(StringDao.getString("help_feedback"));
        viewUpdate.setTitle(StringDao.getString("tip_20210326_5"));
        viewAbout.setTitle(StringDao.getString("setting_guanyu"));

        // Renders the header once here, and again on each RefreshUserInfoEvent of type 1.
        showUserView();

        //根据设备设置等级功能是否显示
        llGrade.setVisibility(JzDeviceDao.isSupport(52) ? View.VISIBLE : View.GONE);
        //根据设备判断导出报告功能是否显示
        viewReport.setVisibility(JzDeviceDao.isSupport(23) ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the header from UserDao.getUser(). With no user it shows a placeholder name, hides
     * the ID and loads the bundled default avatar. With a user it shows the nickname, "ID：" plus
     * the uid, the avatar URL (or the default when that URL is null or empty) and the level; for
     * example, levelNum 3 gives "LV.3".
     */
    private void showUserView() {
        UserModel user = UserDao.getUser();
        // Boxed as Integer so Glide loads it as a resource id; both fallback cases reuse it.
        Integer resId = R.mipmap.head_user_default;
        if (user == null) {
            tvName.setText(StringDao.getString("tip6"));
            tvId.setVisibility(View.GONE);
            Glide.with(context).load(resId).into(ivAvatar);
        } else {
            tvName.setText(user.getNickname());
            tvId.setVisibility(View.VISIBLE);
            tvId.setText("ID：" + user.getUid());
            if (TextUtils.isEmpty(user.getAvatar())) {
                Glide.with(context).load(resId).into(ivAvatar);
            } else {
                Glide.with(context).load(user.getAvatar()).into(ivAvatar);
            }

            //显示当前等级
            tvGradeCount.setText("LV." + user.getLevelNum());
        }
    }

    @Override
    protected void initListener() {
    }

    /**
     * All eleven ids are routed here, and the switch has a case for each one, choosing the action
     * by the clicked view's id.
     */
    @OnClick({R.id.iv_setting, R.id.ll_user, R.id.ll_medal, R.id.ll_grade, R.id.view_permission, R.id.view_report, R.id.view_mineData, R.id.view_personalInfo, R.id.view_help, R.id.view_update, R.id.view_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                //设置
                JumpUtil.go(activity, SettingActivity.class);
                break;
            case R.id.ll_grade:
                //调理分，等级
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, UserGradeActivity.class);
                break;
            case R.id.ll_medal:
                //勋章
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                } else {
                    JumpUtil.go(activity, MedalActivity.class);
                }
                break;
            case R.id.ll_user:
                //用户信息
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                } else {
                    JumpUtil.go(activity, UserInfoActivity.class);
                }
                break;
            case R.id.view_permission:
                //权限设置
                JumpUtil.go(activity, PermissionSettingActivity.class);
                break;
            case R.id.view_report:
                //健康报告
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                } else {
                    // A logged-in user still needs a current device, because the report is opened
                    // for that device's MAC. Without one, only a toast is shown.
                    DeviceModel device = JzDeviceDao.getCurrentDevice();
                    if (device != null) {
                        // ReportActivity receives the localized title under "title" and the device
                        // MAC under "mac".
                        Bundle bundle = new Bundle();
                        bundle.putString("title", StringDao.getString("qinyou_jiankangbaogao"));
                        bundle.putString("mac", device.getMac());
                        JumpUtil.go(activity, ReportActivity.class, bundle);
                    } else {
                        Talk.showToast(StringDao.getString("tip23"));
                    }
                }
                break;
            case R.id.view_mineData:
                //我的数据
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                } else {
                    JumpUtil.go(activity, MyDataActivity.class);
                }
                break;
            case R.id.view_personalInfo:
                //个人信息
                if (UserDao.getUser() == null) {
                    JumpUtil.go(activity, LoginActivity.class);
                } else {
                    JumpUtil.go(activity, UserInfoActivity.class);
                }
                break;
            case R.id.view_help:
                //帮助与反馈
                JumpUtil.go(activity, HelpActivity.class, true);
                break;
            case R.id.view_update:
                //检查更新
                checkApk();
                break;
            case R.id.view_about:
                //关于
                JumpUtil.go(activity, AboutActivity.class, true);
                break;
        }
    }

    /**
     * 检测版本更新
     */
    private void checkApk() {
        // The loading dialog is shown before the request, and both callbacks dismiss it, so either
        // outcome clears it.
        LoadingDialog.showLoading(context);
        new SysNet().checkApk(new SysNet.OnCheckApkCallBack() {
            @Override
            public void onFail(int code, String responseString) {
                LoadingDialog.dismissLoading();
                // The response text from the failure callback goes straight into the toast.
                Talk.showToast(responseString);
            }

            @Override
            public void onSuccess(final UpAppModel model) {
                LoadingDialog.dismissLoading();
                // Hands the whole UpAppModel to GoToAppStoreDialog.
                GoToAppStoreDialog.showGoToAppStoreDialog(context, activity, model);
            }

        });
    }

    /**
     * MAIN thread mode makes EventBus deliver this on the UI thread, so showUserView can touch
     * views whatever thread posted the event. Event types other than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfoEvent(RefreshUserInfoEvent event) {
        if (event.getType() == 1) {
            showUserView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // flag stays true only if every entry equals PERMISSION_GRANTED. For [GRANTED, DENIED] the
        // loop stops at the second entry and the tip dialog appears, while an empty array leaves
        // flag true and shows nothing.
        boolean flag = true;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                flag = false;
                break;
            }
        }
        if (!flag) {
            CommonTipDialog.showPermissionsTip(context, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the request code is checked, and only
        // request code 10005 is handled below.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 10005) {
            //扫码回调
            if (data == null)
                return;

            // Exceptions from malformed scan text are caught and logged, and an unreadable code
            // shows the user the same tip as an incomplete one.
            try {
                // Gson returns null for a null string, and the check below gives that case the
                // same tip as a code missing its MAC or name.
                String json = data.getStringExtra("SCAN_RESULT");
                DeviceQrModel sQrModel = new Gson().fromJson(json, DeviceQrModel.class);
                if (sQrModel == null || Is.isEmpty(sQrModel.getMac()) || Is.isEmpty(sQrModel.getName())) {
                    Talk.showToast(StringDao.getString("tip73"));
                    return;
                }
                // The QR content is validated before the login check, so a logged-out user with a
                // bad code sees the tip rather than the login screen.
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                // Only a scan that passed validation, from a logged-in user, reaches openQr with
                // the parsed model.
                AddDeviceBizDialog.openQr(context, activity, sQrModel);
            } catch (Exception e) {
                e.printStackTrace();
                Talk.showToast(StringDao.getString("tip73"));
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initData so EventBus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }
}
