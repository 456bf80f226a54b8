/*
 * Wires SetBirthdayActivity's status bar, two labels, previous and next buttons, date wheel and
 * divider to views found by id, and clears those fields again on unbind. The one-argument
 * constructor must run after the activity's layout is in place, and unbind ends the binding for
 * good.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.evdevan.xunoversea.mibrofit.R;

/**
 * Binds the 7 views SetBirthdayActivity declares with @BindView, looked up in the window's decor
 * view. No click handlers are bound. unbind may run only once.
 */
public class SetBirthdayActivity_ViewBinding implements Unbinder {
  private SetBirthdayActivity target;

  public SetBirthdayActivity_ViewBinding(SetBirthdayActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout is found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public SetBirthdayActivity_ViewBinding(SetBirthdayActivity target, View source) {
    this.target = target;

    // statusBar and line are bound as plain Views, so no type check is made on them; a missing id
    // still fails with the field name from the description string.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.btnLast = Utils.findRequiredViewAsType(source, R.id.btn_last, "field 'btnLast'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.mWheelDatePicker = Utils.findRequiredViewAsType(source, R.id.mWheelDatePicker, "field 'mWheelDatePicker'", WheelDatePicker.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    SetBirthdayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running again.
    this.target = null;

    target.statusBar = null;
    target.tv1 = null;
    target.tv2 = null;
    target.btnLast = null;
    target.btnNext = null;
    target.mWheelDatePicker = null;
    target.line = null;
  }
}
