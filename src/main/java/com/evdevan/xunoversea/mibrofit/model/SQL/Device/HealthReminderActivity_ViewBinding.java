/*
 * Connects HealthReminderActivity's fields to its layout: the constructor looks up each view by id
 * and assigns it directly to the activity's field, and unbind sets those fields back to null. Only
 * field assignments happen, so the activity keeps its references to the views until unbind runs.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.HealthReminderView;

import leo.work.support.Widget.TopBar;

/**
 * Binds the 10 views HealthReminderActivity declares with @BindView, looked up in the window's
 * decor view. No click handlers are bound. unbind may run only once.
 */
public class HealthReminderActivity_ViewBinding implements Unbinder {
  private HealthReminderActivity target;

  /**
   * Searches the whole decor view, so the activity's content must already be set; otherwise the
   * required lookups throw.
   */
  public HealthReminderActivity_ViewBinding(HealthReminderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthReminderActivity_ViewBinding(HealthReminderActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent and uses the description string to name the
    // field. The AsType lookups also throw if the view has the wrong class, for example a view at
    // ll_reminder_sit that is not a HealthReminderView.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.layoutSitReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_sit, "field 'layoutSitReminder'", HealthReminderView.class);
    target.layoutDrinkReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_drink, "field 'layoutDrinkReminder'", HealthReminderView.class);
    target.layoutHeartRateReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_heart_rate, "field 'layoutHeartRateReminder'", HealthReminderView.class);
    target.layoutOverlookReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_overlook, "field 'layoutOverlookReminder'", HealthReminderView.class);
    target.layoutSportReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_sport, "field 'layoutSportReminder'", HealthReminderView.class);
    target.layoutTakeMedicineReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_take_medicine, "field 'layoutTakeMedicineReminder'", HealthReminderView.class);
    target.layoutReadReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_read, "field 'layoutReadReminder'", HealthReminderView.class);
    target.layoutTravelReminder = Utils.findRequiredViewAsType(source, R.id.ll_reminder_travel, "field 'layoutTravelReminder'", HealthReminderView.class);
  }

  @Override
  public void unbind() {
    HealthReminderActivity target = this.target;
    // this.target is cleared before the fields, so a second call stops here with an exception
    // instead of running the nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds any of this layout's views.
    target.statusBar = null;
    target.mTopBar = null;
    target.layoutSitReminder = null;
    target.layoutDrinkReminder = null;
    target.layoutHeartRateReminder = null;
    target.layoutOverlookReminder = null;
    target.layoutSportReminder = null;
    target.layoutTakeMedicineReminder = null;
    target.layoutReadReminder = null;
    target.layoutTravelReminder = null;
  }
}
