package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

/**
 * Binds the 3 views DeviceMenuAdapter.MainHolder declares with @BindView, looked up in the given
 * root view. No click handlers are bound. unbind may run only once.
 */
public class DeviceMenuAdapter$MainHolder_ViewBinding implements Unbinder {
  private DeviceMenuAdapter.MainHolder target;

  public DeviceMenuAdapter$MainHolder_ViewBinding(DeviceMenuAdapter.MainHolder target, View source) {
    this.target = target;

    target.rlMain = Utils.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceMenuAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.ivIcon = null;
    target.tvName = null;
  }
}
