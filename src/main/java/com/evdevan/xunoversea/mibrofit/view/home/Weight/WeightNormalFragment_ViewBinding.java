/*
 * Looks up the weight screen's views in an inflated layout and stores them in the fields of a
 * WeightNormalFragment, failing fast if a required id is missing or has the wrong type. The
 * constructor does all the lookups and wires the two arrow images, ivLast and ivRight, to the
 * fragment's onClick. unbind reverses this exactly once: it nulls the fragment's fields and
 * detaches both listeners.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Weight;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalDotView;

public class WeightNormalFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value here marks the binding as already released.
   */
  private WeightNormalFragment target;

  /**
   * The raw view is kept apart from target.ivLast so unbind can remove its listener after the
   * fragment's field has been nulled.
   */
  private View ivLastView;

  private View ivRightView;

  public WeightNormalFragment_ViewBinding(final WeightNormalFragment target, View source) {
    this.target = target;

    View view;
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tvTip3'", TextView.class);
    // Butter Knife's required-view lookup throws IllegalStateException naming the field if the id
    // is absent from source, so a layout that drops or retypes this view fails here rather than
    // later.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    // Both arrows call the same target.onClick, which has to tell them apart by the clicked view's
    // id. The debouncing listener drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvValueUnit = Utils.findRequiredViewAsType(source, R.id.tv_valueUnit, "field 'tvValueUnit'", TextView.class);
    target.mNormalDotView = Utils.findRequiredViewAsType(source, R.id.mNormalDotView, "field 'mNormalDotView'", NormalDotView.class);
    target.tvBmi = Utils.findRequiredViewAsType(source, R.id.tv_bmi, "field 'tvBmi'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_weightUnit, "field 'tvWeightUnit'", TextView.class);
    target.tvWeightChange = Utils.findRequiredViewAsType(source, R.id.tv_weightChange, "field 'tvWeightChange'", TextView.class);
    target.tvWeightChangeUnit = Utils.findRequiredViewAsType(source, R.id.tv_weightChangeUnit, "field 'tvWeightChangeUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared so the nulling below can still
    // reach it. A second unbind call hits the null check and throws.
    WeightNormalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip1 = null;
    target.tvTip2 = null;
    target.tvTip3 = null;
    target.ivLast = null;
    target.tvDay = null;
    target.ivRight = null;
    target.tvTime = null;
    target.tvValue = null;
    target.tvValueUnit = null;
    target.mNormalDotView = null;
    target.tvBmi = null;
    target.tvWeight = null;
    target.tvWeightUnit = null;
    target.tvWeightChange = null;
    target.tvWeightChangeUnit = null;

    // Removing the listeners stops each view from holding the anonymous listener, which captures
    // the fragment.
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
