/*
 * Binds the five views of one reminder row (container, time, tip, frequency and switch button)
 * onto its holder, and clears them again. Each lookup is by id and checks the view's type, so a
 * missing view or a view of the wrong class fails while the holder is built. unbind detaches the
 * holder first and then nulls every field.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class HealthReminderAdapter$MainHolder_ViewBinding implements Unbinder {
  private HealthReminderAdapter.MainHolder target;

  public HealthReminderAdapter$MainHolder_ViewBinding(HealthReminderAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tvFrequency'", TextView.class);
    // The switch is cast to ImageButton, which the adapter needs in order to swap its background
    // icon.
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", ImageButton.class);
  }

  @Override
  public void unbind() {
    HealthReminderAdapter.MainHolder target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.tvTime = null;
    target.tvTip = null;
    target.tvFrequency = null;
    target.btnSwitch = null;
  }
}
