/*
 * Account-security screen that offers sign-out and account cancellation. Views are bound in
 * initData, filled with localized text in initViews, and wired in initListener. Signing out and a
 * confirmed cancellation end the same way: UserBiz.logout is called, 0 is written to the
 * share_pref_privacy_agree preference, and LoginActivity opens through JumpUtil.goByOnly. The two
 * dialog methods share one commonTipDialog field, and each dismisses whatever that field holds
 * before creating a new dialog. A new intent flagged with bind=true makes the screen fetch user
 * info and then re-run initViews.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.Biz.UserBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonBottomTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

public class SafeActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.statusBar)
    View statusBar;

    /**
     * Shared by both dialog methods, it keeps the last dialog created so the next call can dismiss
     * it first. This leaves at most one dialog from this field on screen.
     */
    private CommonBottomTipDialog commonTipDialog;


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fills the @BindView fields; every view access in initViews, initListener and onNewIntent
        // depends on this having run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("safe_zhanghaoyuanquan"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        // The statusBar view is given full width and the system status bar's height, so it
        // occupies that strip at the top of the layout.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        // The password row is always hidden on this screen.
        tvPwd.setVisibility(View.GONE);
        tvCancel.setText(StringDao.getString("account_cancellation"));
        btnLogout.setText(StringDao.getString("safe_tuichudenglu"));
    }

    @Override
    protected void loadData() {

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

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancellation is not started here; it waits for the confirmation dialog.
                showAppCancelDialog();
            }
        });

        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-out sequence, repeated in accountCancel's success branch: clear the user,
                // set the stored privacy-agreement flag to 0, then open LoginActivity.
                UserBiz.logout();
                PreferencesUtils.putInt(activity, "share_pref_privacy_agree", 0);
                JumpUtil.goByOnly(activity, LoginActivity.class);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without bind=true, including those lacking the extra entirely, are ignored.
        if (!intent.getBooleanExtra("bind", false)) {
            return;
        }
        // The loading dialog is dismissed in both callbacks, so it never outlasts the request.
        LoadingDialog.showLoading(context);
        new UserNet().getUserInfo(new UserNet.OnGetUserInfoCallBack() {
            @Override
            public void onFail(int i, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(UserModel userModel) {
                LoadingDialog.dismissLoading();
                // The returned UserModel is not read here; initViews(null) just reapplies the
                // title, status-bar sizing, visibility and texts. Passing null works because
                // initViews never reads its Bundle.
                initViews(null);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_safe;
    }

    /**
     * Shows a one-button tip dialog built from the tip144 and tip145 strings. Both callbacks are
     * empty, so its button triggers no work in this activity.
     */
    public void showCommonBottomTipDialog(){
        if (commonTipDialog!=null){
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonBottomTipDialog(context,StringDao.getString("tip144"),"\n\n"+StringDao.getString("tip145")+"\n\n",new String[]{StringDao.getString("tip38")});
        commonTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFail() {

            }
        });
        commonTipDialog.show();
    }

    public void showAppCancelDialog(){
        if (commonTipDialog!=null){
            commonTipDialog.dismiss();
        }
        // Two-button confirmation using the cancel and confirm texts, with the message padded by
        // blank lines above and below. Only the onSuccess callback acts, by starting
        // accountCancel.
        commonTipDialog = new CommonBottomTipDialog(context,StringDao.getString("account_cancellation"),"\n\n"+StringDao.getString("account_cancellation_tip")+"\n\n",new String[]{StringDao.getString("dialog_quxiao"),StringDao.getString("dialog_queding")});
        commonTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                accountCancel();
            }

            @Override
            public void onFail() {

            }
        });
        commonTipDialog.show();
    }


    /**
     * Log tag for the accountCancel callbacks.
     */
    private final static String TAG = "SafeActivity";
    /**
     * On failure the server message is logged and shown; a rejected token (401) also signs the
     * user out.
     */
    private void accountCancel(){
        // The request result decides everything here; nothing changes locally until a callback
        // runs.
        new UserNet().cancelAccount(new UserNet.OnCallBack() {
            @Override
            public void onFail(int i, String msg) {
                LogUtil.e(TAG," onFail code:"+i+" msg:"+msg);
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess() {
                // Success ends the session exactly like the logout button does.
                LogUtil.e(TAG," onSuccess");
                UserBiz.logout();
                PreferencesUtils.putInt(activity, "share_pref_privacy_agree", 0);
                JumpUtil.goByOnly(activity, LoginActivity.class);
            }
        });
    }
}
