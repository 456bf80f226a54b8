/*
 * Shows the user's bound watches in a two-column grid and drives connecting to them and adding new
 * ones over BLE. On load, a logged-out user sees only the locally stored list. A logged-in user
 * first has local devices uploaded through UpDeviceBiz, then the server list is fetched and stored
 * along with each device's message apps, and the grid is redrawn. The connect and add flows run
 * through permission, GPS and Bluetooth checks; each check can leave through a permission request
 * or activity result that later re-enters the same flow. EventBus events, handled on the main
 * thread between initData and onDestroyView, refresh rows, report serial numbers and dial
 * installs, and close the loading dialog for the pending connection.
 */
package com.evdevan.xunoversea.mibrofit.view.Device;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.evdevan.xunoversea.mibrofit.Biz.AutoConnectBleBiz;
import com.evdevan.xunoversea.mibrofit.Biz.UpDeviceBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.MessageAppDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleDeviceBatteryEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleDeviceSnEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleStatusEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.DownLoadEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshDeviceEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshViewEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.DeviceDialModel;
import com.evdevan.xunoversea.mibrofit.model.TimeOutEvent;
import com.evdevan.xunoversea.mibrofit.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.service.JzDeviceService;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.MineDeviceAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.AddDeviceBizDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonBottomTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.List;
import java.util.Objects;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply setViewStatus, resetDevice, removeDevice and untieDevice. The adapter calls
 * back into onClickDevice and onClickConnect.
 */
public abstract class BaseDeviceFragment extends BaseFragment implements MineDeviceAdapter.OnMineDeviceAdapterCallBack {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * The same list object is handed to the adapter, so setDevice edits it in place and then
     * notifies the adapter rather than replacing the list.
     */
    private List<DeviceModel> mList;
    private MineDeviceAdapter adapter;
    private CommonBottomTipDialog commonBottomTipDialog;

    /**
     * Device whose connection is being set up. It is kept so the flow can resume after a
     * permission prompt or the Bluetooth enable screen, and so the matching connect result can
     * close the loading dialog.
     */
    private DeviceModel tempDeviceModel;
    /**
     * Cleared by onBleConnectResultEvent when its MAC no longer fits the device that connected or
     * disconnected.
     */
    public DeviceDialModel deviceDialModel;

    @Override
    protected int setLayout() {
        return R.layout.fragment_device;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Registration here is undone in onDestroyView, so every @Subscribe method below receives
        // events only in between.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initViews(Bundle bundle) {
        // Initial rows come straight from local storage, before loadData may replace them with the
        // server list.
        mList = JzDeviceDao.getDeviceList();
        adapter = new MineDeviceAdapter(context, activity, mList, this);
        RecyclerSupport.setGridLayoutManager(context, mRecyclerView, 2);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        super.loadData();

        // The status view is refreshed first, whether or not the user is logged in.
        setViewStatus();

        if (!UserDao.hasLogin()) {
            setDevice(JzDeviceDao.getDeviceList());
            return;
        }

        //先上传本地设备
        upDevice();
    }

    private void upDevice() {
        // Fetching the server list waits for the upload's success callback, so local devices are
        // uploaded before the server list is read.
        new UpDeviceBiz().upDevice(new UpDeviceBiz.OnUpDeviceBizCallBack() {
            @Override
            public void onSuccess() {
                getUserDeviceList();
            }
        });
    }

    private void getUserDeviceList() {
        new BleNet().getUserDeviceList(new BleNet.OnGetUserDeviceListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // On failure the message is shown and the locally stored list is displayed
                // instead.
                Talk.showToast(msg);
                setDevice(JzDeviceDao.getDeviceList());
            }

            @Override
            public void onSuccess(List<DeviceModel> list) {
                // Server devices are saved first, then each device's message-app settings are
                // replaced. Calling removeAll before saveData keeps old entries for that MAC from
                // mixing with the new list.
                JzDeviceDao.addDevice(list);
                for (DeviceModel deviceModel : list) {
                    MessageAppDao.removeAll(deviceModel.getMac());
                    MessageAppDao.saveData(deviceModel.getMac(), deviceModel.getMessageAppList());
                }
                setDevice(JzDeviceDao.getDeviceList());
                // Posting RefreshViewEvent lets other subscribers redraw from the newly stored
                // data.
                EventBus.getDefault().post(new RefreshViewEvent());
            }
        });
    }

    @Override
    public void onClickDevice(DeviceModel deviceModel) {
        // Any tap by a logged-out user opens the login screen instead.
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }
        // Type 1 is a real device row and needs no action here. Type 2 is the add-device
        // placeholder that setDevice appends.
        switch (deviceModel.getAdapterType()) {
            case 1:
                break;
            case 2:
                //添加设备
                addDevice();
                break;
        }
    }

    @Override
    public void onClickConnect(DeviceModel deviceModel) {
        // Tapping a device that is already connected does nothing.
        if (JzDeviceService.isConnected(deviceModel.getMac())) return;

        // Stored before any early return, so the permission and Bluetooth-enable callbacks can
        // call this method again with the same device.
        tempDeviceModel = deviceModel;

        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // From Android 12 (API S), scanning and connecting also need the Bluetooth runtime
        // permissions, so the request grows from two entries to four.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        if (!PermissionsSupport.hasPermissions(context, permissions)) {
            // Request code 10002 makes onRequestPermissionsResult resume this connect once every
            // permission is granted.
            PermissionsSupport.getPermissions(this, 10002, permissions);
            return;
        }

        if (!PermissionUtils.checkGpsStatus(activity)) return;

        if (!BleManager.getInstance().isSupportBle()) {
            Talk.showToast(StringDao.getString("tip14"));
            return;
        }
        if (!BleManager.getInstance().isBlueEnable()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 10010 brings the user back here through onActivityResult once the
            // Bluetooth prompt closes.
            startActivityForResult(enableBtIntent, 10010);
            return;
        }

        // The loading dialog stays up until onBleConnectResultEvent sees a non-disconnect result
        // for this device.
        LoadingDialog.showLoading(context, StringDao.getString("tip24"), true);

        String mac = deviceModel.getMac();
        if (BleManager.getInstance().isConnecting(mac)) return;

        // The saved MAC records the device the user most recently asked to connect.
        PreferencesUtils.putString("last_connection_device_mac", deviceModel.getMac());

        // If AutoConnectBleBiz has already found this MAC in a scan, one BleEvent command is
        // posted; otherwise a different command is posted for a device not yet seen.
        if (AutoConnectBleBiz.getInstance().hasSearchedDevice(deviceModel.getMac())) {
            EventBus.getDefault().post(new BleEvent("Mac连接", deviceModel.getMac()));
        } else {
            EventBus.getDefault().post(new BleEvent("Mac搜连", deviceModel.getMac()));
        }
    }

    /**
     * Rebuilds the grid from the given list plus at most one placeholder. A null or empty list
     * gives just the placeholder. One device gives that device plus the placeholder, so 2 cells.
     * Two or more devices give no placeholder.
     */
    private void setDevice(List<DeviceModel> list) {
        mList.clear();
        if (list != null) mList.addAll(list);

        if (mList.isEmpty() || mList.size() <= 1) {
            mList.add(new DeviceModel(2));
        }
        adapter.notifyDataSetChanged();
    }

    public abstract void setViewStatus();

    public abstract void resetDevice();

    public abstract void removeDevice(DeviceModel deviceModel);

    public abstract void untieDevice(DeviceModel deviceModel);

    /**
     * Checks permissions, GPS and Bluetooth in turn. A failed check either shows a prompt whose
     * result re-enters this method (codes 10003, 10006, 10012) or shows a toast and stops.
     */
    public void addDevice() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        if (!PermissionsSupport.hasPermissions(context, permissions)) {
            PermissionsSupport.getPermissions(this, 10003, permissions);
            return;
        }

        // Type 3 makes the dialog's confirm button open location settings with request code 10006.
        if (!CommonUtil.isOpenGPS(context)) {
            showCommonBottomTipDialog(StringDao.getString("tip32"), StringDao.getString("tip_0925_1"),
                    new String[]{StringDao.getString("tip40"), StringDao.getString("tip33")}, 3);
            return;
        }

        if (!CommonUtil.isOpenGPS(context)) {
            showCommonBottomTipDialog(StringDao.getString("tip32"), StringDao.getString("tip_0925_1"),
                    new String[]{StringDao.getString("tip40"), StringDao.getString("tip33")}, 3);
            return;
        }

        if (!BleManager.getInstance().isSupportBle()) {
            Talk.showToast(StringDao.getString("tip14"));
            return;
        }
        if (!BleManager.getInstance().isBlueEnable()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 10012);
            return;
        }

        //断开连接
        EventBus.getDefault().post(new BleEvent("断开连接设备"));
        // Any current connection has just been dropped through a BleEvent. The loading dialog
        // covers the wait before the add dialog opens.
        LoadingDialog.showLoading(context, StringDao.getString("tip46"));

        // After the 2000 delay given to ThreadSupport, loading is closed and the add-device dialog
        // is opened.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismissLoading();
                AddDeviceBizDialog.openCommon(context, activity);
            }
        }, 2000);
    }

    public void showCommonBottomTipDialog(String titleName, String tipName, String[] buttonNames, int type) {
        showCommonBottomTipDialog(titleName, tipName, buttonNames, type, null);
    }

    /**
     * The type picks the confirm action: 1 resets, 2 unbinds the DeviceModel passed as object, and
     * 3 opens location settings. Any other value does nothing on confirm.
     */
    public void showCommonBottomTipDialog(String titleName, String tipName, String[] buttonNames, final int type, final Object object) {
        // Dismissing the old dialog first keeps at most one bottom tip dialog on screen and in
        // this field.
        if (commonBottomTipDialog != null) commonBottomTipDialog.dismiss();
        commonBottomTipDialog = new CommonBottomTipDialog(context, titleName, tipName, buttonNames);
        commonBottomTipDialog.setCallBack(new CommonBottomTipDialog.OnCommonBottomTipDialogCallBack() {
            @Override
            public void onSuccess() {

                switch (type) {
                    case 1:
                        resetDevice();
                        break;
                    case 2:
                        DeviceModel deviceModel = (DeviceModel) object;
                        // For type 2 the object must be a DeviceModel or null. Null skips the
                        // unbind.
                        if (deviceModel == null) return;
                        //解绑
                        untieDevice(deviceModel);
                        break;
                    case 3:
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 10006);
                        break;
                }
            }

            @Override
            public void onFail() {

            }
        });
        commonBottomTipDialog.show();
    }

    /**
     * Returns null when nothing is connected; otherwise returns the stored record for the
     * connected MAC.
     */
    public DeviceModel getDeviceModel() {
        BleDevice bleDevice = JzDeviceService.getConnectedDevice();
        if (bleDevice == null) return null;
        return JzDeviceDao.getDevice(bleDevice.getMac());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeOutEvent(TimeOutEvent event) {
        setViewStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDeviceEvent(RefreshDeviceEvent event) {
        // Type 1 also reloads the rows from storage. Every type refreshes the status view.
        if (event.getType() == 1) {
            setDevice(JzDeviceDao.getDeviceList());
        }
        setViewStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Every connect result redraws all rows and the status view before the type-specific
        // handling.
        adapter.notifyDataSetChanged();
        setViewStatus();
        switch (event.getType()) {
            case "连接成功":
                // A connection to a different MAC drops the held dial model. An empty MAC on
                // either side leaves it in place.
                if (deviceDialModel != null && !Is.isEmpty(deviceDialModel.getMac()) && !Is.isEmpty(event.getMac()) &&
                        !deviceDialModel.getMac().equals(event.getMac())) {
                    deviceDialModel = null;
                }
                break;
            case "连接断开":
                // On disconnect, the dial model is dropped if its MAC is the one that
                // disconnected. Failing that, it is dropped if its device is no longer connected.
                if (deviceDialModel != null) {
                    if (!Is.isEmpty(deviceDialModel.getMac()) && !Is.isEmpty(event.getMac()) &&
                            deviceDialModel.getMac().equals(event.getMac())) {
                        deviceDialModel = null;
                    } else if (!Is.isEmpty(deviceDialModel.getMac()) && !JzDeviceService.isConnected(deviceDialModel.getMac())) {
                        deviceDialModel = null;
                    }
                }
                break;
        }

        // The rest of the method applies only while a connect started by onClickConnect is
        // pending.
        if (tempDeviceModel == null || Is.isEmpty(tempDeviceModel.getMac())) return;

        // Disconnect results keep the loading dialog open.
        if (event.getType().equals("连接断开")) return;

        // An event with no MAC counts as a match, and one naming another device is ignored.
        // Example: with AA pending, an event for BB returns here, while an event for AA or one
        // without a MAC closes loading.
        if (!Is.isEmpty(event.getMac()) && !tempDeviceModel.getMac().equals(event.getMac())) return;

        LoadingDialog.dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleDeviceBatteryEvent(BleDeviceBatteryEvent event) {
        for (int i = 0, length = mList.size(); i < length; i++) {
            // Placeholder rows (any type other than 1) are skipped, and only the first row with
            // the event's MAC is redrawn.
            if (mList.get(i).getAdapterType() != 1) continue;

            if (mList.get(i).getMac().equals(event.getMac())) {
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleDeviceSnEvent(BleDeviceSnEvent event) {
        // Serial numbers are reported only while a user is stored, since the uid is part of the
        // report.
        if (UserDao.getUser() == null) return;
        for (int i = 0, length = mList.size(); i < length; i++) {
            if (mList.get(i).getAdapterType() != 1) continue;

            // Only devices shown in the list have their serial reported, once per event, together
            // with the user's uid and country code.
            if (mList.get(i).getMac().equals(event.getMac())) {
                //上传Sn
                new BleNet().reportDeviceSn(String.valueOf(Objects.requireNonNull(UserDao.getUser()).getUid()),
                        CommonUtil.getCountryZipCode2(activity), event.getMac(), event.getSn());
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(DeviceInfoModel deviceInfoModel) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleStatusEvent(BleStatusEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadEvent(DownLoadEvent event) {
        switch (event.getType()) {
            case "下载成功":
                DialModel dialModel = event.getDialModel();
                // Source 1 marks a dial installed after a download; onOTAEvent uses 2 for a dial
                // installed over OTA.
                if (dialModel == null) return;
                //上报表盘安装
                installDial(1, dialModel.getId(), dialModel.getEquipmentId(), dialModel.getPrice(), dialModel.getSourceType());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent event) {
        switch (event.getType()) {
            case "OTA成功":
                Object object = event.getObject();
                if (object == null) return;
                // OTA events with any other payload type are ignored here.
                if (object instanceof DialModel) {
                    DialModel dialModel = (DialModel) object;
                    installDial(2, dialModel.getId(), dialModel.getEquipmentId(), dialModel.getPrice(), dialModel.getSourceType());
                }
                break;
        }
    }

    /**
     * Reports the install against the currently connected device. Nothing is sent when no
     * connected device is found in storage or its MAC is empty. The result is only logged.
     */
    public void installDial(int source, int id, int equipmentId, float price, int sourceType) {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null) return;
        if (Is.isEmpty(deviceModel.getMac())) return;

        new BleNet().installDial(source, id, equipmentId, deviceModel.getMac(), price, sourceType, new BleNet.OnInstallDialCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LogUtil.e("devtag", "安装失败" + code + msg);
            }

            @Override
            public void onSuccess() {
                LogUtil.e("devtag", "安装成功");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted or cancelled request returns no results and is not retried.
        if (grantResults.length == 0) {
            return;
        }
        //申请权限 结果回调
        boolean flag = true;
        // A single denied permission counts as a refusal of the whole request.
        for (int item : grantResults) {
            if (item != PackageManager.PERMISSION_GRANTED) {
                flag = false;
                break;
            }
        }

        // On refusal the permission tip is shown and the interrupted flow is not resumed.
        if (!flag) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        // Each code resumes the flow that asked: 10002 resumes the pending connect, and 10003
        // resumes adding a device.
        switch (requestCode) {
            case 10002:
                if (tempDeviceModel == null) return;
                onClickConnect(tempDeviceModel);
                break;
            case 10003:
                addDevice();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 10006:
                // Returning from location settings retries addDevice after the 1000 delay, but
                // only if GPS is now on; otherwise nothing happens.
                if (CommonUtil.isOpenGPS(context)) {
                    LoadingDialog.showLoading(context);
                    new ThreadSupport().handel(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.dismissLoading();
                            addDevice();
                        }
                    }, 1000);
                }
                break;
            case 10010:
                // If Bluetooth was turned on, the pending connect resumes with tempDeviceModel,
                // which onClickConnect set before asking. Declining shows the permission tip.
                if (resultCode == Activity.RESULT_OK) {
                    onClickConnect(tempDeviceModel);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    CommonTipDialog.showPermissionsTip(context, null);
                }
                break;
            case 10012:
                // Same handling as 10010, but the add-device flow is resumed.
                if (resultCode == Activity.RESULT_OK) {
                    addDevice();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    CommonTipDialog.showPermissionsTip(context, null);
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            //不在最前端界面显示
        } else {
            // Rows are redrawn each time the fragment is shown again.
            adapter.notifyDataSetChanged();
            //重新显示到最前端中
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with initData, so events posted after this no longer reach the
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
