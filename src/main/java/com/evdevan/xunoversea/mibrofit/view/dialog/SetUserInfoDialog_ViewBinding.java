/*
 * Connects the dialog's annotated view fields to views in its layout and later detaches them. The
 * one-argument constructor searches the window's decor view. Each lookup throws an exception
 * naming the field if the id is missing or the view has the wrong type.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.R;

public class SetUserInfoDialog_ViewBinding implements Unbinder {
  private SetUserInfoDialog target;

  public SetUserInfoDialog_ViewBinding(SetUserInfoDialog target) {
    // setContentView must already have run, so that the decor view contains the layout being
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public SetUserInfoDialog_ViewBinding(SetUserInfoDialog target, View source) {
    this.target = target;

    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.mWheelView1 = Utils.findRequiredViewAsType(source, R.id.wv_value1, "field 'mWheelView1'", WheelView.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'tvUnit1'", TextView.class);
    target.mWheelView2 = Utils.findRequiredViewAsType(source, R.id.wv_value2, "field 'mWheelView2'", WheelView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'tvUnit2'", TextView.class);
    target.layout2 = Utils.findRequiredView(source, R.id.layout2, "field 'layout2'");
  }

  @Override
  public void unbind() {
    SetUserInfoDialog target = this.target;
    // Unbinding twice is rejected; target is cleared first so that this check catches a second
    // call. Nulling the fields stops the dialog from holding on to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeTitle = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.mWheelView1 = null;
    target.tvUnit1 = null;
    target.mWheelView2 = null;
    target.tvUnit2 = null;
    target.layout2 = null;
  }
}
