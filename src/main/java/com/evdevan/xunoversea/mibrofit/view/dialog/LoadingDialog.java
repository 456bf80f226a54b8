package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Support.Common.Is;

/**
 * The one loading indicator of the app. A new showLoading replaces the one showing, and
 * dismissLoading may be called any number of times, also when nothing shows or its window is gone.
 */
public class LoadingDialog extends Dialog {
    private static LoadingDialog instance;

    public static synchronized void showLoading(Context context) {
        showLoading(context, null, false);
    }

    public static synchronized void showLoading(Context context, String msg) {
        showLoading(context, msg, false);
    }

    /**
     * A cancelable one closes with the back key; the others close only through dismissLoading.
     * Nothing shows without a context or over a finishing activity.
     */
    public static synchronized void showLoading(Context context, String msg, boolean cancelable) {
        dismissLoading();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        instance = new LoadingDialog(context, msg, cancelable);
        instance.show();
    }

    public static synchronized void dismissLoading() {
        // dismiss throws if the activity's window is already gone; the reference is dropped anyway.
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            instance = null;
        }
    }

    public LoadingDialog(Context context, String msg, boolean cancelable) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_loading);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        TextView tvMessage = findViewById(R.id.tv_loading_message);
        if (!Is.isEmpty(msg)) {
            tvMessage.setText(msg);
            tvMessage.setVisibility(View.VISIBLE);
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
