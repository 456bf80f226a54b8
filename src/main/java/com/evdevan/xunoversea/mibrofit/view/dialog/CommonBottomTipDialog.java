package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;

import com.evdevan.xunoversea.mibrofit.R;

/**
 * The tip of CommonTipDialog as a sheet at the bottom of the screen. The buttons keep the same
 * order: with two, the first calls onFail and the last onSuccess; a single one calls onSuccess.
 * The dialog closes after the callback.
 */
public class CommonBottomTipDialog extends CommonTipDialog {
    private OnCommonBottomTipDialogCallBack callBack;

    public CommonBottomTipDialog(Context context, String title, String content, String[] buttons) {
        super(context, title, content, buttons);
    }

    @Override
    protected void onClickSuccess() {
        if (callBack != null) callBack.onSuccess();
    }

    @Override
    protected void onClickFail() {
        if (callBack != null) callBack.onFail();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        window.setLayout(dm.widthPixels, window.getAttributes().height);
    }

    public void setCallBack(OnCommonBottomTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCommonBottomTipDialogCallBack {
        void onSuccess();

        void onFail();
    }
}
