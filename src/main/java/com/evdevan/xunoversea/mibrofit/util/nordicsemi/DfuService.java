package com.evdevan.xunoversea.mibrofit.util.nordicsemi;

import android.app.Activity;

import com.evdevan.xunoversea.mibrofit.view.MainActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The Nordic DFU service that OTAUtil starts to update the band's firmware.
 */
public class DfuService extends DfuBaseService {

    /**
     * 点击升级通知打开的页面
     */
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return MainActivity.class;
    }
}
