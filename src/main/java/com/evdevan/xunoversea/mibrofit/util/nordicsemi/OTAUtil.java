/*
 * Runs Nordic DFU firmware transfers, one at a time, through a lazily created singleton. start
 * configures a DfuServiceInitiator with a local zip and launches DfuService. The progress listener
 * registered in the constructor then posts OTAEvents on EventBus carrying the caller's object for
 * each progress step, success or failure. installing, progress and object are shared state exposed
 * through getters. An abort, error or completion callback clears installing and sets progress to
 * -1, and a successful DeviceUpdataModel transfer saves its code as the device's band version.
 */
package com.evdevan.xunoversea.mibrofit.util.nordicsemi;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.evdevan.xunoversea.mibrofit.app.JzApp;
import com.evdevan.xunoversea.mibrofit.dao.JzDeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.model.DeviceUpdataModel;
import com.evdevan.xunoversea.mibrofit.model.Event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialModel;

import java.io.File;

import leo.work.support.Support.Common.LogUtil;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.greenrobot.eventbus.EventBus;

public class OTAUtil {
    private String TAG = "OTAUtil";
    private static OTAUtil instance;
    /**
     * Caller-supplied object sent with every OTAEvent and checked on completion and by
     * isInstalling(int).
     */
    private Object object;
    /**
     * True from a started transfer until it completes, aborts or fails; start refuses to begin
     * while it is set.
     */
    private boolean installing;
    /**
     * Last reported percent, -1 after a transfer ends, and 0 before any transfer has run.
     */
    private int progress;

    /**
     * Synchronized so concurrent first calls through this method create and register only one
     * instance.
     */
    public synchronized static OTAUtil getInstance() {
        if (instance == null) {
            instance = new OTAUtil();
        }

        return instance;
    }

    public OTAUtil() {
        // Registered against the app context with no device filter, so this listener gets progress
        // for any DFU run for as long as it stays registered.
        DfuServiceListenerHelper.registerProgressListener(JzApp.getContext(), dfuProgressListener);
    }

    public void start(String address, String name, String url, Object object) {
        // A second start while busy is only logged; the caller gets no event for it.
        if (isInstalling()) {
            LogUtil.e(TAG, "正在OTA中请一个一个来");
            return;
        }
        // Stored before the service starts so every listener callback can attach it to its event.
        this.object = object;

        // Keeps the bond, does not force DFU mode, asks for a packet receipt notification every 12
        // packets, waits 400 ms before preparing each data object, and enables the experimental
        // buttonless service for Secure DFU.
        final DfuServiceInitiator starter = new DfuServiceInitiator(address)
                .setDeviceName(name)
                .setKeepBond(true)
                .setForceDfu(false)
                .setPacketsReceiptNotificationsEnabled(true)
                .setPacketsReceiptNotificationsValue(12)
                .setPrepareDataObjectDelay(400L)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        // Android 8 and later need a notification channel before the DFU service can post its
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(JzApp.getContext());
        }
        // url is a local file path, used both for the file URI and as the path argument.
        starter.setZip(Uri.fromFile(new File(url)), url);
        starter.start(JzApp.getContext(), DfuService.class);
        // Set only after start returns, so an exception thrown by start leaves installing false.
        installing = true;
        EventBus.getDefault().post(new OTAEvent(object, "开始OTA"));
        LogUtil.e(TAG, "开始OTA");
    }

    private DfuProgressListener dfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            //Called whenever the progress has changed. The speeds are expressed in bytes per millisecond.
            LogUtil.e(TAG, "percent = " + percent);
            // Kept so a screen opened mid-transfer can read the current percent through
            // getProgress.
            progress = percent;
            EventBus.getDefault().post(new OTAEvent(object, "正在OTA", progress));
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            LogUtil.e(TAG, "OTA成功    " + deviceAddress);
            // Only a DeviceUpdataModel has its code saved as the stored device's band version,
            // looked up by MAC; if no stored record exists, nothing is written.
            if (object instanceof DeviceUpdataModel) {
                DeviceUpdataModel updataModel = (DeviceUpdataModel) object;
                DeviceInfoModel deviceInfoModel = JzDeviceInfoDao.getDeviceInfoModel(updataModel.getMac());
                if (deviceInfoModel != null) {
                    LogUtil.e("dev1209", "将值改为：" + updataModel.getCode());
                    deviceInfoModel.setBandVersionCode(updataModel.getCode());
                    JzDeviceInfoDao.edit(deviceInfoModel);
                }
            }
            EventBus.getDefault().post(new OTAEvent(object, "OTA成功"));

            // Reset only after the event is posted, so a subscriber that runs during the post
            // still sees isInstalling() as true.
            installing = false;
            progress = -1;
            cancelNotification();
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            LogUtil.e(TAG, "OTA中止    " + deviceAddress);
            EventBus.getDefault().post(new OTAEvent(object, "OTA失败"));
            // Abort and error use the same cleanup as success, but send the failure event and save
            // no version.
            installing = false;
            progress = -1;
            cancelNotification();
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            LogUtil.e(TAG, "OTA失败    " + deviceAddress + "    error = " + error + "    errorType = " + errorType + "    message = " + message);
            EventBus.getDefault().post(new OTAEvent(object, "OTA失败"));
            installing = false;
            progress = -1;
            cancelNotification();
        }
    };

    /**
     * 取消通知栏
     */
    private void cancelNotification() {
        // new Handler() binds to the calling thread's Looper and runs the task on it; it cancels
        // notification id 273 + 10 = 283 after 200 ms.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            NotificationManager notificationManager = (NotificationManager) JzApp.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(273 + 10);
            LogUtil.e(TAG, "通知栏取消");
        }, 200);
    }

    public Object getObject() {
        return object;
    }

    public boolean isInstalling() {
        return installing;
    }

    /**
     * True only while a transfer is running for a DialModel with this id; e.g. installing dial 5
     * gives true for 5 and false for 6 or for a firmware transfer.
     */
    public boolean isInstalling(int parentId) {
        return object instanceof DialModel && ((DialModel) object).getId() == parentId && isInstalling();
    }

    /**
     * 0 before the first transfer, the latest percent during one, and -1 once it has ended.
     */
    public int getProgress() {
        return progress;
    }
}
