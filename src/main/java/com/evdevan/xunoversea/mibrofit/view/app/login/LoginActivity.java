/*
 * Signs the user in through the AuthLogin SDK and then runs a chain of server calls that ends by
 * opening MainActivity. A click on btnLoginJd, once the agreement check passes, gets an access
 * code and trades it for a token and open id. It then fetches the profile and logs in to the app
 * server as platform type 10, and saves the user. After that it fetches user info and the device
 * list and asks for home data for the first device. Each step starts the next only from its
 * success callback, so the order is fixed. The loading dialog is shown only from platformlogin
 * onward, and each later failure dismisses it.
 */
package com.evdevan.xunoversea.mibrofit.view.app.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.weltetia.auth.login.AuthLogin;
import com.weltetia.auth.login.JDAuthListener;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturesBundel;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppConfig;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.login.JDTokenModel;
import com.evdevan.xunoversea.mibrofit.model.login.JDUserInfoModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.net.SysNet;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_Tip)
    TextView tvTip;
    @BindView(R.id.btn_agreement_privacy)
    ImageView btnAgreementPrivacy;
    @BindView(R.id.btn_login_jd)
    TextView btnLoginJd;

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        btnLoginJd.setText(StringDao.getString("login_by_jd"));
        AppConfig config = AppConfigDao.getConfig();
        // The background image is loaded only when the config holds a non-empty value; otherwise
        // the layout's own image stays.
        if (!Is.isEmpty(config.getLoginBackground())){
            Glide.with(context).load(config.getLoginBackground()).into(ivBg);
        }
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        // PermissionUtils sets up the agreement tip and toggle here; the same state is checked
        // again in onClick before login can start.
        PermissionUtils.dealAgreementPrivacy(activity, tvTip, btnAgreementPrivacy);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.btn_login_jd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_jd:
                // When the agreement check fails, nothing more happens in this method; any prompt
                // comes from PermissionUtils.
                if (PermissionUtils.checkAgreementPrivacyState(activity)) {
                    loginJD();
                }
                break;
        }
    }

    private void loginServer(UserModel user){
        // The user model from the server is saved before the follow-up requests start.
        UserDao.saveUser(user);
        getUserInfo();
    }
    private void getUserInfo(){
        new UserNet().getUserInfo(new UserNet.OnGetUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(UserModel item) {
                // The returned model is not used here; success only moves the chain on to the
                // device list.
                getUserDeviceList();
            }
        });
    }
    //獲取設備列表
    private void getUserDeviceList(){
        new BleNet().getUserDeviceList(new BleNet.OnGetUserDeviceListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(List<DeviceModel> models) {
                // The full device list is stored before home data is requested, whatever that
                // request returns.
                JzDeviceDao.addDevice(models);
                getHomeInfoList(models);
            }
        });
    }
    private void getHomeInfoList(List<DeviceModel> models){
        // Only the first device's MAC is used; with a null or empty list the home request is
        // skipped and login finishes at once.
        if (models!=null&&!models.isEmpty()){
            DeviceModel model = models.get(0);
            new HealthNet().getHomeInfoList(model.getMac(), new HealthNet.OnGetHomeInfoListCallBack() {
                @Override
                public void onFail(int code, String msg) {
                    LoadingDialog.dismissLoading();
                    // A failed home-data request still completes login, so home data never keeps
                    // the user on this screen.
                    loginCheck(true, true);
                }

                @Override
                public void onSuccess(HomeFeaturesBundel item) {
                    LoadingDialog.dismissLoading();
                    loginCheck(true,true);
                }
            });
        }else {
            LoadingDialog.dismissLoading();
            loginCheck(true,true);
        }
    }

    private void loginCheck(boolean isLoginSys, boolean isLoginBle) {
        // The flags do not change the outcome: the login screen is finished and MainActivity is
        // opened.
        finish();
        JumpUtil.go(activity, MainActivity.class);
    }



    /*********************************************************************************************
     * JD Login
     ********************************************************************************************/

    private void loginJD() {
        // The AuthLogin instance comes from JDAuthHelper, which creates it on the first login
        // attempt and reuses it afterwards.
        AuthLogin authLogin = JDAuthHelper.getAuthLogin(JzApp.getApplication());
        authLogin.login(this, new JDAuthListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                LogUtil.e("loginJD", "get code success");
                try {
                    // If the response has no accCode key, the flow stops here with no toast and no
                    // further request.
                    if (jsonObject.has("accCode")) {
                        String code = jsonObject.getString("accCode");
                        getJDToken(code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Talk.showToast(StringDao.getString("tip_1026_1"));
                }
            }

            @Override
            public void onError(JSONObject jsonObject) {
                LogUtil.e("loginJD", "get code error : " + jsonObject);
                Talk.showToast(StringDao.getString("tip_1026_1"));
            }
        });

    }

    private void getJDToken(String code) {
        // Seconds since the epoch, e.g. 1500 ms gives 1; the same ts goes into both the request
        // and its signature.
        long ts = System.currentTimeMillis() / 1000;
        SysNet net = new SysNet();
        net.getJDToken(code, ts, JDAuthHelper.getTokenSign(code, ts), new SysNet.OnGetJDTokenCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // No loading dialog is open at this stage, so a failure only shows the message.
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(JDTokenModel item) {
                getJDUserInfo(item.getAccess_token(), item.getOpenid());
            }
        });

    }

    private void getJDUserInfo(String token, String openId) {
        long ts = System.currentTimeMillis() / 1000;
        SysNet net = new SysNet();
        net.getJDUserInfo(token, openId, ts, JDAuthHelper.getUserInfoSign(token, openId, ts), new SysNet.OnGetJDUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(JDUserInfoModel item) {
                // The openId passed in is used rather than one from the profile, and 10 is the
                // platform type for this sign-in route.
                platformlogin(item.getHeadimgurl(),item.getNickname(),openId,item.getMobile(),10);
            }
        });

    }

    //第三方平台登入,京東 type:10
    private void platformlogin(String headimgurl, String nickname, String open_id, String mobile,int type){
        // From here the loading dialog stays up until the chain reaches loginCheck or a failure
        // callback dismisses it.
        LoadingDialog.showLoading(context);
        new UserNet().platformlogin(context, headimgurl, nickname, open_id, mobile, type, new UserNet.OnPlatformloginCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(UserModel item) {
                loginServer(item);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
