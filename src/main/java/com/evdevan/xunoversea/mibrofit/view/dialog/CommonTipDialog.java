package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;

import leo.work.support.Support.Common.Is;

/**
 * Centred tip with a title, a text and a row of buttons. With two buttons the order is
 * [cancel, confirm]: the first calls onFail and the last onSuccess. A single button calls
 * onSuccess. The dialog closes after the callback.
 */
public class CommonTipDialog extends Dialog {
    protected TextView tvTitle;
    protected TextView tvContent;
    private OnCommonTipDialogCallBack callBack;

    private static CommonTipDialog permissionsTip;

    /**
     * The tip shown when a permission was refused. Confirm opens the app's permission settings;
     * the callback, when given, is told which button was pressed. A new tip replaces one still
     * showing.
     */
    public static synchronized void showPermissionsTip(final Context context, final OnCommonTipDialogCallBack callBack) {
        try {
            if (permissionsTip != null && permissionsTip.isShowing()) {
                permissionsTip.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        permissionsTip = new CommonTipDialog(context, StringDao.getString("permission_request_title"),
                StringDao.getString("app_permission_setting"),
                new String[]{StringDao.getString("tip40"), StringDao.getString("tip123")});
        permissionsTip.setCallBack(new OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                PermissionUtils.jumpToPermissionsEditorActivity(context);
                if (callBack != null) callBack.onSuccess();
            }

            @Override
            public void onFail() {
                if (callBack != null) callBack.onFail();
            }
        });
        permissionsTip.show();
    }

    public CommonTipDialog(Context context, String title, String content, String[] buttons) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_common_tip);
        tvTitle = findViewById(R.id.tv_tip_title);
        tvContent = findViewById(R.id.tv_tip_content);
        // An empty title is hidden, so the text moves up.
        tvTitle.setText(title);
        tvTitle.setVisibility(Is.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvContent.setText(content);
        LinearLayout llButtons = findViewById(R.id.ll_tip_buttons);
        for (int i = 0; i < buttons.length; i++) {
            final int index = i;
            final int count = buttons.length;
            TextView button = new TextView(context);
            button.setText(buttons[i]);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The confirm button, the last, stands out in the app's blue.
            button.setTextColor(i == count - 1 ? context.getResources().getColor(R.color.color_00bbff) : Color.GRAY);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickButton(index, count);
                }
            });
            llButtons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Buttons between the first and the last (none of the callers has them) only close the
     * dialog.
     */
    protected void onClickButton(int index, int count) {
        if (index == count - 1) {
            onClickSuccess();
        } else if (index == 0) {
            onClickFail();
        }
        dismiss();
    }

    protected void onClickSuccess() {
        if (callBack != null) callBack.onSuccess();
    }

    protected void onClickFail() {
        if (callBack != null) callBack.onFail();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Four fifths of the screen width, the height the content needs.
        window.setLayout(dm.widthPixels * 4 / 5, window.getAttributes().height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setCallBack(OnCommonTipDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCommonTipDialogCallBack {
        void onSuccess();

        void onFail();
    }
}
