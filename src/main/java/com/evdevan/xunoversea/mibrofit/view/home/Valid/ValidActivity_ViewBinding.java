/*
 * Connects each view field of ValidActivity to the view with the matching id under a source view,
 * and clears those fields again on unbind. The one-argument constructor supplies the activity
 * window's decor view as the source, and the two-argument constructor does the lookups. unbind
 * works once; a second call finds the target already cleared and throws.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Valid;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.CircleScaleProgressBar;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.time.TimeSelectView;

import leo.work.support.Widget.TopBar;

public class ValidActivity_ViewBinding implements Unbinder {
  private ValidActivity target;

  public ValidActivity_ViewBinding(ValidActivity target) {
    // Delegates with the decor view, so the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public ValidActivity_ViewBinding(ValidActivity target, View source) {
    this.target = target;

    // statusBar is kept as a plain View, so no type check is made. The quoted text names the field
    // in the error raised when an id is missing.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // The AsType lookups also cast to the given class, so a layout view of another type fails here
    // rather than later at use.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.mCircleProgressBar, "field 'mCircleProgressBar'", CircleScaleProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvAims = Utils.findRequiredViewAsType(source, R.id.tv_aims, "field 'tvAims'", TextView.class);
    target.tvParams = Utils.findRequiredViewAsType(source, R.id.tv_params, "field 'tvParams'", TextView.class);
    target.tvValidCount = Utils.findRequiredViewAsType(source, R.id.tv_validCount, "field 'tvValidCount'", TextView.class);
    target.tvAvgMETmin = Utils.findRequiredViewAsType(source, R.id.tv_avgMETmin, "field 'tvAvgMETmin'", TextView.class);
    target.tvValidCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_validCount_title, "field 'tvValidCountTitle'", TextView.class);
    target.tvAvgMETminTitle = Utils.findRequiredViewAsType(source, R.id.tv_avgMETmin_title, "field 'tvAvgMETminTitle'", TextView.class);
    // timeSelectView is bound from the ll_menu id, not from an id named after the field.
    target.timeSelectView = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'timeSelectView'", TimeSelectView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.viewHealthTip = Utils.findRequiredViewAsType(source, R.id.view_health_tip, "field 'viewHealthTip'", FunctionSettingView.class);
  }

  @Override
  public void unbind() {
    ValidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.statusBar = null;
    target.mTopBar = null;
    target.mCircleProgressBar = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.tvAims = null;
    target.tvParams = null;
    target.tvValidCount = null;
    target.tvAvgMETmin = null;
    target.tvValidCountTitle = null;
    target.tvAvgMETminTitle = null;
    target.timeSelectView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.viewHealthTip = null;
  }
}
