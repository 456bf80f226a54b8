/*
 * Connects StepActivity's annotated view fields to the views of its layout and clears them again.
 * The single-argument constructor searches the window's decor view; the two-argument one looks up
 * each id under the given root and assigns the matching field, and unbind() later sets every one
 * of those fields back to null.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Step;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.time.TimeSelectView;

import leo.work.support.Widget.TopBar;

public class StepActivity_ViewBinding implements Unbinder {
  private StepActivity target;

  public StepActivity_ViewBinding(StepActivity target) {
    // Uses the decor view as root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public StepActivity_ViewBinding(StepActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent under source or the view has another type, so every
    // field is non-null once construction finishes.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // statusBar is declared as a plain View, so no type check or cast is needed.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircleProgressBar, "field 'mCircleProgressBar'", CircleScaleProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvAims = Utils.findRequiredViewAsType(source, R.id.tv_aims, "field 'tvAims'", TextView.class);
    target.tvParams = Utils.findRequiredViewAsType(source, R.id.tv_params, "field 'tvParams'", TextView.class);
    target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distanceUnit, "field 'tvDistanceUnit'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'tvKcal'", TextView.class);
    target.tvTineLong = Utils.findRequiredViewAsType(source, R.id.tv_tineLong, "field 'tvTineLong'", TextView.class);
    target.llValue = Utils.findRequiredViewAsType(source, R.id.ll_value, "field 'llValue'", LinearLayout.class);
    target.timeSelectView = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'timeSelectView'", TimeSelectView.class);
    target.viewHealthTip = Utils.findRequiredViewAsType(source, R.id.view_health_tip, "field 'viewHealthTip'", FunctionSettingView.class);
  }

  @Override
  public void unbind() {
    StepActivity target = this.target;
    // Clearing target first makes a second unbind() throw; afterwards the activity's view fields
    // are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.statusBar = null;
    target.mTopBar = null;
    target.mCircleProgressBar = null;
    target.tvTitle = null;
    target.tvStep = null;
    target.tvAims = null;
    target.tvParams = null;
    target.tvDistanceUnit = null;
    target.tvDistance = null;
    target.tvKcal = null;
    target.tvTineLong = null;
    target.llValue = null;
    target.timeSelectView = null;
    target.viewHealthTip = null;
  }
}
