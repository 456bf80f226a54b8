/*
 * Connects the views of the activity's layout to its annotated fields and clears those links
 * again. Each field is looked up by id under a root view and cast to the field's type, so a
 * missing id or a wrong view class fails at bind time, with the field name in the message. unbind
 * nulls every field and may run only once.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class HealthReminderActivity2_ViewBinding implements Unbinder {
  private HealthReminderActivity2 target;

  public HealthReminderActivity2_ViewBinding(HealthReminderActivity2 target) {
    // With no root given, the window's decor view is used, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public HealthReminderActivity2_ViewBinding(HealthReminderActivity2 target, View source) {
    this.target = target;

    // The status bar field is a plain View, so no type check or cast is needed here.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    target.slClock = Utils.findRequiredViewAsType(source, R.id.sl_clock, "field 'slClock'", ScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.iv_clock, "field 'ivClock'", ImageView.class);
    target.llNoClock = Utils.findRequiredViewAsType(source, R.id.ll_noClock, "field 'llNoClock'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthReminderActivity2 target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.layoutMain = null;
    target.slClock = null;
    target.mRecyclerView = null;
    target.ivClock = null;
    target.llNoClock = null;
    target.llAdd = null;
    target.tvNext = null;
    target.tvTip = null;
    target.tvTip2 = null;
  }
}
