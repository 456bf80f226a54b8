/*
 * Binds the two text views of a row in the speed-distribution list onto its holder and clears them
 * again. The constructor looks up each view by id and fails if one is missing. unbind detaches the
 * holder before nulling its fields.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class DistributionSpeedAdapter$MainHolder_ViewBinding implements Unbinder {
  private DistributionSpeedAdapter.MainHolder target;

  public DistributionSpeedAdapter$MainHolder_ViewBinding(DistributionSpeedAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    DistributionSpeedAdapter.MainHolder target = this.target;
    // A second unbind call finds target already null and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
    target.tvTip = null;
  }
}
