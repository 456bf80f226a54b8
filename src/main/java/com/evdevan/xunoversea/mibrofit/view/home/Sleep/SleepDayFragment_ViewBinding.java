/*
 * Wires a SleepDayFragment to the views under a given root. It fills the fragment's thirteen view
 * fields and attaches debounced click listeners to the previous-day and next-day arrows, both
 * calling the fragment's onClick. It keeps its own references to those two arrows, so unbind can
 * detach the listeners after nulling the fragment's fields. There is only a constructor taking an
 * explicit root view, and that root must contain every id used here.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.SleepBarDayChart2;
import com.evdevan.xunoversea.mibrofit.widget.time.HHmmView;

public class SleepDayFragment_ViewBinding implements Unbinder {
  private SleepDayFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still remove the listener after that field
   * is nulled.
   */
  private View viewIvLast;

  private View viewIvRight;

  public SleepDayFragment_ViewBinding(final SleepDayFragment target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first, so the same instance can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    viewIvLast = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its previous click has
    // been reset. This keeps a fast double tap from stepping the date twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.mSleepBarDayChart2 = Utils.findRequiredViewAsType(source, R.id.mSleepBarDayChart2, "field 'mSleepBarDayChart2'", SleepBarDayChart2.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvDeepTitle = Utils.findRequiredViewAsType(source, R.id.tv_deep_title, "field 'tvDeepTitle'", TextView.class);
    target.tvShallowTitle = Utils.findRequiredViewAsType(source, R.id.tv_shallow_title, "field 'tvShallowTitle'", TextView.class);
    target.tvSoberTitle = Utils.findRequiredViewAsType(source, R.id.tv_sober_title, "field 'tvSoberTitle'", TextView.class);
    target.viewTimeAll = Utils.findRequiredViewAsType(source, R.id.view_time_all, "field 'viewTimeAll'", HHmmView.class);
    target.viewTimeDeep = Utils.findRequiredViewAsType(source, R.id.view_time_deep, "field 'viewTimeDeep'", HHmmView.class);
    target.viewTimeShallow = Utils.findRequiredViewAsType(source, R.id.view_time_shallow, "field 'viewTimeShallow'", HHmmView.class);
    target.viewTimeSober = Utils.findRequiredViewAsType(source, R.id.view_time_sober, "field 'viewTimeSober'", HHmmView.class);
  }

  @Override
  public void unbind() {
    SleepDayFragment target = this.target;
    // A second unbind throws instead of failing later on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLast = null;
    target.tvDay = null;
    target.ivRight = null;
    target.tvTime = null;
    target.mSleepBarDayChart2 = null;
    target.tvNoData = null;
    target.tvDeepTitle = null;
    target.tvShallowTitle = null;
    target.tvSoberTitle = null;
    target.viewTimeAll = null;
    target.viewTimeDeep = null;
    target.viewTimeShallow = null;
    target.viewTimeSober = null;

    // Each anonymous listener holds the fragment, so removing them stops the views from keeping it
    // reachable.
    viewIvLast.setOnClickListener(null);
    viewIvLast = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
  }
}
