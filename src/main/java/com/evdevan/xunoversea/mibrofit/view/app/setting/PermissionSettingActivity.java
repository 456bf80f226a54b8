/*
 * Lists the app's runtime permission groups and several system-level settings as
 * FunctionSettingView rows, each with an arrow image that doubles as an on/off switch. onResume
 * redraws the switch for the seven permission groups, notification-listener access and the
 * location switch, so changes made in system settings appear when the user comes back. Tapping a
 * permission switch either starts the system permission request or opens a bottom dialog that
 * leads to the app's permission editor. The other rows jump straight to their system pages through
 * NotificationsUtils, PermissionUtils or AutoStartBiz. At most one dialog is kept, in
 * commonBottomTipDialog.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.Biz.AutoStartBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.util.NotificationsUtils;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonBottomTipDialog;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * 权限设置
 */
public class PermissionSettingActivity extends BaseActivity {
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_permission_use)
    TextView tvPermissionUse;
    @BindView(R.id.tv_permission_use_desc)
    TextView tvPermissionUseDesc;
    @BindView(R.id.view_storage)
    FunctionSettingView viewStorage;
    @BindView(R.id.view_location)
    FunctionSettingView viewLocation;
    @BindView(R.id.view_camera)
    FunctionSettingView viewCamera;
    @BindView(R.id.view_call_log)
    FunctionSettingView viewCallLog;
    @BindView(R.id.view_contact)
    FunctionSettingView viewContact;
    @BindView(R.id.view_call_state)
    FunctionSettingView viewCallState;
    @BindView(R.id.view_sms)
    FunctionSettingView viewSms;
    @BindView(R.id.tv_permission_system)
    TextView tvPermissionSystem;
    @BindView(R.id.tv_permission_system_desc)
    TextView tvPermissionSystemDesc;
    @BindView(R.id.view_control_volume)
    FunctionSettingView viewControlVolume;
    @BindView(R.id.view_auto)
    FunctionSettingView viewAuto;
    @BindView(R.id.view_message)
    FunctionSettingView viewMessage;
    @BindView(R.id.view_location_switch)
    FunctionSettingView viewLocationSwitch;
    @BindView(R.id.view_background_alive)
    FunctionSettingView viewBackgroundAlive;
    /**
     * Each array is one group. It is checked and requested as a single unit, so its row shows "on"
     * only when PermissionsSupport reports the whole array as granted.
     */
    public static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    public static final String[] callLogPermissions = new String[]{Manifest.permission.READ_CALL_LOG};
    public static final String[] contactsPermissions = new String[]{Manifest.permission.READ_CONTACTS};
    public static final String[] callStatePermissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS};
    public static final String[] smsPermissions = new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};

    /**
     * Holds the most recent dialog so showReqPermissionDialog can dismiss it before building a new
     * one, which stops dialogs from stacking up on repeated taps.
     */
    public CommonBottomTipDialog commonBottomTipDialog;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("app_permission"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        tvPermissionUse.setText(StringDao.getString("app_permission_use"));
        tvPermissionUseDesc.setText(StringDao.getString("app_permission_use_desc"));
        tvPermissionSystem.setText(StringDao.getString("app_permission_system"));
        tvPermissionSystemDesc.setText(StringDao.getString("app_permission_system_desc"));
        viewStorage.setTitle(StringDao.getString("app_permission_storage"));
        viewLocation.setTitle(StringDao.getString("app_permission_location"));
        viewCamera.setTitle(StringDao.getString("app_permission_camera"));
        viewCallLog.setTitle(StringDao.getString("app_permission_call_log"));
        viewContact.setTitle(StringDao.getString("app_permission_contact"));
        viewCallState.setTitle(StringDao.getString("app_permission_call_state"));
        viewSms.setTitle(StringDao.getString("app_permission_sms"));
        viewControlVolume.setTitle(StringDao.getString("control_volume"));
        viewAuto.setTitle(StringDao.getString("app_permission_auto"));
        viewMessage.setTitle(StringDao.getString("app_permission_message"));
        viewLocationSwitch.setTitle(StringDao.getString("app_permission_location_switch"));
        viewBackgroundAlive.setTitle(StringDao.getString("app_permission_background_alive"));
    }

    @Override
    protected void onResume() {
        // State is refreshed here rather than in initViews because the user may change these
        // settings on system pages and then return to this screen.
        super.onResume();
        getPermissionState(storagePermissions, viewStorage);
        getPermissionState(locationPermissions, viewLocation);
        getPermissionState(cameraPermissions, viewCamera);
        getPermissionState(callLogPermissions, viewCallLog);
        getPermissionState(contactsPermissions, viewContact);
        getPermissionState(callStatePermissions, viewCallState);
        getPermissionState(smsPermissions, viewSms);
        getMessageState();
        getLocationSwitchState();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {

            }
        });
        // Each group gets its own request code, 1001 to 1007. onRequestPermissionsResult does not
        // branch on the code; it checks the permissions array that comes back instead.
        viewStorage.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reqPermission(storagePermissions, 1001);
            }
        });
        viewLocation.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reqPermission(locationPermissions, 1002);
            }
        });
        viewCamera.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reqPermission(cameraPermissions, 1003);
            }
        });
        viewCallLog.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reqPermission(callLogPermissions, 1004);
            }
        });
        viewContact.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reqPermission(contactsPermissions, 1005);
            }
        });
        viewCallState.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reqPermission(callStatePermissions, 1006);
            }
        });
        viewSms.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reqPermission(smsPermissions, 1007);
            }
        });
        // The volume row never requests a permission itself and its switch image is never
        // refreshed. A tap always opens the settings dialog.
        viewControlVolume.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReqPermissionDialog();
            }
        });
        viewMessage.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The notification row and the location-switch row only open system pages; their
                // switches update on the next onResume.
                NotificationsUtils.requestNotifyListeners(activity);
            }
        });
        viewLocationSwitch.getIvArrow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.goToOpenGps(activity);
            }
        });
        // The auto-start and background rows listen on the whole view, not on the arrow, and show
        // no switch state.
        viewAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoStartBiz.aotoStart(activity);
            }
        });
        viewBackgroundAlive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoStartBiz.gotoPowerSaving(activity);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_permission_setting;
    }

    /**
     * Draws the switch image for one group: switch_on when the whole group is reported granted,
     * otherwise switch_off. Each call decodes the bitmap again.
     */
    private void getPermissionState(String[] strings, FunctionSettingView view) {
        //根据是否已授权显示开关状态
        if (PermissionsSupport.hasPermissions(context, strings))
            view.setIvArrow(BitmapFactory.decodeResource(getResources(), R.mipmap.switch_on));
        else
            view.setIvArrow(BitmapFactory.decodeResource(getResources(), R.mipmap.switch_off));
    }

    /**
     * Example with cameraPermissions: if granted, the settings dialog opens, since this screen
     * only asks for permissions and never revokes them. If it was refused before, the dialog opens
     * instead of asking again. Otherwise the system prompt is shown with code 1003.
     */
    private void reqPermission(String[] strings, int requestCode) {
        //已有权限则引导去设置页
        if (PermissionsSupport.hasPermissions(context, strings))
            showReqPermissionDialog();
            //无权限：已被拒绝则引导去设置页，否则申请授权
        else {
            if (PermissionUtils.hasRefusedPermissions(activity, strings)) {
                showReqPermissionDialog();
            } else {
                PermissionsSupport.getPermissions(activity, requestCode, strings);
            }
        }
    }

    private void getMessageState() {
        // Here the switch reflects notification-listener access, not a runtime permission.
        if (NotificationsUtils.isNotificationListenersEnabled(context))
            viewMessage.setIvArrow(BitmapFactory.decodeResource(getResources(), R.mipmap.switch_on));
        else
            viewMessage.setIvArrow(BitmapFactory.decodeResource(getResources(), R.mipmap.switch_off));
    }

    private void getLocationSwitchState() {
        // Here the switch reflects whether PermissionUtils reports GPS as turned on.
        if (PermissionUtils.getGpsStatus(context))
            viewLocationSwitch.setIvArrow(BitmapFactory.decodeResource(getResources(), R.mipmap.switch_on));
        else
            viewLocationSwitch.setIvArrow(BitmapFactory.decodeResource(getResources(), R.mipmap.switch_off));
    }

    public void showReqPermissionDialog() {
        // Dismissing the old dialog first keeps at most one dialog showing.
        if (commonBottomTipDialog != null)
            commonBottomTipDialog.dismiss();
        String title = StringDao.getString("app_permission");
        String content = StringDao.getString("app_permission_setting");
        String[] bts = new String[]{
                StringDao.getString("dialog_quxiao"),
                StringDao.getString("dialog_queding"),
        };
        commonBottomTipDialog = new CommonBottomTipDialog(context,title,content,bts);
        commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                PermissionUtils.jumpToPermissionsEditorActivity(activity);
            }

            @Override
            public void onFail() {
            }
        });
        commonBottomTipDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // It checks the permissions handed back rather than the request code, so one handler
        // serves all seven groups. Any group that still isn't granted leads to the settings
        // dialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //未获授权则引导去设置页
        if (!PermissionsSupport.hasPermissions(context, permissions))
            showReqPermissionDialog();
    }
}
