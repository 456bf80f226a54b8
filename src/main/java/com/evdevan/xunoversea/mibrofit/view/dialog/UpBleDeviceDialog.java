/*
 * Prompts to update the device identified by mac. On confirm it opens DeviceUpdataActivity with
 * the MAC and the update model, then closes. The model's forced flag controls whether the back key
 * and the cancel button can close the dialog. The static helper keeps one dialog in the shared
 * instance field and dismisses the previous one first.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.DeviceUpdataModel;
import com.evdevan.xunoversea.mibrofit.view.Device.DeviceUpdataActivity;

import leo.work.support.Base.Util.JumpUtil;

public class UpBleDeviceDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_success)
    TextView tvSuccess;

    private String mac;
    private DeviceUpdataModel deviceUpdataModel;
    private static UpBleDeviceDialog instance;
    private Activity activity;

    public UpBleDeviceDialog(Context context, Activity activity, String mac, DeviceUpdataModel deviceUpdataModel) {
        super(context);
        this.mac = mac;
        this.deviceUpdataModel = deviceUpdataModel;
        this.activity = activity;
        setCancelable((deviceUpdataModel.getForced() == 0));
        setContentView(R.layout.dialog_upbledevice);
        ButterKnife.bind(this);
        tvTitle.setText(StringDao.getString("about_banbengengxin"));
        tvDetail.setText(StringDao.getString("tip_1106_1"));
        tvCancel.setText(StringDao.getString("help_quxiao"));
        tvSuccess.setText(StringDao.getString("tip_1111_2"));
        // INVISIBLE, rather than GONE, keeps the cancel button's space, so the confirm button
        // stays in place when an update is forced.
        tvCancel.setVisibility(deviceUpdataModel.getForced() == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel: {
                // A forced update makes the cancel tap do nothing, matching the hidden button and
                // the non-cancelable dialog.
                if (deviceUpdataModel.getForced() == 0) {
                    dismiss();
                }
                break;
            }
            // Both values travel in a Bundle under the keys "mac" and "deviceUpdataModel". The
            // dialog closes right after the activity is started.
            case R.id.tv_success: {
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                bundle.putSerializable("deviceUpdataModel", deviceUpdataModel);
                JumpUtil.go(activity, DeviceUpdataActivity.class, bundle);
                dismiss();
                break;
            }
        }
    }

    public static synchronized void showUpBleDeviceDialog(Activity activity, String mac, DeviceUpdataModel deviceUpdataModel) {
        if (instance != null) {
            instance.dismiss();
        }
        // The activity is passed both as the dialog's context and as the source used to launch the
        // update screen.
        instance = new UpBleDeviceDialog(activity, activity, mac, deviceUpdataModel);
        instance.show();
    }
}
