package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.DeviceQrModel;
import com.evdevan.xunoversea.mibrofit.widget.anim.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.Common.Is;

/**
 * The screens of adding a device; AddDeviceBizDialog does the work behind them. Opened with the
 * status "正在搜索" it searches and lists the bands found, and a tap on one connects it; opened with
 * "正在连接" and a scanned QR code it connects that MAC at once. Then it shows connecting, failed
 * (connection or binding) or success. status always names the current screen, so the subclass
 * knows whether a search is still running.
 */
public abstract class AddDeviceUIDialog extends Dialog {
    protected String status;
    protected DeviceQrModel deviceQrModel;
    protected BleDevice lastConnectDevice;

    protected TextView tvTitle;
    protected TextView tvStatus;
    protected View pbAdd;
    protected LinearLayout llDevices;
    protected TextView tvClose;
    /**
     * Searches again on the search screen and connects again after a failure. Its click is also
     * how the subclass restarts the search once Bluetooth is back on.
     */
    protected TextView tvRefresh;

    private List<BleDevice> searchedDevices = new ArrayList<>();
    private CommonTipDialog commonTipDialog;

    public AddDeviceUIDialog(Context context, Activity activity, String status, DeviceQrModel model) {
        super(context, R.style.BaseDialog);
        this.status = status;
        this.deviceQrModel = model;
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_add_device);
        tvTitle = findViewById(R.id.tv_add_title);
        tvStatus = findViewById(R.id.tv_add_status);
        pbAdd = findViewById(R.id.pb_add);
        llDevices = findViewById(R.id.ll_add_devices);
        tvClose = findViewById(R.id.tv_add_close);
        tvRefresh = findViewById(R.id.tv_add_refresh);

        tvTitle.setText(StringDao.getString("device_tianjiashebei"));
        tvClose.setText(StringDao.getString("dialog_quxiao"));
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status.equals("正在搜索")) {
                    startSearch();
                } else if (deviceQrModel != null) {
                    connectDeviceMac();
                } else {
                    connectDevice();
                }
            }
        });
    }

    /**
     * The flow starts once, when the dialog is first shown, after the subclass is constructed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (status.equals("正在连接") && deviceQrModel != null) {
            lastConnectDevice = new BleDevice(deviceQrModel.getName(), deviceQrModel.getMac());
            connectDeviceMac();
        } else {
            startSearch();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setLayout(dm.widthPixels * 4 / 5, window.getAttributes().height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void startSearch() {
        status = "正在搜索";
        searchedDevices.clear();
        llDevices.removeAllViews();
        llDevices.setVisibility(View.VISIBLE);
        pbAdd.setVisibility(View.VISIBLE);
        tvStatus.setText(StringDao.getString("tip58"));
        tvRefresh.setVisibility(View.GONE);
        searchDevice();
    }

    //搜索附近的设备
    protected abstract void searchDevice();

    //连接选中的设备
    protected abstract void connectDevice();

    //连接二维码里的mac
    protected abstract void connectDeviceMac();

    protected abstract void restartBluetooth();

    protected abstract void closeDialog();

    /**
     * The search found nothing: offers to restart Bluetooth, which searches again afterwards.
     */
    protected void showCommonTipDialog() {
        // A scan that ends while a band is being connected is not this dialog's search.
        if (!status.equals("正在搜索")) return;
        showSearchedView();
        if (commonTipDialog != null) commonTipDialog.dismiss();
        commonTipDialog = new CommonTipDialog(getContext(), StringDao.getString("tip89"), StringDao.getString("tip90"),
                new String[]{StringDao.getString("tip91"), StringDao.getString("tip92")});
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                restartBluetooth();
            }

            @Override
            public void onFail() {
            }
        });
        commonTipDialog.show();
    }

    /**
     * The search has ended; the list stays for the user to pick from. Connecting cancels the scan,
     * and the end of the scan that follows leaves the connecting screen as it is.
     */
    protected void showSearchedView() {
        if (!status.equals("正在搜索")) return;
        pbAdd.setVisibility(View.GONE);
        tvStatus.setText("");
        tvRefresh.setText(StringDao.getString("tip93"));
        tvRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a found band to the list once per MAC.
     */
    protected void addSearchedDevice(final BleDevice bleDevice) {
        if (bleDevice == null || Is.isEmpty(bleDevice.getMac())) return;
        for (BleDevice device : searchedDevices) {
            if (bleDevice.getMac().equals(device.getMac())) return;
        }
        searchedDevices.add(bleDevice);
        TextView item = new TextView(getContext());
        item.setText(getBleDeviceName(bleDevice) + "\n" + bleDevice.getMac());
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        item.setTextColor(0xFF333333);
        int padding = DensityUtil.dip2px(getContext(), 10);
        item.setPadding(0, padding, 0, padding);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastConnectDevice = bleDevice;
                connectDevice();
            }
        });
        llDevices.addView(item);
    }

    protected void showConnectingView() {
        status = "正在连接";
        llDevices.setVisibility(View.GONE);
        pbAdd.setVisibility(View.VISIBLE);
        tvStatus.setText(StringDao.getString("tip59") + "\n" + getBleDeviceName(lastConnectDevice));
        tvRefresh.setVisibility(View.GONE);
    }

    /**
     * Only a connection in progress can fail: the link the subclass drops after a failed bind, or
     * one lost after success, leaves that screen as it is.
     */
    protected void showConnectionFailUI() {
        if (!status.equals("正在连接")) return;
        showEndView("连接失败", StringDao.getString("tip27"), true);
    }

    protected void showBindFailUI() {
        showEndView("绑定失败", StringDao.getString("tip_1026_1"), true);
    }

    protected void showConnectionSuccessUI() {
        showEndView("连接成功", StringDao.getString("device_yilianjie"), false);
        tvClose.setText(StringDao.getString("dialog_queding"));
    }

    private void showEndView(String status, String text, boolean canRetry) {
        this.status = status;
        llDevices.setVisibility(View.GONE);
        pbAdd.setVisibility(View.GONE);
        tvStatus.setText(text);
        tvRefresh.setText(StringDao.getString("device_chongxinlianjie"));
        tvRefresh.setVisibility(canRetry ? View.VISIBLE : View.GONE);
    }

    /**
     * The advertised name, or the name in the QR code when the band is known only by its MAC.
     */
    protected String getBleDeviceName(BleDevice bleDevice) {
        if (bleDevice == null) return "";
        if (Is.isEmpty(bleDevice.getName()) && deviceQrModel != null && bleDevice.getMac().equals(deviceQrModel.getMac())) {
            return deviceQrModel.getName();
        }
        return bleDevice.getName();
    }

    public BleDevice getLastConnectDevice() {
        return lastConnectDevice;
    }

    @Override
    public void dismiss() {
        if (commonTipDialog != null && commonTipDialog.isShowing()) {
            commonTipDialog.dismiss();
        }
        super.dismiss();
    }
}
