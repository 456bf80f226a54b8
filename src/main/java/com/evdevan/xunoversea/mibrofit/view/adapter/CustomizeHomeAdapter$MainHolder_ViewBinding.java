/*
 * Binds the three views of a home-customization row into a CustomizeHomeAdapter.MainHolder by id,
 * with a type-checked cast that throws if a view is missing or mismatched. unbind clears the
 * target reference before nulling the fields, so a repeated unbind throws IllegalStateException.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class CustomizeHomeAdapter$MainHolder_ViewBinding implements Unbinder {
  private CustomizeHomeAdapter.MainHolder target;

  public CustomizeHomeAdapter$MainHolder_ViewBinding(CustomizeHomeAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomizeHomeAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivDel = null;
    target.tvName = null;
  }
}
