/*
 * Binds the dial main screen's views into DialMainActivity's fields and clears them again. Each
 * lookup throws if its id is missing from the given view tree, so the layout must hold all eight
 * ids when binding runs. unbind undoes the binding and may run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.dial;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class DialMainActivity_ViewBinding implements Unbinder {
  private DialMainActivity target;

  /**
   * Searches the whole activity window from its decor view, so the content view must already be
   * set when this runs.
   */
  public DialMainActivity_ViewBinding(DialMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialMainActivity_ViewBinding(DialMainActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.tvSelectMarket = Utils.findRequiredViewAsType(source, R.id.tv_select_market, "field 'tvSelectMarket'", TextView.class);
    target.tvSelectMine = Utils.findRequiredViewAsType(source, R.id.tv_select_mine, "field 'tvSelectMine'", TextView.class);
    target.tvSelectCustomize = Utils.findRequiredViewAsType(source, R.id.tv_select_customize, "field 'tvSelectCustomize'", TextView.class);
    target.viewSelectMarket = Utils.findRequiredView(source, R.id.view_select_market, "field 'viewSelectMarket'");
    target.viewSelectMine = Utils.findRequiredView(source, R.id.view_select_mine, "field 'viewSelectMine'");
    target.viewSelectCustomize = Utils.findRequiredView(source, R.id.view_select_customize, "field 'viewSelectCustomize'");
  }

  @Override
  public void unbind() {
    DialMainActivity target = this.target;
    // A second unbind call fails here instead of resetting the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, which marks the binding as cleared before the fields are
    // reset.
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.tvSelectMarket = null;
    target.tvSelectMine = null;
    target.tvSelectCustomize = null;
    target.viewSelectMarket = null;
    target.viewSelectMine = null;
    target.viewSelectCustomize = null;
  }
}
