/*
 * Fills the About screen's view fields from its layout and empties them again. The one-argument
 * constructor searches the window's decor view, so the content must already be set. unbind nulls
 * each field it set.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

/**
 * Binds the 6 views AboutActivity declares with @BindView, looked up in the window's decor view.
 * No click handlers are bound. unbind may run only once.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted name labels that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    // statusBar and llMenu are bound as plain Views, so they get no type check.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
    target.llMenu = Utils.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.statusBar = null;
    target.ivLogo = null;
    target.tvName = null;
    target.mListView = null;
    target.llMenu = null;
  }
}
