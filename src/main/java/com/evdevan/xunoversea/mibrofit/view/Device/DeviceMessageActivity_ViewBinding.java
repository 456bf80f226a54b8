/*
 * Copies the activity's view references into its fields when constructed and sets them back to
 * null on unbind, so the activity holds no views after that.
 */
package com.evdevan.xunoversea.mibrofit.view.Device;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

/**
 * Binds the 10 views DeviceMessageActivity declares with @BindView, looked up in the window's
 * decor view. No click handlers are bound. unbind may run only once.
 */
public class DeviceMessageActivity_ViewBinding implements Unbinder {
  private DeviceMessageActivity target;

  public DeviceMessageActivity_ViewBinding(DeviceMessageActivity target) {
    // Without a source view, lookups search the whole window, so the activity's content view must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceMessageActivity_ViewBinding(DeviceMessageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or, for the typed forms, if the view is of another
    // class; the quoted text names the field in that error.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mSwitchByMsg = Utils.findRequiredViewAsType(source, R.id.mSwitchByMsg, "field 'mSwitchByMsg'", ImageButton.class);
    target.mSwitchByMsgBright = Utils.findRequiredViewAsType(source, R.id.mSwitchByMsgBright, "field 'mSwitchByMsgBright'", ImageButton.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.llBright = Utils.findRequiredView(source, R.id.ll_bright, "field 'llBright'");
  }

  @Override
  public void unbind() {
    DeviceMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target doubles as the bound flag. It is nulled before the fields are cleared, so a second
    // call reaches the throw above.
    this.target = null;

    // Fields are cleared in the order they were bound; the activity must not use them after this.
    target.statusBar = null;
    target.mRecyclerView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.mTopBar = null;
    target.mSwitchByMsg = null;
    target.mSwitchByMsgBright = null;
    target.tv3 = null;
    target.line = null;
    target.llBright = null;
  }
}
