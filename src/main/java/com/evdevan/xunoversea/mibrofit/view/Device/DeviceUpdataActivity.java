package com.evdevan.xunoversea.mibrofit.view.Device;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.DeviceUpdataModel;
import com.evdevan.xunoversea.mibrofit.model.Event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.service.JzDeviceService;
import com.evdevan.xunoversea.mibrofit.util.nordicsemi.OTAUtil;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Thread.LeoRunnable;
import leo.work.support.Support.Thread.TaskSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Firmware update of the band identified by mac. The update package comes from the caller (the
 * update dialog) or is asked for here; it is downloaded as a zip and handed to the Nordic DFU
 * through OTAUtil, whose OTAEvents drive the progress. Back is blocked while the DFU runs.
 */
public class DeviceUpdataActivity extends BaseActivity {

    private View statusBar;
    private TopBar mTopBar;
    private TextView tvVersion;
    private TextView tvNewVersion;
    private ProgressBar mProgressBar;
    private Button btnUpdate;

    private String mac;
    private DeviceModel deviceModel;
    private DeviceInfoModel deviceInfoModel;
    private DeviceUpdataModel deviceUpdataModel;

    /**
     * Opens the screen with only the mac. The screen then asks the server for an update itself.
     */
    public static void open(Activity activity, String mac) {
        Bundle bundle = new Bundle();
        bundle.putString("mac", mac);
        JumpUtil.go(activity, DeviceUpdataActivity.class, bundle);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_deviceupdata;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        tvVersion = findViewById(R.id.tv_version);
        tvNewVersion = findViewById(R.id.tv_newVersion);
        mProgressBar = findViewById(R.id.mProgressBar);
        btnUpdate = findViewById(R.id.btn_update);

        mac = getIntent().getStringExtra("mac");
        deviceUpdataModel = (DeviceUpdataModel) getIntent().getSerializableExtra("deviceUpdataModel");
        deviceModel = JzDeviceDao.getDevice(mac);
        deviceInfoModel = JzDeviceInfoDao.getDeviceInfoModel(mac);
        if (deviceModel == null || deviceInfoModel == null) {
            Talk.showToast(StringDao.getString("tip18"));
            finish();
            return;
        }
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("about_banbengengxin"));
        btnUpdate.setText(StringDao.getString("tip52"));
        btnUpdate.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        if (deviceInfoModel != null) {
            tvVersion.setText(StringDao.getString("tip53") + deviceInfoModel.getBandVersionCode());
        }
    }

    @Override
    protected void loadData() {
        if (deviceInfoModel == null) {
            return;
        }
        // A DFU already running for a firmware (the screen was left and opened again) only shows
        // its progress.
        OTAUtil otaUtil = OTAUtil.getInstance();
        if (otaUtil.isInstalling() && otaUtil.getObject() instanceof DeviceUpdataModel) {
            deviceUpdataModel = (DeviceUpdataModel) otaUtil.getObject();
            showUpdata();
            showProgress(StringDao.getString("tip75"), otaUtil.getProgress());
            return;
        }
        if (deviceUpdataModel != null) {
            showUpdata();
            return;
        }
        LoadingDialog.showLoading(context);
        new BleNet().getDeviceUpdata(deviceInfoModel.getBandVersionCode(), deviceInfoModel.getOtaVersionCode(), new BleNet.OnGetDeviceUpdataCallBack() {
            @Override
            public void onSuccess(DeviceUpdataModel model) {
                LoadingDialog.dismissLoading();
                deviceUpdataModel = model;
                showUpdata();
            }

            @Override
            public void onFail(int errorCode, String errorStr) {
                // The server answers a failure when there is no newer firmware, so the band keeps
                // its version and only the message is shown.
                LoadingDialog.dismissLoading();
                tvNewVersion.setText(errorStr);
            }
        });
    }

    private void showUpdata() {
        tvNewVersion.setText(StringDao.getString("tip54") + deviceUpdataModel.getCode());
        btnUpdate.setVisibility(View.VISIBLE);
    }

    private void showProgress(String label, int progress) {
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(progress);
        btnUpdate.setEnabled(false);
        btnUpdate.setText(label + "..." + progress + "%");
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }

            @Override
            public void onClickMenu() {
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!JzDeviceService.isConnected(mac)) {
                    Talk.showToast(StringDao.getString("tip49"));
                    return;
                }
                download();
            }
        });
    }

    /**
     * Downloads the package on a background thread, then starts the DFU. The server's model
     * carries no mac, so the band's is set first: OTAUtil writes the new version back to it.
     */
    private void download() {
        btnUpdate.setEnabled(false);
        btnUpdate.setText(StringDao.getString("tip57"));
        final String url = deviceUpdataModel.getDownloadUrl();
        final File file = new File(getFilesDir(), "firmware_" + deviceUpdataModel.getCode() + ".zip");
        new TaskSupport().execute(new LeoRunnable(new LeoRunnable.LeoTaskListener() {
            @Override
            public <T> T getObject() {
                return (T) Boolean.valueOf(downloadFile(url, file));
            }

            @Override
            public <T> void update(T object) {
                if (isFinishing()) {
                    return;
                }
                if (!(Boolean) object) {
                    Talk.showToast(StringDao.getString("tip_1026_1"));
                    btnUpdate.setEnabled(true);
                    btnUpdate.setText(StringDao.getString("tip52"));
                    return;
                }
                deviceUpdataModel.setMac(mac);
                OTAUtil.getInstance().start(mac, deviceModel.getBluetoothName(), file.getAbsolutePath(), deviceUpdataModel);
            }
        }));
    }

    /**
     * Writes the body of a GET on url to file. False on any failure, with nothing left behind. Runs
     * on the calling thread; the dial detail screen downloads its dial files with it too.
     */
    public static boolean downloadFile(String url, File file) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent event) {
        // Dial installs report through the same events and are not this screen's.
        if (!(event.getObject() instanceof DeviceUpdataModel)) {
            return;
        }
        switch (event.getType()) {
            case "开始OTA":
                showProgress(StringDao.getString("tip75"), 0);
                break;
            case "正在OTA":
                showProgress(StringDao.getString("tip75"), event.getProgress());
                break;
            case "OTA成功":
                // OTAUtil has stored the new version; the update marker of this band goes.
                JzApp.removeUpData(mac);
                mProgressBar.setVisibility(View.GONE);
                btnUpdate.setVisibility(View.GONE);
                tvVersion.setText(StringDao.getString("tip53") + deviceUpdataModel.getCode());
                tvNewVersion.setText("");
                break;
            case "OTA失败":
                mProgressBar.setVisibility(View.GONE);
                btnUpdate.setEnabled(true);
                btnUpdate.setText(StringDao.getString("tip52"));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (OTAUtil.getInstance().isInstalling()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
