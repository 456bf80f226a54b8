/*
 * Fills the seven view fields of a GradeAdapter.MainHolder from a row's root view and sets them
 * back to null on unbind.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

/**
 * Binds the 7 views GradeAdapter.MainHolder declares with @BindView, looked up in the given root
 * view. No click handlers are bound. unbind may run only once.
 */
public class GradeAdapter$MainHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is null once unbind has run.
   */
  private GradeAdapter.MainHolder target;

  public GradeAdapter$MainHolder_ViewBinding(GradeAdapter.MainHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the row, with a message naming the field.
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    // The AsType lookups also check that the found view is of the given class.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    GradeAdapter.MainHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.llMain = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.tvUnit = null;
    target.tvTime = null;
    target.tvTip = null;
  }
}
