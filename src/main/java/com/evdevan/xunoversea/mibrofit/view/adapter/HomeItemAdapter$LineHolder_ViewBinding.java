/*
 * Attaches a HomeItemAdapter.LineHolder to its item layout. The constructor looks up ten views by
 * id under the item view and assigns them to the holder's fields. unbind clears those fields and
 * can run once. ButterKnife.bind in the holder's constructor reaches this class before the adapter
 * calls bindData.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.evdevan.xunoversea.mibrofit.R;

public class HomeItemAdapter$LineHolder_ViewBinding implements Unbinder {
  private HomeItemAdapter.LineHolder target;

  public HomeItemAdapter$LineHolder_ViewBinding(HomeItemAdapter.LineHolder target, View source) {
    this.target = target;

    // Every lookup is required, so inflating this holder on a layout that lacks any of these ids,
    // mLineChart among them, throws with the field name in the message.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivFct = Utils.findRequiredViewAsType(source, R.id.iv_fct, "field 'ivFct'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.ivDefaultImage = Utils.findRequiredViewAsType(source, R.id.iv_defaultImage, "field 'ivDefaultImage'", ImageView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
    // llBottom is checked only for presence, because the holder stores it as a plain View.
    target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeItemAdapter.LineHolder target = this.target;
    // The reference is dropped before the fields are nulled, so repeating unbind throws here
    // rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivFct = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.tvNoData = null;
    target.ivDefaultImage = null;
    target.mLineChart = null;
    target.llBottom = null;
    target.tvValue1 = null;
    target.tvTip1 = null;
  }
}
