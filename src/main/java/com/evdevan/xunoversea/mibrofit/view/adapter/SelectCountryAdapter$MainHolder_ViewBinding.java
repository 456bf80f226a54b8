/*
 * Fills the five view fields of SelectCountryAdapter.MainHolder by looking up their ids in a row
 * view, and clears them again on unbind. Each lookup goes through ButterKnife's required-view
 * helpers, which throw if the id is missing or the view has the wrong class. The binding keeps the
 * holder in target until unbind, which may be called only once.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

/******************************************
 类描述： SelectCountryAdapter
 *****************************************/
public class SelectCountryAdapter$MainHolder_ViewBinding implements Unbinder {
  private SelectCountryAdapter.MainHolder target;

  public SelectCountryAdapter$MainHolder_ViewBinding(SelectCountryAdapter.MainHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up without a type cast, because the holder declares llMain as a plain View.
    target.llMain = Utils.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectCountryAdapter.MainHolder target = this.target;
    // A second unbind finds target already null and throws, which exposes double cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llMain = null;
    target.ivImage = null;
    target.tvName = null;
    target.ivSelect = null;
  }
}
