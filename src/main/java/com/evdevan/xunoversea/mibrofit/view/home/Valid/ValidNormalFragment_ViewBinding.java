/*
 * Wires the fragment's annotated fields to the views of its layout and routes clicks on the back
 * and forward arrows to its onClick through debouncing listeners. The constructor does all the
 * binding. unbind reverses it once and fails on a second call.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Valid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarChart;

public class ValidNormalFragment_ViewBinding implements Unbinder {
  private ValidNormalFragment target;

  private View ivRightView;
  private View ivLastView;

  public ValidNormalFragment_ViewBinding(final ValidNormalFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout that does not match fails at bind time.
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // iv_right is both a field and a click target, so it is found as a plain View, then cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMetmin = Utils.findRequiredViewAsType(source, R.id.tv_metmin, "field 'tvMetmin'", TextView.class);
    target.mNormalBarChart = Utils.findRequiredViewAsType(source, R.id.mNormalBarChart, "field 'mNormalBarChart'", NormalBarChart.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    // iv_last is only a click target, with no field in the fragment, so it is kept just to remove
    // its listener later.
    view = Utils.findRequiredView(source, R.id.iv_last, "method 'onClick'");
    ivLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ValidNormalFragment target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip1 = null;
    target.tvTip2 = null;
    target.tvDay = null;
    target.tvTime = null;
    target.ivRight = null;
    target.tvMetmin = null;
    target.mNormalBarChart = null;
    target.tvAll = null;
    target.tvAvg = null;

    // The listeners are removed because they capture the fragment, which would otherwise stay
    // reachable through the views.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;
  }
}
