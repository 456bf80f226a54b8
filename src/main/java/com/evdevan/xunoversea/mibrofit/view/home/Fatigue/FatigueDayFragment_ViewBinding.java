/*
 * Wires a FatigueDayFragment to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it on the fragment. It also sends clicks on the two
 * arrow images to the fragment's onClick. unbind reverses this by nulling every field and
 * detaching both click listeners, after which the fragment's view fields must not be used.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Fatigue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.BaseScaleView;

public class FatigueDayFragment_ViewBinding implements Unbinder {
  private FatigueDayFragment target;

  /**
   * The two clickable views are kept here as well as on the fragment, because unbind clears the
   * fragment's fields first and still needs these views to remove their listeners.
   */
  private View ivLastView;
  private View ivRightView;

  public FatigueDayFragment_ViewBinding(FatigueDayFragment target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    // One lookup serves both the field and the listener, so the view cast into ivLast is the same
    // instance that receives clicks. The description string names both uses in any lookup error.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    // Both arrows forward to the same target.onClick, which tells them apart by view id. Rapid
    // repeated clicks are debounced before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvValueTip = Utils.findRequiredViewAsType(source, R.id.tv_valueTip, "field 'tvValueTip'", TextView.class);
    target.rlChart = Utils.findRequiredViewAsType(source, R.id.rl_chart, "field 'rlChart'", RelativeLayout.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.mLineChart, "field 'mLineChart'", LineChart.class);
    target.mBaseScaleView = Utils.findRequiredViewAsType(source, R.id.mBaseScaleView, "field 'mBaseScaleView'", BaseScaleView.class);
    target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.tvAvgTip = Utils.findRequiredViewAsType(source, R.id.tv_avgTip, "field 'tvAvgTip'", TextView.class);
    target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
  }

  @Override
  public void unbind() {
    FatigueDayFragment target = this.target;
    // Bindings can be cleared only once. target is nulled before the fields, so a second call
    // fails here instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.ivLast = null;
    target.tvDay = null;
    target.ivRight = null;
    target.tvTime = null;
    target.tvValue = null;
    target.tvValueTip = null;
    target.rlChart = null;
    target.mLineChart = null;
    target.mBaseScaleView = null;
    target.tvHighest = null;
    target.tvAvg = null;
    target.tvAvgTip = null;
    target.tvLowest = null;

    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
