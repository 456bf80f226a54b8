/*
 * Fills the view fields of a DayRepeatActivity by id: a status bar view, the TopBar, and one
 * TextView and CheckBox pair for each weekday from Monday to Sunday. The one-argument constructor
 * searches the activity's decor view and delegates to the two-argument one, which accepts any root
 * view. unbind sets the same fields back to null, so the activity no longer holds the views.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

/**
 * Binds the 16 views DayRepeatActivity declares with @BindView, looked up in the window's decor
 * view. No click handlers are bound. unbind may run only once.
 */
public class DayRepeatActivity_ViewBinding implements Unbinder {
  private DayRepeatActivity target;

  public DayRepeatActivity_ViewBinding(DayRepeatActivity target) {
    // If the activity's layout has not been set yet, the decor view lacks these ids and the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DayRepeatActivity_ViewBinding(DayRepeatActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing from source, and the quoted field name goes
    // into that error. statusBar is kept as a plain View, so no cast is checked for it.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // The AsType lookups also cast to the given class and fail if the view found has another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.tvMon = Utils.findRequiredViewAsType(source, R.id.tv_mon, "field 'tvMon'", TextView.class);
    target.cbMon = Utils.findRequiredViewAsType(source, R.id.cb_mon, "field 'cbMon'", CheckBox.class);
    target.tvTue = Utils.findRequiredViewAsType(source, R.id.tv_tue, "field 'tvTue'", TextView.class);
    target.cbTue = Utils.findRequiredViewAsType(source, R.id.cb_tue, "field 'cbTue'", CheckBox.class);
    target.tvWed = Utils.findRequiredViewAsType(source, R.id.tv_wed, "field 'tvWed'", TextView.class);
    target.cbWed = Utils.findRequiredViewAsType(source, R.id.cb_wed, "field 'cbWed'", CheckBox.class);
    target.tvThu = Utils.findRequiredViewAsType(source, R.id.tv_thu, "field 'tvThu'", TextView.class);
    target.cbThu = Utils.findRequiredViewAsType(source, R.id.cb_thu, "field 'cbThu'", CheckBox.class);
    target.tvFri = Utils.findRequiredViewAsType(source, R.id.tv_fri, "field 'tvFri'", TextView.class);
    target.cbFri = Utils.findRequiredViewAsType(source, R.id.cb_fri, "field 'cbFri'", CheckBox.class);
    target.tvSat = Utils.findRequiredViewAsType(source, R.id.tv_sat, "field 'tvSat'", TextView.class);
    target.cbSat = Utils.findRequiredViewAsType(source, R.id.cb_sat, "field 'cbSat'", CheckBox.class);
    target.tvSun = Utils.findRequiredViewAsType(source, R.id.tv_sun, "field 'tvSun'", TextView.class);
    target.cbSun = Utils.findRequiredViewAsType(source, R.id.cb_sun, "field 'cbSun'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DayRepeatActivity target = this.target;
    // target is checked and then cleared before any field is touched, so a second call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.tvMon = null;
    target.cbMon = null;
    target.tvTue = null;
    target.cbTue = null;
    target.tvWed = null;
    target.cbWed = null;
    target.tvThu = null;
    target.cbThu = null;
    target.tvFri = null;
    target.cbFri = null;
    target.tvSat = null;
    target.cbSat = null;
    target.tvSun = null;
    target.cbSun = null;
  }
}
