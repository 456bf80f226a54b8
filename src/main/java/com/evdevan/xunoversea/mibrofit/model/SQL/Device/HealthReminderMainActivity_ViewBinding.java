/*
 * Connects the four view fields of HealthReminderMainActivity to views looked up by id, and later
 * releases them. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root. The required lookups fail when a view is missing or
 * has the wrong type. unbind clears the stored target and nulls every field.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class HealthReminderMainActivity_ViewBinding implements Unbinder {
  private HealthReminderMainActivity target;

  @UiThread
  public HealthReminderMainActivity_ViewBinding(HealthReminderMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthReminderMainActivity_ViewBinding(HealthReminderMainActivity target, View source) {
    this.target = target;

    // statusBar is a plain View, so it is looked up without a type cast.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.tvReminderType = Utils.findRequiredViewAsType(source, R.id.tv_reminder_type, "field 'tvReminderType'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_reminder_type, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthReminderMainActivity target = this.target;
    // Calling unbind a second time throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.tvReminderType = null;
    target.mRecyclerView = null;
  }
}
