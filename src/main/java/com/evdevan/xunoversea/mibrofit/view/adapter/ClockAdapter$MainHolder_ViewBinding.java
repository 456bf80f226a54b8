/*
 * Binds the five views of a clock list row into a ClockAdapter.MainHolder and clears them again.
 * The constructor looks each view up by id in the source view and casts it to the field's type;
 * ButterKnife's findRequiredViewAsType throws if a view is missing or of the wrong type. unbind
 * may run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class ClockAdapter$MainHolder_ViewBinding implements Unbinder {
  private ClockAdapter.MainHolder target;

  public ClockAdapter$MainHolder_ViewBinding(ClockAdapter.MainHolder target, View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ClockAdapter.MainHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.tvTime = null;
    target.tvTip = null;
    target.tvFrequency = null;
    target.btnSwitch = null;
  }
}
