/*
 * Looks up the views of a ShareHomeActivity by resource id, stores them in its fields, and later
 * clears those fields again. One of the constructors must run before the fields are read. unbind
 * may be called only once per binding, since a second call finds no target and throws.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.CircleImageView;
import leo.work.support.Widget.TopBar;

public class ShareHomeActivity_ViewBinding implements Unbinder {
  private ShareHomeActivity target;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole activity layout.
   */
  public ShareHomeActivity_ViewBinding(ShareHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareHomeActivity_ViewBinding(ShareHomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout. The typed lookups also fail when
    // the found view is not of the given class, and the quoted field name goes into that error.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.ivChart = Utils.findRequiredViewAsType(source, R.id.iv_chart, "field 'ivChart'", ImageView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottomTip, "field 'tvBottomTip'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ShareHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivAvatar = null;
    target.ivChart = null;
    target.ivQr = null;
    target.tvBottomTip = null;
    target.mNestedScrollView = null;
  }
}
