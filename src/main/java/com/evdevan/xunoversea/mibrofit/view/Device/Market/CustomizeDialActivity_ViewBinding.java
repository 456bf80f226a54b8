/*
 * Connects the fields of CustomizeDialActivity to views in its layout by id and sends taps on the
 * install button and the three tab rows to onViewClicked. The one-argument constructor searches
 * the window's decor view; the two-argument one searches the view it is given. unbind reverses
 * this by clearing the fields and listeners, and it refuses to run a second time.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.Market;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class CustomizeDialActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private CustomizeDialActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewBtnInstall;

  private View viewLlItem1;

  private View viewLlItem2;

  private View viewLlItem3;

  public CustomizeDialActivity_ViewBinding(CustomizeDialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomizeDialActivity_ViewBinding(final CustomizeDialActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, and names the field in its message,
    // so a renamed view fails when binding instead of later.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.tvLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_label1, "field 'tvLabel1'", TextView.class);
    target.tvLabel2 = Utils.findRequiredViewAsType(source, R.id.tv_label2, "field 'tvLabel2'", TextView.class);
    target.tvLabel3 = Utils.findRequiredViewAsType(source, R.id.tv_label3, "field 'tvLabel3'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivStyleTop = Utils.findRequiredViewAsType(source, R.id.iv_style_top, "field 'ivStyleTop'", ImageView.class);
    target.ivStyleCenter = Utils.findRequiredViewAsType(source, R.id.iv_style_center, "field 'ivStyleCenter'", ImageView.class);
    target.ivStyleBottom = Utils.findRequiredViewAsType(source, R.id.iv_style_bottom, "field 'ivStyleBottom'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    // The install button is both a field and a click source, so it is looked up once and then cast
    // to Button.
    view = Utils.findRequiredView(source, R.id.btn_install, "field 'btnInstall' and method 'onViewClicked'");
    target.btnInstall = Utils.castView(view, R.id.btn_install, "field 'btnInstall'", Button.class);
    viewBtnInstall = view;
    // The debouncing listener drops rapid repeat taps. All four clickable views send their taps to
    // the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab rows have no field; only their listener and the reference kept for unbind are set.
    view = Utils.findRequiredView(source, R.id.ll_item1, "method 'onViewClicked'");
    viewLlItem1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item2, "method 'onViewClicked'");
    viewLlItem2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item3, "method 'onViewClicked'");
    viewLlItem3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomizeDialActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds its views.
    target.statusBar = null;
    target.mTopBar = null;
    target.tvLabel1 = null;
    target.tvLabel2 = null;
    target.tvLabel3 = null;
    target.mViewPager = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.ivBg = null;
    target.ivStyleTop = null;
    target.ivStyleCenter = null;
    target.ivStyleBottom = null;
    target.mProgressBar = null;
    target.btnInstall = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewBtnInstall.setOnClickListener(null);
    viewBtnInstall = null;
    viewLlItem1.setOnClickListener(null);
    viewLlItem1 = null;
    viewLlItem2.setOnClickListener(null);
    viewLlItem2 = null;
    viewLlItem3.setOnClickListener(null);
    viewLlItem3 = null;
  }
}
