/*
 * Fills a ShareSportActivity's view fields from its layout by resource id and sets them back to
 * null on unbind. Construction must come before any field is used, and unbind works once per
 * binding object.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.CircularHornImageView;
import leo.work.support.Widget.TopBar;

public class ShareSportActivity_ViewBinding implements Unbinder {
  private ShareSportActivity target;

  /**
   * Searches from the window's decor view, which covers the full activity layout.
   */
  public ShareSportActivity_ViewBinding(ShareSportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareSportActivity_ViewBinding(ShareSportActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws an error that names the quoted field.
    // ivMap, bg and ivContent must be CircularHornImageView, matching the activity's field types.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", CircularHornImageView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", CircularHornImageView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", CircularHornImageView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottomTip, "field 'tvBottomTip'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ShareSportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a second unbind call hits the check
    // above and throws.
    this.target = null;

    target.statusBar = null;
    target.ivAvatar = null;
    target.mTopBar = null;
    target.ivMap = null;
    target.bg = null;
    target.ivContent = null;
    target.ivQr = null;
    target.tvBottomTip = null;
    target.mNestedScrollView = null;
  }
}
