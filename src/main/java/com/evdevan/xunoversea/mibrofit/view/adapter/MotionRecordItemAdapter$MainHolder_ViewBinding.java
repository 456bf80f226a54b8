/*
 * Fills the ten view fields of a MotionRecordItemAdapter.MainHolder from its row view when
 * constructed, and sets them back to null in unbind. The holder is kept in target between the two
 * calls, and a null target marks the bindings as cleared.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

/**
 * Binds the 10 views MotionRecordItemAdapter.MainHolder declares with @BindView, looked up in the
 * given root view. No click handlers are bound. unbind may run only once.
 */
public class MotionRecordItemAdapter$MainHolder_ViewBinding implements Unbinder {
  private MotionRecordItemAdapter.MainHolder target;

  public MotionRecordItemAdapter$MainHolder_ViewBinding(MotionRecordItemAdapter.MainHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from the row or the view is of another class. A layout change therefore shows up as soon as
    // the holder is bound, not as a null later on.
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    MotionRecordItemAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later call.
    this.target = null;

    // Dropping the view references means the holder no longer keeps these views once unbind has
    // run.
    target.ivDevice = null;
    target.tvType = null;
    target.ivType = null;
    target.tvDuration = null;
    target.tvKcal = null;
    target.tvTime = null;
    target.ivGo = null;
    target.llMain = null;
    target.tvTitle = null;
    target.tvUnit = null;
  }
}
