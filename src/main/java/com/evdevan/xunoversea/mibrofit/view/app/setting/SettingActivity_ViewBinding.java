/*
 * Binds the status bar spacer, the top bar and the five FunctionSettingView entries of
 * SettingActivity by id. Each lookup throws with the field name if the id is missing or the view
 * has another type. unbind clears the same seven fields and throws if called a second time. The
 * one-argument constructor searches the activity window's decor view.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;

import leo.work.support.Widget.TopBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Needs the activity's layout already attached, because lookups start from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // statusBar is bound as a plain View, so only its presence is checked.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.viewSafe = Utils.findRequiredViewAsType(source, R.id.view_safe, "field 'viewSafe'", FunctionSettingView.class);
    target.viewPrivacy = Utils.findRequiredViewAsType(source, R.id.view_privacy, "field 'viewPrivacy'", FunctionSettingView.class);
    target.viewUnit = Utils.findRequiredViewAsType(source, R.id.view_unit, "field 'viewUnit'", FunctionSettingView.class);
    target.viewProtocol = Utils.findRequiredViewAsType(source, R.id.view_protocol, "field 'viewProtocol'", FunctionSettingView.class);
    target.viewClean = Utils.findRequiredViewAsType(source, R.id.view_clean, "field 'viewClean'", FunctionSettingView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind; target is cleared next so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.viewSafe = null;
    target.viewPrivacy = null;
    target.viewUnit = null;
    target.viewProtocol = null;
    target.viewClean = null;
  }
}
