/*
 * Binds PermissionSettingActivity's @BindView fields for ButterKnife, which finds this class by
 * name when the activity calls ButterKnife.bind(this). The constructor looks up each view id in
 * the given view tree and stores it in the matching field of the activity. unbind sets those
 * fields back to null. Each field annotated with @BindView in the activity needs a matching lookup
 * here and a matching reset in unbind; otherwise that field stays null. This class binds no click
 * listeners; the activity sets them itself.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;

import leo.work.support.Widget.TopBar;

public class PermissionSettingActivity_ViewBinding implements Unbinder {
  private PermissionSettingActivity target;

  /**
   * With no root view given, lookups start from the window's decor view, which holds the whole
   * content layout.
   */
  public PermissionSettingActivity_ViewBinding(PermissionSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionSettingActivity_ViewBinding(PermissionSettingActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is missing from the layout or has the
    // wrong type. The quoted field name goes into that error message, so a bad layout fails at
    // bind time rather than later with a null view.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.viewStorage = Utils.findRequiredViewAsType(source, R.id.view_storage, "field 'viewStorage'", FunctionSettingView.class);
    target.viewLocation = Utils.findRequiredViewAsType(source, R.id.view_location, "field 'viewLocation'", FunctionSettingView.class);
    target.viewCamera = Utils.findRequiredViewAsType(source, R.id.view_camera, "field 'viewCamera'", FunctionSettingView.class);
    target.viewCallLog = Utils.findRequiredViewAsType(source, R.id.view_call_log, "field 'viewCallLog'", FunctionSettingView.class);
    target.viewContact = Utils.findRequiredViewAsType(source, R.id.view_contact, "field 'viewContact'", FunctionSettingView.class);
    target.viewCallState = Utils.findRequiredViewAsType(source, R.id.view_call_state, "field 'viewCallState'", FunctionSettingView.class);
    target.viewSms = Utils.findRequiredViewAsType(source, R.id.view_sms, "field 'viewSms'", FunctionSettingView.class);
    target.viewControlVolume = Utils.findRequiredViewAsType(source, R.id.view_control_volume, "field 'viewControlVolume'", FunctionSettingView.class);
    target.viewAuto = Utils.findRequiredViewAsType(source, R.id.view_auto, "field 'viewAuto'", FunctionSettingView.class);
    target.viewMessage = Utils.findRequiredViewAsType(source, R.id.view_message, "field 'viewMessage'", FunctionSettingView.class);
    target.viewLocationSwitch = Utils.findRequiredViewAsType(source, R.id.view_location_switch, "field 'viewLocationSwitch'", FunctionSettingView.class);
    target.viewBackgroundAlive = Utils.findRequiredViewAsType(source, R.id.view_background_alive, "field 'viewBackgroundAlive'", FunctionSettingView.class);
    target.tvPermissionUse = Utils.findRequiredViewAsType(source, R.id.tv_permission_use, "field 'tvPermissionUse'", TextView.class);
    target.tvPermissionUseDesc = Utils.findRequiredViewAsType(source, R.id.tv_permission_use_desc, "field 'tvPermissionUseDesc'", TextView.class);
    target.tvPermissionSystem = Utils.findRequiredViewAsType(source, R.id.tv_permission_system, "field 'tvPermissionSystem'", TextView.class);
    target.tvPermissionSystemDesc = Utils.findRequiredViewAsType(source, R.id.tv_permission_system_desc, "field 'tvPermissionSystemDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionSettingActivity target = this.target;
    // unbind can only run once. target is cleared first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null lets the views be freed together with the layout once the
    // activity lets go of them.
    target.mTopBar = null;
    target.statusBar = null;
    target.viewStorage = null;
    target.viewLocation = null;
    target.viewCamera = null;
    target.viewCallLog = null;
    target.viewContact = null;
    target.viewCallState = null;
    target.viewSms = null;
    target.viewControlVolume = null;
    target.viewAuto = null;
    target.viewMessage = null;
    target.viewLocationSwitch = null;
    target.viewBackgroundAlive = null;
    target.tvPermissionUse = null;
    target.tvPermissionUseDesc = null;
    target.tvPermissionSystem = null;
    target.tvPermissionSystemDesc = null;
  }
}
