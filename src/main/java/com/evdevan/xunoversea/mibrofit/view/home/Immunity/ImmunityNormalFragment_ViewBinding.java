/*
 * Binds the views of an ImmunityNormalFragment from an inflated view tree, then releases them. The
 * constructor looks up each required view by id, stores it in the fragment's fields, and gives the
 * two arrow image views debounced click listeners that forward to the fragment's onClick. unbind
 * clears those fields and listeners. Create the binding once, after the layout exists, and call
 * unbind once, because a second call throws IllegalStateException.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Immunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.Chart.NormalBarView;

public class ImmunityNormalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null to mark the bindings as
   * cleared.
   */
  private ImmunityNormalFragment target;

  /**
   * The view that gets a click listener is kept here so unbind can remove the listener. The
   * fragment's own field alone is not enough for this, because unbind nulls that field first.
   */
  private View ivLastView;

  private View ivRightView;

  @UiThread
  public ImmunityNormalFragment_ViewBinding(final ImmunityNormalFragment target, View source) {
    this.target = target;

    // Reused for both clickable views. Each is looked up as a plain View first, so the same object
    // can be cast into the field and also receive a listener.
    View view;
    // If an id is missing from the layout, or the view has another type, the lookup throws at
    // once, and the quoted field name appears in the message.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive in quick succession,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both arrows call the same onClick, so the fragment must tell them apart by the id of v.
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
    // The field name and the view id are spelled differently here. Renaming either one means
    // changing this string and the lookup together.
    target.mNormalBarVieww = Utils.findRequiredViewAsType(source, R.id.mNormalBarView, "field 'mNormalBarVieww'", NormalBarView.class);
    target.tvHighest = Utils.findRequiredViewAsType(source, R.id.tv_highest, "field 'tvHighest'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tv_avg, "field 'tvAvg'", TextView.class);
    target.tvLowest = Utils.findRequiredViewAsType(source, R.id.tv_lowest, "field 'tvLowest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmunityNormalFragment target = this.target;
    // Guards against a double unbind. The fragment's fields would already be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.ivLast = null;
    target.tvDay = null;
    target.ivRight = null;
    target.tvTime = null;
    target.tvValue = null;
    target.mNormalBarVieww = null;
    target.tvHighest = null;
    target.tvAvg = null;
    target.tvLowest = null;

    // The anonymous listeners capture the fragment. Clearing them keeps the views from holding the
    // fragment after unbind.
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
