/*
 * Offers an app update: it shows the installed and offered version details, downloads the package
 * with the system DownloadManager and then starts installation. A status field moves from ready to
 * downloading to done, and the button click, the Timer task and the completion receiver all read
 * or change it. The Timer polls download progress off the main thread and hands it to a Handler
 * that updates the progress bar. The receiver switches to install once the download with the
 * stored id completes, and dismissing unregisters the receiver and stops the timer.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.UpAppModel;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Has;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * 软件更新的界面通知
 */

public class UpAppDialog extends Dialog {
    private static UpAppDialog instance;

    private UpAppModel upAppModel;
    private Activity activity;

    @BindView(R.id.tv_Detail)
    TextView tv_Detail;

    @BindView(R.id.tv_Cancel)
    TextView tv_Cancel;
    @BindView(R.id.tv_Success)
    TextView tv_Success;

    @BindView(R.id.mProgressbar)
    ProgressBar mProgressbar;

    private Timer timer;
    private long downloadId;
    private File file;
    private Handler handler;
    /**
     * Only READY and DOWNLOAD_OVER have a click action; while the status is DOWNLOAD_ING, a tap
     * does nothing.
     */
    private final int STATUS_READY = 0, STATUS_DOWNLOAD_ING = 1, STATUS_DOWNLOAD_OVER = 2;
    private int status = STATUS_READY;
    private String apkPath = "";
    private DownloadManager mDownloadManager;

    /**
     * Replaces any showing dialog so that only one update prompt is visible at a time.
     */
    public static synchronized void showUpAppDialog(Context context, Activity activity, UpAppModel upAppModel) {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
        instance = new UpAppDialog(context, activity, upAppModel);
        instance.show();
    }

    public UpAppDialog(Context context, Activity activity, UpAppModel upAppModel) {
        super(context);
        this.upAppModel = upAppModel;
        this.activity = activity;
        // When getForced() is not 0, the back key cannot close the dialog and the cancel button
        // ignores taps, so the user has to update.
        setCancelable((upAppModel.getForced() == 0));
        setContentView(R.layout.dialog_upapp);
        ButterKnife.bind(this);
        initData();
        initViews();
        initListener();
    }

    private void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        getContext().registerReceiver(broadcastReceiver, intentFilter);
        // The file name carries the offered version: version "2.1.0" gives Fitband2.1.0.apk in the
        // app's external downloads folder. A file already downloaded for the same version is
        // therefore found and reused.
        String path = String.format("%s/Fitband%s.apk",
                getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                upAppModel.getVersionName());
        file = new File(path);
        apkPath = file.getAbsolutePath();
        timer = new Timer();
        // The task fires at once and then every 500 ms, but it posts only while downloading. The
        // status changes only on a click, and by then the handler below is assigned.
        timer.schedule(task, 0, 500);
        // The Handler is created on the constructing thread's Looper, so progress messages sent
        // from the Timer thread are handled there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mProgressbar.setVisibility(View.VISIBLE);
                mProgressbar.setProgress(msg.arg1);
            }
        };
    }

    private void initViews() {
        tv_Detail.setText(StringDao.getString("tip53") + Get.getAppVersionName()
                + "\n" + StringDao.getString("tip54") + upAppModel.getVersionName()
                + "\n" + StringDao.getString("tip55") + upAppModel.getDate());
        // If the file already exists, the download is skipped and the dialog shows the install
        // state at 100 percent.
        if (Has.hasFile(apkPath)) {
            status = STATUS_DOWNLOAD_OVER;
            tv_Success.setText(StringDao.getString("tip56"));
            mProgressbar.setVisibility(View.VISIBLE);
            mProgressbar.setProgress(100);
        } else {
            status = STATUS_READY;
            tv_Success.setText(StringDao.getString("tip52"));
            mProgressbar.setVisibility(View.INVISIBLE);
            mProgressbar.setProgress(0);
        }
    }

    private void initListener() {
        tv_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (upAppModel.getForced() == 0) {
                    dismiss();
                }
            }
        });
        tv_Success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without storage permission, this requests it with code 10100 and returns. The
                // user must tap again after granting it.
                if (!PermissionsSupport.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionsSupport.getPermissions(activity, 10100, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return;
                }
                switch (status) {
                    case STATUS_READY://开始下载
                        downLoad_APK();
                        tv_Success.setText(StringDao.getString("tip57"));
                        status = STATUS_DOWNLOAD_ING;
                        break;
                    case STATUS_DOWNLOAD_OVER://下载完成 -> 安装
                        installAPK();
                        break;

                }
            }
        });
    }

    public void downLoad_APK() {
        mDownloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(upAppModel.getDownloadUrl()));
        // The download goes to the same path that initViews checks, which is how a finished file
        // is found when the dialog opens later.
        request.setDestinationUri(Uri.fromFile(file));
        downloadId = mDownloadManager.enqueue(request);
    }

    TimerTask task = new TimerTask() {
        public void run() {
            if (status == STATUS_DOWNLOAD_ING) {
                Message message = Message.obtain();
                message.arg1 = Get.getProgress(mDownloadManager, downloadId);
                handler.sendMessage(message);
            }
        }
    };

    //下载的广播
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long longExtra = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Completions of other downloads carry a different id and are ignored. -1 is used when
            // the id extra is absent.
            if (longExtra == downloadId) {
                mProgressbar.setProgress(100);
                status = STATUS_DOWNLOAD_OVER;
                tv_Success.setText(StringDao.getString("tip56"));
                installAPK();
            }
        }
    };

    /**
     * 安装apk包
     */
    private void installAPK() {
        // Any exception from setPermission or installNormal falls back to opening the download URL
        // through the activity.
        try {
            LeoSupport.setPermission(apkPath);
            LeoSupport.installNormal(getContext(), Get.getPackageName(), apkPath);
        } catch (Exception e) {
            LeoSupport.openURL(activity, upAppModel.getDownloadUrl());
        }
    }

    @Override
    public void dismiss() {
        // The receiver and the timer live as long as the dialog, so they are released here before
        // the window closes.
        getContext().unregisterReceiver(broadcastReceiver);
        timer.cancel();
        super.dismiss();
    }

}
