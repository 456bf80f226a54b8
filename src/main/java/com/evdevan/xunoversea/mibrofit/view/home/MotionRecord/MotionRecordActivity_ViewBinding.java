/*
 * Binds the MotionRecordActivity's status bar spacer, top bar and RecyclerView from a view tree,
 * and clears them again in unbind. Each lookup throws if its id is missing or has the wrong type.
 * A second unbind throws IllegalStateException.
 */
package com.evdevan.xunoversea.mibrofit.view.home.MotionRecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class MotionRecordActivity_ViewBinding implements Unbinder {
  private MotionRecordActivity target;

  @UiThread
  public MotionRecordActivity_ViewBinding(MotionRecordActivity target) {
    // Searches from the window's decor view, so any view in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotionRecordActivity_ViewBinding(MotionRecordActivity target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MotionRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above instead of running again.
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.mRecyclerView = null;
  }
}
