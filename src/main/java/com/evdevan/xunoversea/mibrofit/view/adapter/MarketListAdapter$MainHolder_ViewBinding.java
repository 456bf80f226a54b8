/*
 * Finds the seven views of a market list row by resource id, casts most of them to their field
 * types and stores them in the given holder. unbind() later sets the same fields to null. The
 * constructor must run before unbind(), and unbind() can succeed only once.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.SquareImageView;

public class MarketListAdapter$MainHolder_ViewBinding implements Unbinder {
  private MarketListAdapter.MainHolder target;

  public MarketListAdapter$MainHolder_ViewBinding(MarketListAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    // ivAdd is declared as a plain View, so no type is passed and no cast is made.
    target.ivAdd = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", SquareImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'viewType'", LinearLayout.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tvTypeName'", TextView.class);
    target.tvTypeMore = Utils.findRequiredViewAsType(source, R.id.tv_type_more, "field 'tvTypeMore'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketListAdapter.MainHolder target = this.target;
    // A second unbind() call finds target already null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivAdd = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.viewType = null;
    target.tvTypeName = null;
    target.tvTypeMore = null;
  }
}
