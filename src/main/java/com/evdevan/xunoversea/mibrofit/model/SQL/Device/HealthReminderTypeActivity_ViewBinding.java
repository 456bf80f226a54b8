/*
 * Fills the six view fields of HealthReminderTypeActivity by looking up their ids in a root view.
 * unbind sets those fields back to null. Butter Knife's required lookups throw when an id is
 * missing from the layout, so every bound view must exist there.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class HealthReminderTypeActivity_ViewBinding implements Unbinder {
  private HealthReminderTypeActivity target;

  public HealthReminderTypeActivity_ViewBinding(HealthReminderTypeActivity target) {
    // With no root given, the activity window's decor view is used, so the lookups search the
    // whole content of the screen.
    this(target, target.getWindow().getDecorView());
  }

  public HealthReminderTypeActivity_ViewBinding(HealthReminderTypeActivity target, View source) {
    this.target = target;

    // The field description string is what Butter Knife puts in its error message when this view
    // cannot be found or has the wrong type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.ivReminderType = Utils.findRequiredViewAsType(source, R.id.iv_reminder_type, "field 'ivReminderType'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthReminderTypeActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.statusBar = null;
    target.ivReminderType = null;
    target.mRecyclerView = null;
    target.llAdd = null;
    target.tvAdd = null;
  }
}
