/*
 * Connects the fragment's view fields to the views with matching ids in the inflated layout, and
 * routes clicks on the three tab labels and the install button to onViewClicked. Each required
 * lookup fails with the given description if the id is absent or the view has the wrong type.
 * unbind reverses all of this once; a second call throws IllegalStateException.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.dial;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class DialCustomizeFragemt_ViewBinding implements Unbinder {
  private DialCustomizeFragemt target;

  /**
   * The clickable views are also kept here, so unbind can still detach their listeners after the
   * target's fields are cleared.
   */
  private View tvSelectBg;

  private View tvSelectStyle;

  private View tvSelectLocation;

  private View btnInstall;

  public DialCustomizeFragemt_ViewBinding(DialCustomizeFragemt target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_select_bg, "field 'tvSelectBg' and method 'onViewClicked'");
    target.tvSelectBg = Utils.castView(view, R.id.tv_select_bg, "field 'tvSelectBg'", TextView.class);
    tvSelectBg = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_style, "field 'tvSelectStyle' and method 'onViewClicked'");
    target.tvSelectStyle = Utils.castView(view, R.id.tv_select_style, "field 'tvSelectStyle'", TextView.class);
    tvSelectStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_location, "field 'tvSelectLocation' and method 'onViewClicked'");
    target.tvSelectLocation = Utils.castView(view, R.id.tv_select_location, "field 'tvSelectLocation'", TextView.class);
    tvSelectLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager and progress bar only need fields, so they get no click listener.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_install, "field 'btnInstall' and method 'onViewClicked'");
    target.btnInstall = Utils.castView(view, R.id.btn_install, "field 'btnInstall'", Button.class);
    btnInstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialCustomizeFragemt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.tvSelectBg = null;
    target.tvSelectStyle = null;
    target.tvSelectLocation = null;
    target.mViewPager = null;
    target.mProgressBar = null;
    target.btnInstall = null;

    tvSelectBg.setOnClickListener(null);
    tvSelectBg = null;
    tvSelectStyle.setOnClickListener(null);
    tvSelectStyle = null;
    tvSelectLocation.setOnClickListener(null);
    tvSelectLocation = null;
    btnInstall.setOnClickListener(null);
    btnInstall = null;
  }
}
