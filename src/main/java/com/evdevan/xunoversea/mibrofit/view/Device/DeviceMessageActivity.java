/*
 * Shows the per-app notification switches for one paired device and keeps them in step with the
 * device's stored DeviceSettingModel and with the device. initData loads the setting for the mac
 * passed in, initViews draws the master switch and the bright switch from it, and loadData builds
 * the rows from installed apps, the app notice map, two fixed rows for calls and messages, and the
 * saved open states. Toggles go through onSwitchChange and saveSetting, which store the whole list
 * as noticeJson and send a command for the row to the device. Call and SMS rows need runtime
 * permissions: a row is held off and marked pending in the temp fields, then switched on in
 * onRequestPermissionsResult once the permissions are granted.
 */
package com.evdevan.xunoversea.mibrofit.view.Device;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.info.JzAppInfo;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppMessageModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.NotificationsUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.adapter.DeviceMessageAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonBottomTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.Thread.LeoRunnable;
import leo.work.support.Support.Thread.TaskSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter callback so that row toggles in the list reach onSwitchChange.
 */
public class DeviceMessageActivity extends BaseActivity implements DeviceMessageAdapter.OnDeviceMessageAdapterCallBack {
    @BindView(R.id.statusBar)
    View statusBar;
    /**
     * Read from the intent; it selects the stored setting and is passed back to MainActivity when
     * the connection drops.
     */
    String mac;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.mSwitchByMsg)
    ImageButton mSwitchByMsg;
    @BindView(R.id.mSwitchByMsgBright)
    ImageButton mSwitchByMsgBright;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_bright)
    View llBright;
    private DeviceMessageAdapter adapter;
    /**
     * The adapter is built over this same list instance, so updates clear and refill it instead of
     * replacing it.
     */
    private List<AppMessageModel> mList;
    public CommonBottomTipDialog commonBottomTipDialog;
    private DeviceModel deviceModel;
    private DeviceSettingModel deviceSettingModel;

    /**
     * Runs on the main thread; on a disconnect event it goes to MainActivity with the mac when
     * hasFront is set, and otherwise just closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        if (event.getType().equals("连接断开")) {
            if(hasFront){
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                JumpUtil.go(activity, MainActivity.class, bundle);
            }else{
                finish();
            }
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_devicemessage;
    }

    @Override
    protected void initData(Bundle mBundle) {
        mac = getIntent().getStringExtra("mac");
        deviceModel= (DeviceModel) getIntent().getSerializableExtra("deviceModel");
        deviceSettingModel = JzDeviceSettingDao.getDeviceSettingModel(mac);
        if (deviceSettingModel == null) {
            finish();
        }
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Must run before the RecyclerView setup below, which uses the bound mRecyclerView.
        ButterKnife.bind(this);

        mList = new ArrayList<>();
        adapter = new DeviceMessageAdapter(context, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle mBundle) {
        mTopBar.setTitle(StringDao.getString("devicemsg_xiaoxitongzhi"));
        tv1.setText(StringDao.getString("devicemsg_xiaoxitongzhi"));
        tv2.setText(StringDao.getString("devicemsg_yingyong"));
        tv3.setText(StringDao.getString("tip_21_0420_1"));

        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.bg));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        // Switch images reflect the stored flags; the click handlers later flip them and save.
        mSwitchByMsg.setBackgroundResource(deviceSettingModel.isNoticeControl() ? R.mipmap.switch_on : R.mipmap.switch_off);
        mSwitchByMsgBright.setBackgroundResource(deviceSettingModel.isNoticeBrightControl() ? R.mipmap.switch_on : R.mipmap.switch_off);
        // The bright row shows when feature 62 is supported or when the device name equals the one
        // fixed name below.
        llBright.setVisibility(JzDeviceDao.isSupport(62) ? View.VISIBLE : View.GONE);

        if(deviceModel!=null&&!Is.isEmpty(deviceModel.getName())&&deviceModel.getName().equals("Mibro Color")){
            llBright.setVisibility(View.VISIBLE);
        }

        // Set after the name override so the separator follows the final visibility of the bright
        // row.
        line.setVisibility(llBright.getVisibility());
    }

    @Override
    protected void loadData() {
        // Closed in update once the rows are installed.
        LoadingDialog.showLoading(context);
        new TaskSupport().execute(new LeoRunnable(new LeoRunnable.LeoTaskListener() {
            @Override
            public <T> T getObject() {
                PackageManager pm = getPackageManager();//获取包管理对象
                List<AppMessageModel> list = CommonUtil.getAppList(pm);//获取手机应用列表
                Map<String, Integer> appNoticeMap = JzAppInfo.getAppNoticeMap();
                // Removes through the iterator, since removing from the list while iterating over
                // it would throw ConcurrentModificationException.
                for (Iterator<AppMessageModel> iterator = list.iterator(); iterator.hasNext(); ) {
                    AppMessageModel appMessageModel = iterator.next();
                    if (appNoticeMap.containsKey(appMessageModel.getPackageName())) {
                        appMessageModel.setMessageId(appNoticeMap.get(appMessageModel.getPackageName()));
                    } else {
                        // Apps missing from the notice map get no message id and are dropped,
                        // unless feature 64 is supported.
                        if (!JzDeviceDao.isSupport(64))
                            iterator.remove();
                    }
                }
                // Both fixed rows are inserted at index 0, so the result is [Call (id 1), Messages
                // (id 3), apps...].
                list.add(0, new AppMessageModel(StringDao.getString("tip_0927_2"), "Messages", 3));
                list.add(0, new AppMessageModel(StringDao.getString("devicemsg_dianhua"), "Call", 1));

                // Parses the same JSON that saveSetting writes, namely the full row list with its
                // open flags.
                List<AppMessageModel> list2 = new Gson().fromJson(deviceSettingModel.getNoticeJson(), new TypeToken<ArrayList<AppMessageModel>>() {
                }.getType());

                // 恢复已保存的开关状态
                for (AppMessageModel background : list2) {
                    // Matches saved entries to current rows by package name and stops at the first
                    // match; a saved app that is no longer listed is skipped and is left out of
                    // the next save.
                    for (AppMessageModel plugin : list) {
                        if (plugin.getPackageName().equals(background.getPackageName())) {
                            plugin.setOpen(background.isOpen());
                            break;
                        }
                    }
                }
                // Unchecked generic cast; update casts the value back to the same list type.
                return (T) list;
            }

            @Override
            public <T> void update(T object) {
                List<AppMessageModel> list = (List<AppMessageModel>) object;
                // Clearing and refilling keeps the adapter's reference to mList valid.
                mList.clear();
                mList.addAll(list);
                adapter.notifyDataSetChanged();
                LoadingDialog.dismissLoading();
            }
        }));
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
        mSwitchByMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the inverse of the stored flag; nothing is changed until the
                // checks below pass.
                boolean noticeControl = !deviceSettingModel.isNoticeControl();
                //先检查是否打开通知权限
                if (noticeControl && !NotificationsUtils.isNotificationListenersEnabled(context)) {
                    // Nothing is saved and the switch is drawn off, so the user has to tap again
                    // after granting listener access through the dialog.
                    mSwitchByMsg.setBackgroundResource(R.mipmap.switch_off);
                    showReqNotifyPermissionDialog(StringDao.getString("dialog_req_notify_permission"), StringDao.getString("dialog_req_notify_permission_desc"), new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")});
                    return;
                }

                mSwitchByMsg.setBackgroundResource(noticeControl ? R.mipmap.switch_on : R.mipmap.switch_off);
                deviceSettingModel.setNoticeControl(noticeControl);
                JzDeviceSettingDao.save(deviceSettingModel);

                if(noticeControl){
                    //打开总开关就统一申请权限
                    checkCallAndSmsPermission();
                }

                // The rows pass isJudge 0, so they make no request of their own. A Call or SMS row
                // without permission is held off and marked pending, and the code 10000 result
                // reapplies it in onRequestPermissionsResult.
                for (int i = 0; i < mList.size(); i++) {
                    // Only rows with a message id, meaning the two fixed rows and the apps found
                    // in the notice map, follow the master switch.
                    if (mList.get(i).getMessageId() > 0) {
                        mList.get(i).setOpen(noticeControl);
                        onSwitchChange(i, noticeControl,0);
                    }
                }
                adapter.notifyDataSetChanged();
                // Feature 64 devices also get the master state under id 100.
                if (JzDeviceDao.isSupport(64))
                    JzDeviceOrderBiz.smartWarnNoContent(100, noticeControl ? 1 : 0);
            }
        });
        mSwitchByMsgBright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bright switch has no permission check; it saves the flag and then sends it
                // to the device as 1 or 0.
                boolean noticeBrightControl = !deviceSettingModel.isNoticeBrightControl();
                mSwitchByMsgBright.setBackgroundResource(noticeBrightControl ? R.mipmap.switch_on : R.mipmap.switch_off);
                deviceSettingModel.setNoticeBrightControl(noticeBrightControl);
                JzDeviceSettingDao.save(deviceSettingModel);
                JzDeviceOrderBiz.setMessageBright(deviceSettingModel.isNoticeBrightControl() ? 1 : 0);
            }
        });
    }

    @Override
    public void onSwitchChange(int position, boolean check, int isJudge) {
        // Only the fixed "Call" and "Messages" rows have permission checks; every other row falls
        // through to saveSetting.
        switch (mList.get(position).getPackageName()) {
            case "Call":
                String[] permissions;
                // ANSWER_PHONE_CALLS exists only from API 26 (O), so it is requested only on those
                // versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    permissions = new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.ANSWER_PHONE_CALLS,
                            Manifest.permission.CALL_PHONE
                    };
                } else {
                    permissions = new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.CALL_PHONE
                    };
                }

                // Checked only when turning on, so turning a row off is always saved.
                if (check && !PermissionsSupport.hasPermissions(context, permissions)) {
                    // Only isJudge 1 starts a request, with code 10001; the master switch passes 0
                    // and relies on its own combined request.
                    if(isJudge == 1) PermissionsSupport.getPermissions(activity, 10001, permissions);
                    mList.get(position).setOpen(false);
                    adapter.notifyItemChanged(position);
                    tempPosition = position;
                    tempChecked = true;
                    // Returning skips saveSetting, so the off state is not stored or sent while
                    // the permission is pending.
                    return;
                }

                break;
            case "Messages":
                String[] permissions2 = new String[]{
                        Manifest.permission.READ_SMS,
                        Manifest.permission.RECEIVE_SMS
                };
                if (check && !PermissionsSupport.hasPermissions(context, permissions2)) {
                    if(isJudge == 1) PermissionsSupport.getPermissions(activity, 10002, permissions2);
                    mList.get(position).setOpen(false);
                    adapter.notifyItemChanged(position);
                    tempSmsPosition = position;
                    tempSmsChecked = true;
                    return;
                }

                break;

        }
        saveSetting(position, check);
    }

    private void saveSetting(int position, boolean check) {
        // The whole list is serialized on each toggle, so stored states for all rows are
        // rewritten, not just the changed one.
        deviceSettingModel.setNoticeJson(new Gson().toJson(mList));
        JzDeviceSettingDao.save(deviceSettingModel);
        JzAppInfo.getAppNoticeMap();
        // Rows without a message id are stored but never sent; for example, turning on Call sends
        // smartWarnNoContent(1, 1).
        if (mList.get(position).getMessageId() > 0)
            JzDeviceOrderBiz.smartWarnNoContent(mList.get(position).getMessageId(), check ? 1 : 0);
    }

    /**
     * Index and flag of the Call row held off while waiting for permission; the SMS pair below
     * does the same for the Messages row.
     */
    int tempPosition;
    boolean tempChecked;

    int tempSmsPosition;
    boolean tempSmsChecked;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If any result is denied, a tip is shown and no pending row is reapplied. An empty
        // grantResults counts as denied.
        boolean isAllowPermissions = grantResults.length > 0;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isAllowPermissions = false;
                break;
            }
        }
        if (!isAllowPermissions) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        // Code 10000 comes from the master switch's combined request, so it reapplies whichever
        // of the call row and the SMS row is pending.
        if ((requestCode == 10000 || requestCode == 10001) && tempChecked) {
            mList.get(tempPosition).setOpen(tempChecked);
            // Posting defers the redraw to a later main-loop message; the runnable reads
            // tempPosition when it runs.
            new Handler().post(new Runnable() {
                public void run() {
                    adapter.notifyItemChanged(tempPosition);
                }
            });
            // Example: with the master switch on, Call at row 0 lacks permission, so tempPosition
            // is 0 and tempChecked is true; once code 10000 is granted, row 0 opens and
            // saveSetting sends id 1 with 1.
            saveSetting(tempPosition, tempChecked);
        }

        if ((requestCode == 10000 || requestCode == 10002) && tempSmsChecked) {
            mList.get(tempSmsPosition).setOpen(tempSmsChecked);
            new Handler().post(new Runnable() {
                public void run() {
                    adapter.notifyItemChanged(tempSmsPosition);
                }
            });
            saveSetting(tempSmsPosition, tempSmsChecked);
        }
    }

    private boolean getSMS() {
        Uri inboxUri = Uri.parse("content://sms/inbox");
        Cursor c = getContentResolver().query(inboxUri, new String[]{"_id", "address", "person", "body", "date", "type"}, "read = ?", new String[]{"0"}, "date desc"); // 查询未读信息，并按时间逆序排列
        while (c.moveToNext()) { // 返回的结果集为按照短信接收时间逆序排列的未读短信
        }
        if (!c.isClosed()) {
            c.close();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void showReqNotifyPermissionDialog(String tip, String desc, String[] btns) {
        // Dismisses any earlier dialog so that only one stays on screen.
        if(commonBottomTipDialog != null) { commonBottomTipDialog.dismiss(); }
        commonBottomTipDialog = new CommonBottomTipDialog(context, tip, desc, btns);
        commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // Confirming opens the notification-listener request; cancelling does nothing and
                // leaves the switch off.
                reqNotifyPermission();
            }

            @Override
            public void onFail() {
            }
        });
        commonBottomTipDialog.show();
    }

    private void reqNotifyPermission() {
        NotificationsUtils.requestNotifyListeners(activity);
    }

    /**
     * 申请电话和短信权限
     */
    private void checkCallAndSmsPermission()
    {
        // The union of the Call and Messages row permissions, so one request with code 10000
        // covers both rows.
        String[] permissions;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.ANSWER_PHONE_CALLS,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_SMS,
                    Manifest.permission.RECEIVE_SMS
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_SMS,
                    Manifest.permission.RECEIVE_SMS
            };
        }

        // When everything is already granted, no request is made; the per-row checks in the master
        // loop then pass, so no row is left pending.
        if (!PermissionsSupport.hasPermissions(context, permissions)) {
            PermissionsSupport.getPermissions(activity, 10000, permissions);
        }

    }
}
