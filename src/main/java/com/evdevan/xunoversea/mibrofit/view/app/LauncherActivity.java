/*
 * Entry screen that chooses where the app goes next. It reads the login state and app config, then
 * starts language initialization; only after that reports success or failure does initViews run.
 * If the user is logged in, it goes to MainActivity. On first run it loops an intro video and
 * shows login and skip controls, plus a privacy dialog that keeps reopening until accepted.
 * Otherwise it goes to LoginActivity. Button taps and the skip dialog route to the guide, login or
 * main screens. The video is paused in onStop and resumed in onResume, and pressing back twice
 * within two seconds exits the process.
 */
package com.evdevan.xunoversea.mibrofit.view.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.Biz.LanguageBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppConfig;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.app.Guide.GuideActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.app.setting.ProtocolActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonBottomTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.PrivacyDialog;
import com.evdevan.xunoversea.mibrofit.widget.CustomVideoView;

import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.Talk;

public class LauncherActivity extends Activity {
    @BindView(R.id.mVideoView)
    CustomVideoView mVideoView;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    private AppConfig appConfig;
    private PrivacyDialog privacyDialog;
    /**
     * Set only when onStop actually paused the video, so onResume restarts playback only in that
     * case.
     */
    private boolean isPausVideo = false;
    /**
     * Read once in onCreate. Later login changes are not seen by this screen.
     */
    private boolean hasLogin;
    private CommonBottomTipDialog commonBottomTipDialog;
    /**
     * Static, so the armed exit state is shared across instances. It is set by the first back
     * press and cleared by a timer.
     */
    private static boolean isExit = false;   //记录是否结束主页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);

        // Both values are read before language initialization, because every callback path ends in
        // initViews, which depends on them.
        hasLogin = UserDao.hasLogin();
        appConfig = AppConfigDao.getConfig();
        // 设置语言代码
        LanguageBiz languageBiz = new LanguageBiz();
        // Views stay at their layout defaults until onSuccess or onFail. The loading dialog shown
        // in onStartInit is dismissed on both outcomes, and both continue the same way.
        languageBiz.initLanguage(new LanguageBiz.OnLanguageBizCallBack() {
            @Override
            public void onStartDownload() {
                LogUtil.e("devlog0628", "");
            }

            @Override
            public void onStartInit() {
                LogUtil.e("devlog0628", "开始初始化");
                LoadingDialog.showLoading(LauncherActivity.this);
            }

            @Override
            public void onFail() {
                LogUtil.e("devlog0628", "初始化失败");
                LoadingDialog.dismissLoading();
                initViews();
            }

            @Override
            public void onSuccess() {
                LogUtil.e("devlog0628", "初始化成功");
                LoadingDialog.dismissLoading();
                initViews();
            }
        });

    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_login, R.id.tv_jump})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // On first run the guide opens and this screen stays in the back stack. Otherwise
                // it goes to login and finishes.
                if (appConfig.isFirst()) {
                    JumpUtil.go(this, GuideActivity.class);
                } else {
                    JumpUtil.go(this, LoginActivity.class);
                    finish();
                }

                break;
            case R.id.tv_jump:
                // Any earlier dialog is dismissed first, so repeated taps never stack two dialogs.
                if (commonBottomTipDialog != null) commonBottomTipDialog.dismiss();
                commonBottomTipDialog = new CommonBottomTipDialog(this, StringDao.getString("lonin_tiaoguodenglu"), StringDao.getString("lonin_shifoutiaoguo"), new String[]{
                        StringDao.getString("lonin_tiaoguo"),
                        StringDao.getString("login_denglu")
                });
                // onSuccess routes to the guide or login depending on the first-run flag, and
                // onFail routes straight to MainActivity. Neither callback finishes this screen.
                commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
                    @Override
                    public void onSuccess() {
                        if (appConfig.isFirst()) {
                            JumpUtil.go(LauncherActivity.this, GuideActivity.class);
                        } else {
                            JumpUtil.go(LauncherActivity.this, LoginActivity.class);
                        }
                    }

                    @Override
                    public void onFail() {
                        JumpUtil.go(LauncherActivity.this, MainActivity.class);
                    }
                });
                commonBottomTipDialog.show();
                break;
        }
    }

    private void initViews() {
        tvJump.setText(StringDao.getString("launcher_tiaoguo"));

        // A logged-in user never sees the video. The return skips the first-run branch, and showAd
        // finishes this activity.
        if (hasLogin) {
            btnLogin.setVisibility(View.GONE);
            showAd(MainActivity.class);
            return;
        }

        if (appConfig.isFirst()) {  // 首次开启app，需要展示用户视频
            tvJump.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
            // Points the player at a resource inside this app's own package, addressed by a fixed
            // numeric id.
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131755008");
            mVideoView.setVideoURI(uri);
            mVideoView.start();
            mVideoView.requestFocus();
            // When the clip ends it is restarted and set to loop, so the intro keeps playing
            // behind the buttons.
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.start();
                    mp.setLooping(true);
                }
            });
            // Inside this branch isFirst is true, so the "launcher_kaiqi" text is the one applied.
            btnLogin.setText(StringDao.getString(appConfig.isFirst() ? "launcher_kaiqi" : "launcher_denglu"));
            // 是否同意隐私协议
            if (!appConfig.isAgreePrivacy()) {
                showPrivacyDialog();
            }
        } else {    // 非首次开启，直接到登录页
            showAd(LoginActivity.class);
        }
    }

    /**
     * 显示隐私协议弹框
     */
    private void showPrivacyDialog() {
        // Each call builds a new dialog and replaces the stored reference, which the accept
        // callback then dismisses.
        privacyDialog = new PrivacyDialog(this, new PrivacyDialog.OnPrivacyDialogCallBack() {
            @Override
            public void onClickLook() {
                JumpUtil.go(LauncherActivity.this, ProtocolActivity.class);
            }

            @Override
            public void onClickSuccess() {
                // The flag is set and saved before dismissing, so the dismiss listener sees
                // agreement and does not reopen the dialog.
                appConfig.setAgreePrivacy(true);
                AppConfigDao.edit(appConfig);
                privacyDialog.dismiss();
            }
        });
        // If the dialog closes without agreement, it reopens at once, so the first-run screen
        // cannot be used until the user accepts.
        privacyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!appConfig.isAgreePrivacy()) {
                    showPrivacyDialog();
                }
            }
        });
        privacyDialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The video is paused only for users not logged in; logged-in users were already sent to
        // MainActivity before any video started.
        if (!hasLogin) {
            isPausVideo = true;
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isPausVideo) {
            mVideoView.start();
            isPausVideo = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows a tip and arms exit for 2000 ms. A second press inside that
        // window calls System.exit(0). The timer then disarms itself and cancels its own thread.
        if (keyCode == KeyEvent.KEYCODE_BACK) {        //监控/拦截/屏蔽返回键
            if (!isExit) {
                isExit = true;
                Talk.showToast(StringDao.getString("tip7"));
                final Timer exitTimer = new Timer();
                exitTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        isExit = false;  //恢复设置为false
                        exitTimer.cancel();
                    }
                }, 2000);    //2秒中的时间间隔来判断是否有再一次点击退出
            } else {
                System.exit(0);
            }
        }
        return false;
    }

    /**
     * Opens the given screen and finishes this one, so back does not return to the launcher.
     */
    private void showAd(Class aClass) {
        JumpUtil.go(this, aClass);
        finish();
    }
}
