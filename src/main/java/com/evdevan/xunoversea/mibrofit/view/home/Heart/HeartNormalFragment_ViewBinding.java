/*
 * Fills HeartNormalFragment's view fields from its inflated layout when constructed, and empties
 * them again in unbind. The constructor looks up each view by id and casts it to its field's type.
 * The two arrow images also get click listeners that forward to the fragment's onClick. Their
 * views are kept in private fields so unbind can detach those listeners later. unbind clears the
 * target reference first, then the fragment's fields, then the listeners.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Heart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarView;

/**
 * Binds the 16 views HeartNormalFragment declares with @BindView, looked up in the given root
 * view. Clicks on 2 of them go to onClick. unbind may run only once.
 */
public class HeartNormalFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; finding it null is how a second unbind is caught.
   */
  private HeartNormalFragment target;

  /**
   * Held only so unbind can remove the listener, because unbind nulls the fragment's own ivLast
   * field before it gets to the listeners.
   */
  private View ivLastView;

  private View ivRightView;

  public HeartNormalFragment_ViewBinding(final HeartNormalFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field when the id is absent from
    // source, so the layout must contain every one of these ids.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    // The view is found once, then cast for the field and given the listener. The description
    // names both uses so that a failure message covers each of them.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    // The debouncing listener ignores a second tap that arrives before the main thread re-enables
    // clicks, so a fast double tap calls onClick once.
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
        // Both arrows reach the same onClick with the tapped view, so the one method receives
        // either iv_last or iv_right.
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.mNormalBarVieww = Utils.findRequiredViewAsType(source, R.id.mNormalBarView, "field 'mNormalBarVieww'", NormalBarView.class);
    target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
  }

  @Override
  public void unbind() {
    HeartNormalFragment target = this.target;
    // Because target is cleared before anything else, a repeated call throws here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.ivLast = null;
    target.tvDay = null;
    target.ivRight = null;
    target.tvTime = null;
    target.tvValue = null;
    target.mNormalBarVieww = null;
    target.tvHighest = null;
    target.tvAvg = null;
    target.tvLowest = null;

    // The anonymous listeners capture target, so removing them stops the views from referring back
    // to the fragment.
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
