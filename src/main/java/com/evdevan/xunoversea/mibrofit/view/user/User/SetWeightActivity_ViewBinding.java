/*
 * Wires SetWeightActivity's status bar, divider, title, two wheels, tip text and previous and next
 * buttons to views found by id, and clears every one of those fields on unbind.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.R;

/**
 * Binds the 8 views SetWeightActivity declares with @BindView, looked up in the window's decor
 * view. No click handlers are bound. unbind may run only once.
 */
public class SetWeightActivity_ViewBinding implements Unbinder {
  private SetWeightActivity target;

  public SetWeightActivity_ViewBinding(SetWeightActivity target) {
    // Searches from the decor view, so the content view has to be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetWeightActivity_ViewBinding(SetWeightActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // The two wheels come from distinct ids and are bound as WheelView, so a layout holding
    // another type under either id fails at bind time.
    target.mWheelView1 = Utils.findRequiredViewAsType(source, R.id.mWheelView1, "field 'mWheelView1'", WheelView.class);
    target.mWheelView2 = Utils.findRequiredViewAsType(source, R.id.mWheelView2, "field 'mWheelView2'", WheelView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_Tip, "field 'tvTip'", TextView.class);
    target.btnLast = Utils.findRequiredViewAsType(source, R.id.btn_last, "field 'btnLast'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    SetWeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind hits the check above and throws rather than
    // clearing again.
    this.target = null;

    target.statusBar = null;
    target.line = null;
    target.tv1 = null;
    target.mWheelView1 = null;
    target.mWheelView2 = null;
    target.tvTip = null;
    target.btnLast = null;
    target.btnNext = null;
  }
}
