/*
 * Fills ReportActivity's top bar, tab strip, pager, care icon and status bar spacer from the
 * activity's layout, and clears them in unbind. No listeners are bound here.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Report;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

/**
 * Binds the 5 views ReportActivity declares with @BindView, looked up in the window's decor view.
 * No click handlers are bound. unbind may run only once.
 */
public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Uses the whole window as the search root, so the layout must already be set.
   */
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with the quoted field name if the id is missing or, for the typed
   * lookups, of the wrong type.
   */
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.ivCare = Utils.findRequiredViewAsType(source, R.id.iv_care, "field 'ivCare'", ImageView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // The target is nulled before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.ivCare = null;
    target.statusBar = null;
  }
}
