/*
 * Loads one market dial from the server by id and mac, shows it, and installs it on the watch.
 * loadData fills the views in onSuccess and picks up the progress of an install of this dial that
 * is still running. A tap on install checks the connection and any running install, then install()
 * downloads the file on a worker thread with DeviceUpdataActivity.downloadFile and, back on the
 * main thread, posts a DownLoadEvent and starts OTAUtil with the dial as its object. The OTAEvents
 * carrying this dial's id then drive showProgress and the button reset. dialModel stays null until
 * the server answers, and the back and event handlers check it before use.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.Market;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.DownLoadEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.service.JzDeviceService;
import com.evdevan.xunoversea.mibrofit.util.nordicsemi.OTAUtil;
import com.evdevan.xunoversea.mibrofit.view.Device.DeviceUpdataActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.io.File;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Thread.LeoRunnable;
import leo.work.support.Support.Thread.TaskSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A market dial's page with its picture, name and an install button. Installing downloads the
 * dial file and sends it to the watch through OTAUtil; the download and the finished install are
 * reported to the server by the device tab (DownLoadEvent and the OTAEvent carrying the dial).
 */
public class DialDetailActivity extends BaseActivity {

    private View statusBar;
    private TopBar mTopBar;
    private ImageView ivImage;
    private TextView tvName;
    private ProgressBar mProgressBar;
    private Button btnInstall;

    /**
     * Both come from the Intent; id is sent to the server, mac finds the stored device and its
     * connection.
     */
    private String id;
    private String mac;
    /**
     * Read once in initData and may be null; the install button then treats the watch as not
     * connected.
     */
    private DeviceModel deviceModel;
    /**
     * Null until the server answers; the install button only appears after that.
     */
    private DialModel dialModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_dialdetail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        ivImage = findViewById(R.id.iv_image);
        tvName = findViewById(R.id.tv_name);
        mProgressBar = findViewById(R.id.mProgressBar);
        btnInstall = findViewById(R.id.btn_install);

        id = getIntent().getStringExtra("id");
        mac = getIntent().getStringExtra("mac");
        deviceModel = JzDeviceDao.getDevice(mac);
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("device_biaopanshichang"));
        btnInstall.setText(StringDao.getString("tip56"));
        btnInstall.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // The loading dialog is dismissed in both callbacks.
        LoadingDialog.showLoading(context);
        new BleNet().getDialdescById(id, mac, new BleNet.OnGetDialdescByIdCallBack() {
            @Override
            public void onSuccess(DialModel model) {
                LoadingDialog.dismissLoading();
                dialModel = model;
                tvName.setText(dialModel.getName());
                Glide.with(context).load(dialModel.getImgUrl()).into(ivImage);
                // Shown only once the dial is known, so install() always has dialModel.
                btnInstall.setVisibility(View.VISIBLE);
                // An install of this dial still running shows its progress.
                if (OTAUtil.getInstance().isInstalling(dialModel.getId())) {
                    // Resumes at OTAUtil's last progress; later steps arrive through onOTAEvent.
                    showProgress(OTAUtil.getInstance().getProgress());
                }
            }

            @Override
            public void onFail(int errorCode, String errorStr) {
                LoadingDialog.dismissLoading();
                // On failure the install button stays hidden, so nothing can be installed from
                // this screen.
                Talk.showToast(errorStr);
            }
        });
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
        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing device record gets the same message as a disconnected watch.
                if (deviceModel == null || !JzDeviceService.isConnected(mac)) {
                    Talk.showToast(StringDao.getString("tip49"));
                    return;
                }
                // One install at a time: another dial or a firmware may still be going.
                if (OTAUtil.getInstance().isInstalling()) {
                    Talk.showToast(StringDao.getString("tip75"));
                    return;
                }
                install();
            }
        });
    }

    /**
     * Downloads the dial file on a background thread, reports the download, then starts the
     * transfer to the watch.
     */
    private void install() {
        // Disabled during the download so a second tap cannot start another download.
        btnInstall.setEnabled(false);
        btnInstall.setText(StringDao.getString("tip57"));
        final String url = dialModel.getDownloadUrl();
        // Named by the dial id in the app's files, so installing the same dial again writes over
        // the earlier download.
        final File file = new File(getFilesDir(), "dial_" + dialModel.getId() + ".zip");
        new TaskSupport().execute(new LeoRunnable(new LeoRunnable.LeoTaskListener() {
            @Override
            public <T> T getObject() {
                // Runs on the worker thread; the Boolean reaches update on the main thread.
                return (T) Boolean.valueOf(DeviceUpdataActivity.downloadFile(url, file));
            }

            @Override
            public <T> void update(T object) {
                // If the screen is closing, the download is kept but no transfer is started.
                if (isFinishing()) {
                    return;
                }
                if (!(Boolean) object) {
                    Talk.showToast(StringDao.getString("tip_1026_1"));
                    // After a failed download the button is restored so the user can try again.
                    btnInstall.setEnabled(true);
                    btnInstall.setText(StringDao.getString("tip56"));
                    return;
                }
                // Posted before the transfer starts, so the download is reported even if the
                // transfer later fails.
                EventBus.getDefault().post(new DownLoadEvent("下载成功", dialModel));
                // The dial is OTAUtil's object; that is how onOTAEvent and isInstalling recognise
                // this dial's install.
                OTAUtil.getInstance().start(mac, deviceModel.getBluetoothName(), file.getAbsolutePath(), dialModel);
            }
        }));
    }

    private void showProgress(int progress) {
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(progress);
        btnInstall.setEnabled(false);
        // For example, progress 42 shows the tip75 text followed directly by 42%.
        btnInstall.setText(StringDao.getString("tip75") + progress + "%");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent event) {
        // Only the events of this dial's install are shown here.
        if (dialModel == null || !(event.getObject() instanceof DialModel)
                || ((DialModel) event.getObject()).getId() != dialModel.getId()) {
            return;
        }
        switch (event.getType()) {
            case "开始OTA":
                showProgress(0);
                break;
            case "正在OTA":
                showProgress(event.getProgress());
                break;
            case "OTA成功":
            // Success and failure both restore the button, so the dial can be installed again.
            case "OTA失败":
                mProgressBar.setVisibility(View.GONE);
                btnInstall.setEnabled(true);
                btnInstall.setText(StringDao.getString("tip56"));
                break;
        }
    }

    /**
     * Back is blocked while this dial is being sent.
     */
    @Override
    public void onBackPressed() {
        // An install of another dial or a firmware update does not block leaving this screen.
        if (dialModel != null && OTAUtil.getInstance().isInstalling(dialModel.getId())) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
