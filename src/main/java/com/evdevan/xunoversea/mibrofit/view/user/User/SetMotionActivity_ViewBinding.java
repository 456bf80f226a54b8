/*
 * Wires SetMotionActivity's status bar, two labels, next button, wheel and tip text to views found
 * by id, then clears those fields on unbind; there is no previous button or divider here.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.evdevan.xunoversea.mibrofit.R;

/**
 * Binds the 6 views SetMotionActivity declares with @BindView, looked up in the window's decor
 * view. No click handlers are bound. unbind may run only once.
 */
public class SetMotionActivity_ViewBinding implements Unbinder {
  private SetMotionActivity target;

  public SetMotionActivity_ViewBinding(SetMotionActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetMotionActivity_ViewBinding(SetMotionActivity target, View source) {
    this.target = target;

    // statusBar is taken as a plain View; each other lookup also checks the view's class and fails
    // on a mismatch.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.mWheelView, "field 'mWheelView'", WheelView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_Tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    SetMotionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so a repeated unbind is caught by the check above.
    this.target = null;

    target.statusBar = null;
    target.tv1 = null;
    target.tv2 = null;
    target.btnNext = null;
    target.mWheelView = null;
    target.tvTip = null;
  }
}
