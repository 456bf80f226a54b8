/*
 * ButterKnife view binding for SafeActivity. The constructor looks up each bound field's view by
 * ID under the given root and assigns it, and unbind clears those fields again.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class SafeActivity_ViewBinding implements Unbinder {
    private SafeActivity target;

    public SafeActivity_ViewBinding(SafeActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // for the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    public SafeActivity_ViewBinding(SafeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing, naming the field in the message; the typed
        // variant also casts to the given class.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
    }

    @Override
    public void unbind() {
        SafeActivity target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.mTopBar = null;
        target.tvPwd = null;
        target.tvCancel = null;
        target.btnLogout = null;
    }
}
