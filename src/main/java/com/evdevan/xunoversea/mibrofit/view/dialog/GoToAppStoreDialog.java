package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Activity;
import android.content.Context;

import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.UpAppModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.util.check.AppScoreUtils;

import leo.work.support.Support.Common.Get;

/**
 * A new app version: shows the current and the new version and the release date, and "Update"
 * opens the app store (the mainland one for area 22, as AppScoreDialog does). A forced update
 * (getForced() != 0) has no cancel button, can't be closed and stays up after the store opens.
 */
public class GoToAppStoreDialog extends CommonTipDialog {
    private static GoToAppStoreDialog instance;
    private Activity activity;
    private boolean forced;

    public static synchronized void showGoToAppStoreDialog(Context context, Activity activity, UpAppModel upAppModel) {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
        instance = new GoToAppStoreDialog(context, activity, upAppModel);
        instance.show();
    }

    public GoToAppStoreDialog(Context context, Activity activity, UpAppModel upAppModel) {
        super(context, StringDao.getString("about_banbengengxin"),
                StringDao.getString("tip53") + Get.getAppVersionName()
                        + "\n" + StringDao.getString("tip54") + upAppModel.getVersionName()
                        + "\n" + StringDao.getString("tip55") + upAppModel.getDate(),
                upAppModel.getForced() == 0
                        ? new String[]{StringDao.getString("tip40"), StringDao.getString("tip_1111_2")}
                        : new String[]{StringDao.getString("tip_1111_2")});
        this.activity = activity;
        this.forced = upAppModel.getForced() != 0;
        setCancelable(!forced);
    }

    @Override
    protected void onClickButton(int index, int count) {
        if (index == count - 1) {
            UserModel user = UserDao.getUser();
            if (user != null && user.getAreaId() == 22) {
                AppScoreUtils.openMainLandPlay(activity);
            } else {
                AppScoreUtils.openGooglePlay(activity);
            }
            if (forced) {
                return;
            }
        }
        dismiss();
    }
}
