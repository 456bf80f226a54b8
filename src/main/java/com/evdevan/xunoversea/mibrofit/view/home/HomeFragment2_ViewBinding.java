/*
 * Fills HomeFragment2's view fields from its inflated layout when constructed, and empties them
 * again in unbind. Most views are found by id and cast to their field's type. The share icon is
 * bound both to a field and to onClick. The step layout is bound only to onClick and has no field
 * at all. The two clickable views are kept in private fields so unbind can detach their listeners
 * after it has nulled the target and the fragment's fields.
 */
package com.evdevan.xunoversea.mibrofit.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;

/**
 * Binds the 18 views HomeFragment2 declares with @BindView, looked up in the given root view.
 * Clicks on 2 of them go to onClick. unbind may run only once.
 */
public class HomeFragment2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; finding it null marks the bindings as already cleared.
   */
  private HomeFragment2 target;

  private View ivShareView;

  /**
   * layout_step is bound to a method only, so this reference is the sole handle unbind has to
   * remove its listener.
   */
  private View layoutStepView;

  public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
    this.target = target;

    View view;
    // Taken as a plain View with no cast, so any view type under this id fits the field.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // A missing id makes the lookup throw an IllegalStateException that names the field, so every
    // id used here has to be present in the layout.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.mPullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPullToRefreshLayout, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvStepUnit = Utils.findRequiredViewAsType(source, R.id.tv_step_unit, "field 'tvStepUnit'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tvDistanceUnit'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.tvKcalUnit = Utils.findRequiredViewAsType(source, R.id.tv_kcal_unit, "field 'tvKcalUnit'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Found once, then both cast into the field and given a listener; the description names the
    // field and the method so an error covers both.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    // The debouncing listener drops a tap that comes before the main thread re-enables clicks, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mStepBarChart = Utils.findRequiredViewAsType(source, R.id.mStepBarChart, "field 'mStepBarChart'", BarChart.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvStepTitle = Utils.findRequiredViewAsType(source, R.id.tv_step_title, "field 'tvStepTitle'", TextView.class);
    target.tvHomeStep = Utils.findRequiredViewAsType(source, R.id.tv_home_step, "field 'tvHomeStep'", TextView.class);
    target.tvHomeDistance = Utils.findRequiredViewAsType(source, R.id.tv_home_distance, "field 'tvHomeDistance'", TextView.class);
    target.tvHomeKcal = Utils.findRequiredViewAsType(source, R.id.tv_home_kcal, "field 'tvHomeKcal'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // No field receives this view. The description names only the method, and it is the text used
    // in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.layout_step, "method 'onClick'");
    layoutStepView = view;
    // Like the share icon, this passes the clicked view on, so the one onClick receives either
    // iv_share or layout_step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment2 target = this.target;
    // target is cleared before anything else, so a repeated call throws here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.llMain = null;
    target.mPullToRefreshLayout = null;
    target.tvStep = null;
    target.tvStepUnit = null;
    target.tvDistance = null;
    target.tvDistanceUnit = null;
    target.tvKcal = null;
    target.tvKcalUnit = null;
    target.tvStatus = null;
    target.ivShare = null;
    target.mStepBarChart = null;
    target.mRecyclerView = null;
    target.tvStepTitle = null;
    target.tvHomeStep = null;
    target.tvHomeDistance = null;
    target.tvHomeKcal = null;
    target.mNestedScrollView = null;

    // The anonymous listeners capture target. Removing them stops these views from referring back
    // to the fragment after unbind.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    layoutStepView.setOnClickListener(null);
    layoutStepView = null;
  }
}
