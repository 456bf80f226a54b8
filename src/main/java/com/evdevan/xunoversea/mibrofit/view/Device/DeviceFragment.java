/*
 * Shows the device page for the bound wearable: a grid of menu shortcuts and a column of setting
 * rows. Each entry opens another screen or sends a command over Bluetooth. initViews fills the
 * labels and the fixed menu list, and setViewStatus enables or dims entries by whether a device is
 * connected and which feature codes the stored device supports. Permission and activity results
 * come back through request codes, so a granted permission or Bluetooth being switched on resumes
 * the action that asked for it. EventBus subscribers close loading dialogs after device write
 * results, chain the two reset commands and toggle the update red dot.
 */
package com.evdevan.xunoversea.mibrofit.view.Device;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.king.zxing.CaptureActivity;
import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.DeviceQrModel;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshDeviceEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.UpDeviceEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.HealthReminderActivity;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.HealthReminderMainActivity;
import com.evdevan.xunoversea.mibrofit.model.SQL.DeviceMenuModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.service.JzDeviceService;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.view.Device.Clock.ClockActivity;
import com.evdevan.xunoversea.mibrofit.view.Device.Market.CustomizeDialActivity;
import com.evdevan.xunoversea.mibrofit.view.Device.dial.DialMainActivity;
import com.evdevan.xunoversea.mibrofit.view.DeviceOtherSettingActivity;
import com.evdevan.xunoversea.mibrofit.view.adapter.DeviceMenuAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.CameraActivity;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.app.contact.ContactListActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.AddDeviceBizDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonBottomTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Util.JumpFromFragmentUtil;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.Thread.ThreadSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.NGridView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备
 */
public class DeviceFragment extends BaseDeviceFragment implements DeviceMenuAdapter.OnDeviceMenuAdapterCallBack {
    /**
     * Spacer view that initViews resizes to the status bar height, so the page content starts
     * below the system bar.
     */
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.view_ota_update)
    FunctionSettingView viewOtaUpdate;
    @BindView(R.id.view_othersettings)
    FunctionSettingView viewOthersettings;
    @BindView(R.id.view_reset)
    FunctionSettingView viewReset;
    @BindView(R.id.view_delDevice)
    FunctionSettingView viewdelDevice;
    @BindView(R.id.view_eph)
    FunctionSettingView viewEph;
    @BindView(R.id.mGridView)
    NGridView mGridView;
    @BindView(R.id.ll_market)
    View llMarket;
    @BindView(R.id.tv_watch_dial)
    TextView tvWatchDial;
    @BindView(R.id.tv_watch_dial_desc)
    TextView tvWatchDialDesc;
    @BindView(R.id.view_protection)
    FunctionSettingView viewProtection;
    @BindView(R.id.tv1)
    TextView tv1;

    /**
     * Fixed grid entries built once in initViews. setViewStatus changes each entry's enabled flag
     * in place and then notifies the adapter, so the adapter must hold this same list instance.
     */
    private List<DeviceMenuModel> menuList;
    private DeviceMenuAdapter menuAdapter;
    /**
     * Only one scan-permission explanation dialog is kept; showScanPermissionDialog dismisses the
     * previous one before it builds a new one.
     */
    private CommonBottomTipDialog scanDialog;
    /**
     * Reuses the fragment already registered under the tag so a restored manager does not get a
     * second copy. With a null manager or an empty tag no lookup happens and a fresh instance is
     * returned.
     */
    public static DeviceFragment newInstance(FragmentManager fm, String tag) {
        DeviceFragment fragment=null;
        if (fm != null && !Is.isEmpty(tag)) {
            fragment = (DeviceFragment) fm.findFragmentByTag(tag);
        }
        return fragment == null ? new DeviceFragment() : fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Sets the spacer to full width and to the measured status bar height.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        tv1.setText(StringDao.getString("tip_21_0330_1"));
        tvWatchDial.setText(StringDao.getString("dial_mine"));
        tvWatchDialDesc.setText(StringDao.getString("dial_mine_desc"));
        viewProtection.setTitle(StringDao.getString("tip_21_0428_1"));
        viewProtection.setAlpha(1);
        viewOthersettings.setTitle(StringDao.getString("tip_21_0401_3"));
        viewOtaUpdate.setTitle(StringDao.getString("tip_21_0330_3"));
        viewReset.setTitle(StringDao.getString("device_huifuchuchangshezhi"));
        viewdelDevice.setTitle(StringDao.getString("tip_21_0330_5"));
        viewEph.setTitle("写入星历数据");

        // Shows the scan icon only when the stored device reports support for code 53. This is
        // evaluated once here; setViewStatus does not revisit it.
        ivScan.setVisibility(JzDeviceDao.isSupport(53) ? View.VISIBLE : View.GONE);

        // The order of the additions is the grid order. Every entry starts disabled until
        // setViewStatus runs, and codes 10001 and 10002 get special handling there.
        menuList = new ArrayList<>();
        menuList.add(new DeviceMenuModel(11, false));
        menuList.add(new DeviceMenuModel(6, false));
        menuList.add(new DeviceMenuModel(10001, false));
        menuList.add(new DeviceMenuModel(13, false));
        menuList.add(new DeviceMenuModel(14, false));
        menuList.add(new DeviceMenuModel(17, false));
        menuList.add(new DeviceMenuModel(10002, false));
        menuList.add(new DeviceMenuModel(15, false));
        menuList.add(new DeviceMenuModel(21, false));
        menuAdapter = new DeviceMenuAdapter(context, menuList,this);
        mGridView.setAdapter(menuAdapter);

        DeviceModel model = getDeviceModel();
        // The update red dot shows when JzApp has a pending update for this device's MAC. The same
        // check is repeated in onResume and onHiddenChanged to keep the dot current.
        viewOtaUpdate.setRedPointVisible(model != null && JzApp.hasUpData(model.getMac()));
    }

    @OnClick({R.id.iv_scan,R.id.iv_add, R.id.ll_market, R.id.view_protection, R.id.view_ota_update, R.id.view_reset,R.id.view_eph,R.id.view_delDevice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_ota_update:
                otaupdate();
                break;
            case R.id.view_eph:
                DeviceModel model1 = getDeviceModel();
                if (model1 == null) return;
                break;
            case R.id.view_reset:
                // Shows the same confirmation as reset(). The trailing 1 identifies this dialog to
                // the shared bottom-tip handling; device removal passes 2.
                DeviceModel model = getDeviceModel();
                if (model == null) return;
                String[] tipItems = new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")};
                showCommonBottomTipDialog(StringDao.getString("dialog_huifuchuchangshezhi"), StringDao.getString("dialog_tip4"), tipItems, 1);
                break;
            case R.id.view_delDevice:
                DeviceModel model4 = getDeviceModel();
                if (model4 == null) return;
                // Only asks for confirmation. The actual unbinding happens in untieDevice.
                removeDevice(model4);
                break;
            case R.id.iv_scan:

                // Kept in a field so the explanation dialog's confirm button requests exactly this
                // set. On Android 12 and later the Bluetooth scan and connect permissions are
                // added.
                scanPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Do stuff that requires android 12
                    scanPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_CONNECT
                            };
                }

                // If any permission is missing, an explanation dialog appears first. Its confirm
                // requests the set with code 10004, and a grant re-clicks this icon so every check
                // below runs again.
                if (!PermissionsSupport.hasPermissions(context, scanPermissions)) {
                    showScanPermissionDialog();
                    return;
                }

                // Stops silently when the location check fails; the scan is not resumed
                // automatically afterwards.
                if(!PermissionUtils.checkGpsStatus(activity)){
                    return;
                }

                if (!BleManager.getInstance().isSupportBle()) {
                    Talk.showToast(StringDao.getString("tip14"));
                    return;
                }
                // With Bluetooth off, the system enable prompt is launched with code 10011.
                // onActivityResult re-clicks the icon on RESULT_OK, so the whole chain re-runs
                // from the permission check.
                if (!BleManager.getInstance().isBlueEnable()) {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 10011);
                    return;
                }
                // Opens the QR scanner with code 10005; onActivityResult parses what it returns.
                JumpFromFragmentUtil.go(this, CaptureActivity.class, 10005);
                break;
            case R.id.iv_add:
                // Adding a device requires a login; a logged-out user is sent to the login screen
                // instead.
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                } else {
                    addDevice();
                }
                break;
            case R.id.ll_market:
                // The dial market needs both the current device and its stored info record. If
                // either is missing, the click does nothing.
                DeviceModel model2 = getDeviceModel();
                if (model2 == null) return;
                DeviceInfoModel infoModel = JzDeviceInfoDao.getDeviceInfoModel(model2.getMac());
                if (infoModel == null) return;
                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceModel", model2);
                bundle.putSerializable("deviceInfoModel", infoModel);
                bundle.putString("mac", model2.getMac());
                JumpUtil.go(activity, DialMainActivity.class, bundle);
                break;
            case R.id.view_protection:
                protection();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted or cancelled request returns no results and is not retried.
        if (grantResults.length == 0) {
            return;
        }

        // The request counts as granted only when every single result is granted.
        boolean granted = true;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }

        // One denial shows the generic permission tip and stops; the action is not retried.
        if (!granted) {
            CommonTipDialog.showPermissionsTip(context,  null);
            return;
        }
        // Routes back by request code to the action that asked. Code 10004 simulates a click on
        // the scan icon, so the scan checks start over.
        switch (requestCode) {
            case 10000:
                otaupdate();
                break;

            case 10001:
                takePicture();
                break;
            case 10016:
                openNotification();
                break;
            case 10004:
                ivScan.callOnClick();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of the Bluetooth enable request
        if(requestCode==10011){
            // RESULT_OK re-runs the scan chain, a cancel shows the permission tip, and any other
            // code does nothing. The return keeps this request out of the switch below.
            if(resultCode == Activity.RESULT_OK){
                ivScan.callOnClick();
            }else if(resultCode == Activity.RESULT_CANCELED){
                CommonTipDialog.showPermissionsTip(context,  null);
            }
            return;
        }


        // Only successful results are handled; a cancelled QR scan is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10005:
                    if (data == null) return;
                    // The scanner's text is read as JSON into DeviceQrModel and must carry a
                    // non-empty mac and name. A missing extra gives null, which Gson maps to a
                    // null model and so to the tip73 toast. Text that is not JSON makes Gson
                    // throw; the catch only prints the stack trace.
                    String result = data.getStringExtra("SCAN_RESULT");
                    try {
                        DeviceQrModel model = new Gson().fromJson(result, DeviceQrModel.class);
                        if (model == null || Is.isEmpty(model.getMac()) || Is.isEmpty(model.getName())) {
                            Talk.showToast(StringDao.getString("tip73"));
                        } else {
                            // Login is checked again here because the scan icon itself starts the
                            // scanner without a login check.
                            if (!UserDao.hasLogin()) {
                                JumpUtil.go(activity, LoginActivity.class);
                            } else {
                                AddDeviceBizDialog.openQr(context, activity, model);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void setViewStatus() {
        // The service's connected device is the single source of state; null means disconnected
        // and every entry below is dimmed.
        BleDevice bleDevice = JzDeviceService.getConnectedDevice();
        llMarket.setAlpha(bleDevice != null ? 1f : 0.5f);
        for (DeviceMenuModel model : menuList) {
            // Codes 10001 and 10002 depend only on the connection. Every other code also needs
            // JzDeviceDao.isSupport(type). For example, type 13 with a connected device that lacks
            // code 13 stays disabled.
            if (model.getType() == 10001
                    || model.getType() == 10002) {
                model.setEnabled(bleDevice != null);
            } else {
                model.setEnabled(bleDevice != null && JzDeviceDao.isSupport(model.getType()));
            }
        }
        menuAdapter.notifyDataSetChanged();
        // Factory reset also needs support code 15, unlike the other rows, which need only a
        // connection.
        viewReset.setAlpha(bleDevice != null && JzDeviceDao.isSupport(15) ? 1 : 0.5f);
        viewOthersettings.setAlpha(bleDevice != null ? 1f : 0.5f);
        viewOtaUpdate.setAlpha(bleDevice != null ? 1f : 0.5f);
        viewdelDevice.setAlpha(bleDevice != null ? 1f : 0.5f);
        viewEph.setAlpha(bleDevice != null ? 1f : 0.5f);
    }

    @Override
    public void openWeather() {
        // Each navigation method reads the current device and returns without feedback when there
        // is none.
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        bundle.putString("bluetoothName", deviceModel.getBluetoothName());
        JumpUtil.go(activity, WeatherActivity.class, bundle);
    }

    @Override
    public void openNotification() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceModel", deviceModel);
        bundle.putString("mac", deviceModel.getMac());
        JumpUtil.go(activity, DeviceMessageActivity.class, bundle);
    }

    @Override
    public void openAlarmClock() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        JumpUtil.go(activity, ClockActivity.class, bundle);
    }

    @Override
    public void customWatchFace() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        JumpUtil.go(activity, CustomizeDialActivity.class, bundle);
    }

    @Override
    public void takePicture() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null) return;
        // When any of the three permissions is missing, they are requested with code 10001. On a
        // grant, onRequestPermissionsResult calls takePicture again, and this time it passes the
        // check.
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(activity, 10001,
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        JumpUtil.go(activity, CameraActivity.class, bundle);
    }

    @Override
    public void findBand() {
        // The loading dialog shown here is closed by onBleWriteResultEvent, either when the result
        // arrives or after its 5-second delay.
        LoadingDialog.showLoading(context, StringDao.getString("tip_0928_1"));
        JzDeviceOrderBiz.findBand();
    }

    @Override
    public void othersettings() {
        DeviceModel deviceModel = getDeviceModel();
        // An empty MAC is treated the same as having no device.
        if (deviceModel == null || Is.isEmpty(deviceModel.getMac())) return;
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        bundle.putSerializable("deviceModel", deviceModel);
        JumpUtil.go(activity, DeviceOtherSettingActivity.class, bundle);
    }

    @Override
    public void healthreminder() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null || Is.isEmpty(deviceModel.getMac())) return;
        // Stored settings must exist even on the code-63 path, which does not pass them on. Code
        // 63 chooses which reminder screen opens.
        DeviceSettingModel settingModel = JzDeviceSettingDao.getDeviceSettingModel(deviceModel.getMac());
        if (settingModel == null) return;

        if (JzDeviceDao.isSupport(63)) {
            Bundle bundle = new Bundle();
            bundle.putString("mac", deviceModel.getMac());
            JumpUtil.go(activity, HealthReminderMainActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("deviceSettingModel", settingModel);
            bundle.putSerializable("deviceModel", deviceModel);
            JumpUtil.go(activity, HealthReminderActivity.class, bundle);
        }
    }

    @Override
    public void contact() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null || Is.isEmpty(deviceModel.getMac())) return;
        // Requires stored settings for the device, although only the MAC is passed to the contact
        // list.
        DeviceSettingModel settingModel = JzDeviceSettingDao.getDeviceSettingModel(deviceModel.getMac());
        if (settingModel == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        JumpUtil.go(activity, ContactListActivity.class, bundle);
    }

    @Override
    public void protection() {
        // A "zh" device language opens the Chinese page; any other language opens the English one.
        if (Get.getLanguage().getLanguage().equals("zh")) {
            WebActivity.openByUrl(activity, StringDao.getString("tip_21_0428_1"), "https://static.example/app/zh/index.html");
        } else {
            WebActivity.openByUrl(activity, StringDao.getString("tip_21_0428_1"), "https://static.example/app/en/index.html");
        }
    }

    @Override
    public void otaupdate() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null) return;
        // Missing storage permissions are requested with code 10000. A grant calls otaupdate again
        // through onRequestPermissionsResult.
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!PermissionsSupport.hasPermissions(context, permissions)) {
            PermissionsSupport.getPermissions(activity, 10000, permissions);
            return;
        }
        DeviceUpdataActivity.open(activity, deviceModel.getMac());
    }

    @Override
    public void reset() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null) return;
        String[] tipItems = new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")};
        showCommonBottomTipDialog(StringDao.getString("dialog_huifuchuchangshezhi"), StringDao.getString("dialog_tip4"), tipItems, 1);
    }

    @Override
    public void resetDevice() {
        // Needs a live connection. The clear-data result event then drives the rest of the reset
        // sequence in onBleWriteResultEvent.
        if (!JzDeviceService.isConnected()) {
            Talk.showToast(StringDao.getString("tip49"));
            return;
        }
        JzDeviceOrderBiz.setClearData();
    }

    @Override
    public void removeDevice(DeviceModel deviceModel) {
        // Dialog kind 2 carries the device model so that the confirm action knows which device to
        // unbind.
        String[] tipItems = new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")};
        showCommonBottomTipDialog(StringDao.getString("dialog_jiechupeidui"), StringDao.getString("dialog_tip5"), tipItems, 2, deviceModel);
    }

    @Override
    public void untieDevice(DeviceModel deviceModel) {
        // Temporary devices are removed locally only. Other devices are unbound on the server
        // first, and local data is removed only in onSuccess; a failure leaves everything local
        // intact and shows the server's message.
        if (deviceModel.isTemp()) {
            // The order matters: disconnect is posted first, then settings and the device row are
            // deleted, then the refresh event lets other screens reload without this device.
            EventBus.getDefault().post(new BleEvent("断开连接设备", deviceModel.getMac()));
            JzDeviceSettingDao.removeAllDevice(deviceModel.getMac());
            JzDeviceDao.removeDevice(deviceModel.getMac());
            EventBus.getDefault().post(new RefreshDeviceEvent(1));
            Talk.showToast(StringDao.getString("tip19"));
        } else {
            LoadingDialog.showLoading(context, StringDao.getString("device_zhengzaijiebangshebei"));
            new BleNet().untieDevice(deviceModel.getBluetoothName(), deviceModel.getMac(), deviceModel.getCode(), deviceModel.getVersion(), new BleNet.OnUntieDeviceCallBack() {
                @Override
                public void onFail(int status, String msg) {
                    LoadingDialog.dismissLoading();
                    Talk.showToast(msg);
                }

                @Override
                public void onSuccess() {
                    LoadingDialog.dismissLoading();
                    EventBus.getDefault().post(new BleEvent("断开连接设备", deviceModel.getMac()));
                    JzDeviceSettingDao.removeAllDevice(deviceModel.getMac());
                    JzDeviceDao.removeDevice(deviceModel.getMac());
                    EventBus.getDefault().post(new RefreshDeviceEvent(1));
                    Talk.showToast(StringDao.getString("tip19"));
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleWriteResultEvent(BleWriteResultEvent event) {
        // Each device write result is matched by its order name.
        switch (event.getDeviceOrder()) {
            case "查找手环":
                // Type 2 closes the loading dialog at once. Any other type closes it after 5000 ms
                // as a timeout.
                if (event.getType() == 2) {
                    LoadingDialog.dismissLoading();
                } else {
                    //超时关闭
                    new ThreadSupport().handel(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.dismissLoading();
                        }
                    }, 5000);
                }
                break;
            case "清除数据":
                // Type 2 shows the tip47 toast. Otherwise a loading dialog appears, and after 6000
                // ms the reset command is sent if the device is still connected, else the dialog
                // is closed. The chain is: resetDevice, the clear-data result, a 6-second wait,
                // the reset command, then its result case below closes the dialog.
                if (event.getType() == 2) {
                    Talk.showToast(StringDao.getString("tip47"));
                } else {
                    LoadingDialog.showLoading(context, StringDao.getString("tip48"));
                    new ThreadSupport().handel(new Runnable() {
                        @Override
                        public void run() {
                            if (!JzDeviceService.isConnected()) {
                                LoadingDialog.dismissLoading();
                                return;
                            } else {
                                JzDeviceOrderBiz.setResetBand();
                            }
                        }
                    }, 6000);
                }
                break;
            case "手环复位":
                // Final step of the reset chain: the reset command's result closes the loading
                // dialog from the clear-data step.
                LoadingDialog.dismissLoading();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpDeviceEvent(UpDeviceEvent event) {
        // Shows the red dot when the event's MAC matches the current device; unlike the other
        // refreshes, it does not consult JzApp.
        DeviceModel model = getDeviceModel();
        viewOtaUpdate.setRedPointVisible(model != null && model.getMac().equals(event.getMac()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks pending updates each time the page resumes.
        DeviceModel model = getDeviceModel();
        viewOtaUpdate.setRedPointVisible(model != null && JzApp.hasUpData(model.getMac()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding does not need a refresh. Showing again refreshes the dot, because a hide/show
        // switch does not call onResume.
        if (hidden) return;
        DeviceModel model = getDeviceModel();
        viewOtaUpdate.setRedPointVisible(model != null && JzApp.hasUpData(model.getMac()));
    }

    /**
     * Filled on each scan-icon click and read later by the explanation dialog's confirm callback;
     * it stays null until the first click.
     */
    private String[] scanPermissions;

    private void showScanPermissionDialog() {
        if (scanDialog != null) {
            scanDialog.dismiss();
        }
        // The two buttons are the tip40 and qinyou_queding labels; the confirm button triggers
        // onSuccess.
        scanDialog = new CommonBottomTipDialog(context,  StringDao.getString("permission_request_title"),  StringDao.getString("scan_permission_request_desc"), new String[]{StringDao.getString("tip40"), StringDao.getString("qinyou_queding")});
        scanDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {

            @Override
            public void onSuccess() {
                // Given the fragment itself with code 10004, the code that
                // onRequestPermissionsResult maps back to a scan-icon click.
                PermissionsSupport.getPermissions(DeviceFragment.this, 10004, scanPermissions);
            }

            // Declining leaves the permissions unrequested, and the scan does not start.
            @Override
            public void onFail() {

            }
        });
        scanDialog.show();
    }

}
