package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.evdevan.xunoversea.mibrofit.dao.StringDao;

/**
 * First-run consent to the user agreement and the privacy policy. The two names in the text are
 * links (onClickLook); the button is the consent (onClickSuccess). Neither closes the dialog: the
 * caller stores the consent and closes it.
 */
public class PrivacyDialog extends CommonTipDialog {
    private OnPrivacyDialogCallBack callBack;

    public PrivacyDialog(Activity activity, OnPrivacyDialogCallBack callBack) {
        super(activity, StringDao.getString("protocol_xieyiyutiaokuan"), null,
                new String[]{StringDao.getString("dialog_queding")});
        this.callBack = callBack;
        setCanceledOnTouchOutside(false);

        SpannableStringBuilder text = new SpannableStringBuilder(StringDao.getString("tip_agree_privacy"));
        appendLink(text, StringDao.getString("tip69"));
        text.append(StringDao.getString("tip70"));
        appendLink(text, StringDao.getString("tip71"));
        tvContent.setText(text);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);
    }

    private void appendLink(SpannableStringBuilder text, String name) {
        int start = text.length();
        text.append(name);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                callBack.onClickLook();
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    protected void onClickButton(int index, int count) {
        callBack.onClickSuccess();
    }

    public interface OnPrivacyDialogCallBack {
        void onClickLook();

        void onClickSuccess();
    }
}
