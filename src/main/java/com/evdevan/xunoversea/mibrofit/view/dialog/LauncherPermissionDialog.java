package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Activity;

import com.evdevan.xunoversea.mibrofit.dao.StringDao;

/**
 * Tells what the app's permissions are for. Its one button calls onClickLook; the caller closes
 * the dialog there.
 */
public class LauncherPermissionDialog extends CommonTipDialog {
    private OnLauncherPermissionDialogCallBack callBack;

    public LauncherPermissionDialog(Activity activity, OnLauncherPermissionDialogCallBack callBack) {
        super(activity, StringDao.getString("app_permission"), StringDao.getString("app_permission_use_desc"),
                new String[]{StringDao.getString("dialog_wozhidaole")});
        this.callBack = callBack;
    }

    @Override
    protected void onClickButton(int index, int count) {
        callBack.onClickLook();
    }

    public interface OnLauncherPermissionDialogCallBack {
        void onClickLook();
    }
}
