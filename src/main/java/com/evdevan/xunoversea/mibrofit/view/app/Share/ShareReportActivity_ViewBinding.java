/*
 * Fills the share screen's view fields from its layout and empties them again. The one-argument
 * constructor searches the whole window; the two-argument one searches any root view it is given.
 * unbind nulls every field it set, so the activity no longer holds its views afterwards.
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

/**
 * Binds the 9 views ShareReportActivity declares with @BindView, looked up in the window's decor
 * view. No click handlers are bound. unbind may run only once.
 */
public class ShareReportActivity_ViewBinding implements Unbinder {
  private ShareReportActivity target;

  /**
   * The decor view holds the views only after the activity has set its content, so this must run
   * after that or the lookups fail.
   */
  public ShareReportActivity_ViewBinding(ShareReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareReportActivity_ViewBinding(ShareReportActivity target, View source) {
    this.target = target;

    // statusBar is taken as a plain View, so no type check is made on it.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name appears in that error.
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
    ShareReportActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so this binding stops referring to the
    // activity even if clearing is interrupted.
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
