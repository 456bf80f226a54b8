package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppConfig;

/**
 * Asks the user to exempt the app from battery optimisation, so the band stays connected in the
 * background. "Go to settings" opens the system request and leaves the dialog up; when the page
 * resumes, onResume checks the exemption, stores AppConfig.isWhiteList and closes the dialog.
 * Once stored, the page no longer shows it.
 */
public class WhiteListTipDialog extends CommonTipDialog {
    private static WhiteListTipDialog instance;
    private Activity activity;

    /**
     * One dialog at a time. An app that is already exempt is stored as such and shows nothing.
     */
    public static synchronized void showWhiteListTipDialog(Context context, Activity activity) {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
        instance = null;
        if (isIgnoringBatteryOptimizations(activity)) {
            saveWhiteList();
            return;
        }
        instance = new WhiteListTipDialog(context, activity);
        instance.show();
    }

    public static WhiteListTipDialog getInstance() {
        return instance;
    }

    public WhiteListTipDialog(Context context, Activity activity) {
        super(context, StringDao.getString("tip_0925_2"), StringDao.getString("tip124"),
                new String[]{StringDao.getString("tip40"), StringDao.getString("tip123")});
        this.activity = activity;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onClickButton(int index, int count) {
        if (index != count - 1) {
            dismiss();
            return;
        }
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // Some systems have no such request page; their list of exempt apps is the way there.
            activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        }
    }

    /**
     * Called by the page each time it resumes while this dialog shows.
     */
    public void onResume() {
        if (isIgnoringBatteryOptimizations(activity)) {
            saveWhiteList();
            dismiss();
        }
    }

    private static boolean isIgnoringBatteryOptimizations(Activity activity) {
        PowerManager powerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
    }

    private static void saveWhiteList() {
        AppConfig config = AppConfigDao.getConfig();
        config.setWhiteList(true);
        AppConfigDao.edit(config);
    }
}
