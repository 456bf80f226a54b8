/*
 * Binds the views of a SleepActivity's layout to its fields and later clears them, under
 * ButterKnife's Unbinder contract. The constructor looks up each view by resource id and casts it
 * to the field's type. unbind drops the activity reference and nulls every bound field, so the
 * views can be released. Build it only once the activity's content view is set, and call unbind at
 * most once.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Sleep;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.time.TimeSelectView2;

import leo.work.support.Widget.TopBar;

public class SleepActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; it is null after unbind, and that is how a second
   * call is detected.
   */
  private SleepActivity target;

  public SleepActivity_ViewBinding(SleepActivity target) {
    // Searches from the window's decor view, so the layout must already be inflated or the first
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SleepActivity_ViewBinding(SleepActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field description when the id is absent from the
    // source tree. The AsType variants also fail when the view is not of the given class.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    // timeSelectView is looked up under the ll_menu2 id, not under an id matching its own name.
    target.timeSelectView = Utils.findRequiredViewAsType(source, R.id.ll_menu2, "field 'timeSelectView'", TimeSelectView2.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    target.tv10 = Utils.findRequiredViewAsType(source, R.id.tv10, "field 'tv10'", TextView.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv12, "field 'tv12'", TextView.class);
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv13, "field 'tv13'", TextView.class);
    target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv14, "field 'tv14'", TextView.class);
    target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv15, "field 'tv15'", TextView.class);
    target.tv16 = Utils.findRequiredViewAsType(source, R.id.tv16, "field 'tv16'", TextView.class);
    target.tv17 = Utils.findRequiredViewAsType(source, R.id.tv17, "field 'tv17'", TextView.class);
    target.tv18 = Utils.findRequiredViewAsType(source, R.id.tv18, "field 'tv18'", TextView.class);
    target.tv19 = Utils.findRequiredViewAsType(source, R.id.tv19, "field 'tv19'", TextView.class);
    target.viewHealthTip = Utils.findRequiredViewAsType(source, R.id.view_health_tip, "field 'viewHealthTip'", FunctionSettingView.class);
  }

  @Override
  public void unbind() {
    SleepActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.timeSelectView = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv10 = null;
    target.tv11 = null;
    target.tv12 = null;
    target.tv13 = null;
    target.tv14 = null;
    target.tv15 = null;
    target.tv16 = null;
    target.tv17 = null;
    target.tv18 = null;
    target.tv19 = null;
    target.viewHealthTip = null;
  }
}
