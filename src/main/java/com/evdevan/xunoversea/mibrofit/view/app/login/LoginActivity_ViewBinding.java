/*
 * Binds LoginActivity's five views and routes clicks on btn_login_jd to its onClick method. The
 * routing goes through ButterKnife's DebouncingOnClickListener, which ignores extra clicks that
 * arrive before it re-enables itself. unbind clears the fields and removes that listener.
 */
package com.evdevan.xunoversea.mibrofit.view.app.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clicked view is kept here because unbind must remove its listener after the target's own
   * field has been nulled.
   */
  private View btnLoginJdView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_Tip, "field 'tvTip'", TextView.class);
    target.btnAgreementPrivacy = Utils.findRequiredViewAsType(source, R.id.btn_agreement_privacy, "field 'btnAgreementPrivacy'", ImageView.class);
    // The view is looked up once, then both cast into the field and given the listener; the
    // message names the field and the method so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.btn_login_jd, "field 'btnLoginJd' and method 'onClick'");
    target.btnLoginJd = Utils.castView(view, R.id.btn_login_jd, "field 'btnLoginJd'", TextView.class);
    btnLoginJdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.statusBar = null;
    target.tvTip = null;
    target.btnAgreementPrivacy = null;
    target.btnLoginJd = null;

    // Removing the listener stops a late click from calling onClick on an activity whose bindings
    // are gone.
    btnLoginJdView.setOnClickListener(null);
    btnLoginJdView = null;
  }
}
