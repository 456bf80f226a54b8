/*
 * Attaches a HomeItemAdapter.BarHolder to the views of its item layout. The constructor looks up
 * each id under the item view and stores the result in the matching holder field, and unbind sets
 * those same fields back to null. ButterKnife.bind in the holder's constructor reaches this class,
 * so every field is filled before bindData runs. Each binding can be unbound once.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepHomeItemBarChart;

public class HomeItemAdapter$BarHolder_ViewBinding implements Unbinder {
  private HomeItemAdapter.BarHolder target;

  public HomeItemAdapter$BarHolder_ViewBinding(HomeItemAdapter.BarHolder target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing under
    // source or the view has another type. The layout given to BarHolder must therefore contain
    // all thirteen ids, including both charts.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ivFct = Utils.findRequiredViewAsType(source, R.id.iv_fct, "field 'ivFct'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivDefaultImage = Utils.findRequiredViewAsType(source, R.id.iv_defaultImage, "field 'ivDefaultImage'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.mSleepHomeItemBarChart = Utils.findRequiredViewAsType(source, R.id.mSleepBarChart, "field 'mSleepHomeItemBarChart'", SleepHomeItemBarChart.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mBarChart'", BarChart.class);
    // The holder declares llBottom as a plain View, so this lookup checks only that the id exists,
    // not the view's class.
    target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tvValue2'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeItemAdapter.BarHolder target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call stops at this
    // check and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMain = null;
    target.ivFct = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.ivDefaultImage = null;
    target.tvNoData = null;
    target.mSleepHomeItemBarChart = null;
    target.mBarChart = null;
    target.llBottom = null;
    target.tvValue1 = null;
    target.tvTip1 = null;
    target.tvValue2 = null;
    target.tvTip2 = null;
  }
}
