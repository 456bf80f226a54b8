/*
 * Connects a MainHolder's icon and name fields to views inside one grid item, and later clears
 * them. The constructor finds each view by id under the given item view and casts it to the
 * field's type. unbind drops the stored holder and nulls both fields.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class HealthReminderMainActivity$MainHolder_ViewBinding implements Unbinder {
  private HealthReminderMainActivity.MainHolder target;

  public HealthReminderMainActivity$MainHolder_ViewBinding(HealthReminderMainActivity.MainHolder target,
      View source) {
    this.target = target;

    target.ivReminderType = Utils.findRequiredViewAsType(source, R.id.iv_reminder_type, "field 'ivReminderType'", ImageView.class);
    target.tvReminderName = Utils.findRequiredViewAsType(source, R.id.tv_reminder_name, "field 'tvReminderName'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthReminderMainActivity.MainHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReminderType = null;
    target.tvReminderName = null;
  }
}
