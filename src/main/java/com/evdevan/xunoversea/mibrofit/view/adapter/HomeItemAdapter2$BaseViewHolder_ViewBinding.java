/*
 * Binds the view fields of HomeItemAdapter2.BaseViewHolder to the views of one inflated item, and
 * later clears them. The constructor looks up each view by its resource id inside the source view
 * and writes it straight into the holder's package-visible fields. unbind then nulls the same
 * fields and may run only once per binding. Each lookup throws at construction if the id is
 * missing or the view has another type, so the item layout must carry every one of these ids.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.ProgressBar.HomeFeatureProgress;
import com.evdevan.xunoversea.mibrofit.widget.ProgressBar.WeightProgressBar;

/**
 * Implements Unbinder so that the object returned for a holder can later release every field it
 * set.
 */
public class HomeItemAdapter2$BaseViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private HomeItemAdapter2.BaseViewHolder target;

  public HomeItemAdapter2$BaseViewHolder_ViewBinding(HomeItemAdapter2.BaseViewHolder target,
      View source) {
    this.target = target;

    // The quoted description is used only in the exception message. That exception fires when the
    // id is missing or, for the typed lookups below, when the view cannot be cast to the requested
    // class. viewMain and lineHealth stay plain View, so only their presence is checked.
    target.viewMain = Utils.findRequiredView(source, R.id.view_main, "field 'viewMain'");
    target.ivFct = Utils.findRequiredViewAsType(source, R.id.iv_fct, "field 'ivFct'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tvValue2'", TextView.class);
    target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tv_value3, "field 'tvValue3'", TextView.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'tvUnit1'", TextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tv_unit2, "field 'tvUnit2'", TextView.class);
    target.tvUnit3 = Utils.findRequiredViewAsType(source, R.id.tv_unit3, "field 'tvUnit3'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mBarChart'", BarChart.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.mProgress, "field 'mProgress'", HomeFeatureProgress.class);
    target.mProgressFatigue = Utils.findRequiredViewAsType(source, R.id.mProgressFatigue, "field 'mProgressFatigue'", HomeFeatureProgress.class);
    target.mProgressSleep = Utils.findRequiredViewAsType(source, R.id.mProgressSleep, "field 'mProgressSleep'", HomeFeatureProgress.class);
    target.mProgressWeight = Utils.findRequiredViewAsType(source, R.id.mProgressWeight, "field 'mProgressWeight'", WeightProgressBar.class);
    // The field name differs from its id: ivBgHealth is taken from R.id.bg_health.
    target.ivBgHealth = Utils.findRequiredViewAsType(source, R.id.bg_health, "field 'ivBgHealth'", ImageView.class);
    target.lineHealth = Utils.findRequiredView(source, R.id.line_health, "field 'lineHealth'");
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_detail2, "field 'tvDetail2'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeItemAdapter2.BaseViewHolder target = this.target;
    // A second unbind on the same binding throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind sees null and throws.
    this.target = null;

    // Nulling each field drops the holder's references to the item views. This list must match the
    // constructor's field for field, or a view stays referenced.
    target.viewMain = null;
    target.ivFct = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvValue1 = null;
    target.tvValue2 = null;
    target.tvValue3 = null;
    target.tvUnit1 = null;
    target.tvUnit2 = null;
    target.tvUnit3 = null;
    target.tvLine = null;
    target.mLineChart = null;
    target.mBarChart = null;
    target.mProgress = null;
    target.mProgressFatigue = null;
    target.mProgressSleep = null;
    target.mProgressWeight = null;
    target.ivBgHealth = null;
    target.lineHealth = null;
    target.llDetail = null;
    target.ivDetail = null;
    target.tvDetail = null;
    target.tvDetail2 = null;
  }
}
