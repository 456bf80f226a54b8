/*
 * Shows a full-width, non-cancelable dialog that asks the user to rate the app. The static
 * showAppScoreDialog entry point dismisses any dialog it showed before, then builds and shows a
 * new one. Each of the three buttons records a state under the preference key
 * "share_pref_app_score_state" and then closes the dialog. The close button records 0. The praise
 * button records 1 and opens an app store page. The suggest button records 1 and opens the help
 * editor.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.check.AppScoreUtils;
import com.evdevan.xunoversea.mibrofit.view.app.help.EditHelpActivity;

import leo.work.support.Base.Util.JumpUtil;

public class AppScoreDialog extends Dialog {
    private Context context;
    private Activity activity;
    /**
     * The dialog most recently created by showAppScoreDialog. It is replaced on every call and
     * returned by getInstance.
     */
    private static AppScoreDialog instance;

    /**
     * 用单例模式，只能同时弹出一个弹框
     */
    public static void showAppScoreDialog(Context context, Activity activity) {
        // Any exception from isShowing or dismiss is swallowed, and the reference is dropped, so a
        // new dialog is still created and shown.
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
        } catch (Exception e) {
            instance = null;
        }
        instance = new AppScoreDialog(context, activity);
        instance.show();
    }

    public static AppScoreDialog getInstance() {
        return instance;
    }

    /**
     * ButterKnife.bind must run after setContentView and before the setText calls, because the
     * bound fields are null until then. setCancelable(false) stops the back key from closing the
     * dialog, so only the three buttons dismiss it.
     */
    public AppScoreDialog(Context context, Activity activity) {
        super(context, R.style.BaseDialog);
        this.context = context;
        this.activity = activity;
        setContentView(R.layout.activity_app_score);
        ButterKnife.bind(this);
        tvAppScore.setText(StringDao.getString("app_score_desc"));
        btnSuggest.setText(StringDao.getString("app_score_suggest"));
        btnPraise.setText(StringDao.getString("app_score_praise"));
        setCancelable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        //获得窗口管理器
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = window.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        //设置宽高
        window.setLayout(dm.widthPixels, window.getAttributes().height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @BindView(R.id.tv_app_score)
    TextView tvAppScore;
    @BindView(R.id.btn_suggest)
    Button btnSuggest;
    @BindView(R.id.btn_praise)
    Button btnPraise;
    @BindView(R.id.btn_close)
    ImageView btnClose;

    @OnClick({R.id.btn_close, R.id.btn_praise, R.id.btn_suggest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                PreferencesUtils.putInt(context, "share_pref_app_score_state", 0);
                break;
            case R.id.btn_praise:
                PreferencesUtils.putInt(context, "share_pref_app_score_state", 1);
                // An area id of exactly 22 sends the user to the mainland store path. Every other
                // value, including 0, goes to Google Play.
                if (UserDao.getUser().getAreaId() == 22) {
                    AppScoreUtils.openMainLandPlay(activity);
                } else {
                    AppScoreUtils.openGooglePlay(activity);
                }
                break;
            case R.id.btn_suggest:
                PreferencesUtils.putInt(context, "share_pref_app_score_state", 1);
                JumpUtil.go(activity, EditHelpActivity.class, true);
                break;
        }
        // This runs after every branch, so any handled click closes the dialog after the
        // preference is written.
        dismiss();
    }
}
