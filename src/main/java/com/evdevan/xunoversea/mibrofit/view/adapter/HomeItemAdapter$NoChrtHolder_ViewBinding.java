/*
 * Attaches a HomeItemAdapter.NoChrtHolder to its item layout. The constructor assigns ten views,
 * found by id under the item view, to the holder's fields. unbind clears them and is allowed once.
 * No chart view is looked up, so this holder works with a layout that has none.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class HomeItemAdapter$NoChrtHolder_ViewBinding implements Unbinder {
  private HomeItemAdapter.NoChrtHolder target;

  public HomeItemAdapter$NoChrtHolder_ViewBinding(HomeItemAdapter.NoChrtHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field name in the
    // message. The layout paired with NoChrtHolder must contain all ten ids, tv_desc included.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivFct = Utils.findRequiredViewAsType(source, R.id.iv_fct, "field 'ivFct'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivDefaultImage = Utils.findRequiredViewAsType(source, R.id.iv_defaultImage, "field 'ivDefaultImage'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // Only presence is checked for llBottom, since the holder types it as View.
    target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeItemAdapter.NoChrtHolder target = this.target;
    // this.target is nulled first, so a second unbind call is rejected here with an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivFct = null;
    target.tvTitle = null;
    target.ivDefaultImage = null;
    target.tvNoData = null;
    target.tvTip = null;
    target.llBottom = null;
    target.tvDesc = null;
    target.tvValue1 = null;
    target.tvTip1 = null;
  }
}
