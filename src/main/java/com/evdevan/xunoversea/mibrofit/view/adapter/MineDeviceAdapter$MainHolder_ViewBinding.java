/*
 * Finds the twelve views of a device list row by resource id and stores them in the given holder.
 * unbind() later sets each field back to null. A missing id fails when the row is bound, not later
 * when a field is used.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class MineDeviceAdapter$MainHolder_ViewBinding implements Unbinder {
  private MineDeviceAdapter.MainHolder target;

  public MineDeviceAdapter$MainHolder_ViewBinding(MineDeviceAdapter.MainHolder target,
      View source) {
    this.target = target;

    // llMain and rlAdd are plain View fields, so findRequiredView is used without a type cast.
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llConnected = Utils.findRequiredViewAsType(source, R.id.ll_connected, "field 'llConnected'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvReConnect = Utils.findRequiredViewAsType(source, R.id.tv_reconnect, "field 'tvReConnect'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.ivBatteryBg = Utils.findRequiredViewAsType(source, R.id.iv_battery_bg, "field 'ivBatteryBg'", ImageView.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    // rlAdd is the "add device" section, and llMain is the device section. The adapter shows only
    // one of them per row.
    target.rlAdd = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd'");
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.tvAddDesc = Utils.findRequiredViewAsType(source, R.id.tv_add_desc, "field 'tvAddDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    MineDeviceAdapter.MainHolder target = this.target;
    // unbind() can succeed only once. Once target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivImage = null;
    target.tvName = null;
    target.llConnected = null;
    target.tvStatus = null;
    target.tvReConnect = null;
    target.ivDel = null;
    target.ivBatteryBg = null;
    target.ivBattery = null;
    target.rlAdd = null;
    target.tvAdd = null;
    target.tvAddDesc = null;
  }
}
