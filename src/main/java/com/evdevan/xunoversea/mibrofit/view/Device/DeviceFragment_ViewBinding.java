/*
 * Binds the views of a DeviceFragment's layout to the fragment's fields and sends their clicks to
 * the fragment. The constructor looks up each view in source by id, stores it in the matching
 * target field and, for clickable views, attaches a listener that calls target.onViewClicked. It
 * also keeps each clickable view in a field of its own, so that unbind can detach the listeners
 * after it has cleared the fragment's fields. Both the constructor and unbind defer to
 * BaseDeviceFragment_ViewBinding for the fields declared in the base fragment.
 */
package com.evdevan.xunoversea.mibrofit.view.Device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;

import leo.work.support.Widget.NGridView;

/**
 * The parent binding handles the base fragment's views, so this class binds only the fields that
 * DeviceFragment adds.
 */
public class DeviceFragment_ViewBinding extends BaseDeviceFragment_ViewBinding {
  /**
   * Set to null by unbind, so it also records whether the bindings have already been cleared.
   */
  private DeviceFragment target;

  /**
   * Holds the clicked view so that unbind can remove its listener; the other seven *View fields
   * below do the same for each clickable view.
   */
  private View ivScanView;

  private View ivAddView;

  private View llMarketView;

  private View viewProtectionView;

  private View viewOtaUpdateView;

  private View viewResetView;

  private View viewDelDeviceView;

  private View viewEphView;

  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    // The parent binds its fields first, so the base fragment's views are in place before this
    // class's own lookups run.
    super(target, source);

    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    this.ivScanView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first one has been
    // handled, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked and passes itself as p0, so the
        // fragment tells the views apart by the View it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    this.ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv1 has no click handler, so only the fragment field is set and no view is kept here.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_market, "field 'llMarket' and method 'onViewClicked'");
    // Assigned without castView, so the target field accepts a plain View.
    target.llMarket = view;
    this.llMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWatchDial = Utils.findRequiredViewAsType(source, R.id.tv_watch_dial, "field 'tvWatchDial'", TextView.class);
    target.tvWatchDialDesc = Utils.findRequiredViewAsType(source, R.id.tv_watch_dial_desc, "field 'tvWatchDialDesc'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", NGridView.class);
    view = Utils.findRequiredView(source, R.id.view_protection, "field 'viewProtection' and method 'onViewClicked'");
    target.viewProtection = Utils.castView(view, R.id.view_protection, "field 'viewProtection'", FunctionSettingView.class);
    this.viewProtectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewOthersettings is bound without a listener, unlike the FunctionSettingView rows around
    // it, so unbind only clears its field.
    target.viewOthersettings = Utils.findRequiredViewAsType(source, R.id.view_othersettings, "field 'viewOthersettings'", FunctionSettingView.class);
    view = Utils.findRequiredView(source, R.id.view_ota_update, "field 'viewOtaUpdate' and method 'onViewClicked'");
    target.viewOtaUpdate = Utils.castView(view, R.id.view_ota_update, "field 'viewOtaUpdate'", FunctionSettingView.class);
    this.viewOtaUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_reset, "field 'viewReset' and method 'onViewClicked'");
    target.viewReset = Utils.castView(view, R.id.view_reset, "field 'viewReset'", FunctionSettingView.class);
    this.viewResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_delDevice, "field 'viewdelDevice' and method 'onViewClicked'");
    target.viewdelDevice = Utils.castView(view, R.id.view_delDevice, "field 'viewdelDevice'", FunctionSettingView.class);
    this.viewDelDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_eph, "field 'viewEph' and method 'onViewClicked'");
    target.viewEph = Utils.castView(view, R.id.view_eph, "field 'viewEph'", FunctionSettingView.class);
    this.viewEphView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // A second call to unbind fails here rather than dereferencing the listener fields, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the destroyed view hierarchy be released while the
    // fragment object lives on.
    target.statusBar = null;
    target.ivScan = null;
    target.ivAdd = null;
    target.tv1 = null;
    target.llMarket = null;
    target.tvWatchDial = null;
    target.tvWatchDialDesc = null;
    target.mGridView = null;
    target.viewProtection = null;
    target.viewOthersettings = null;
    target.viewOtaUpdate = null;
    target.viewReset = null;
    target.viewdelDevice = null;
    target.viewEph = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the fragment.
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    llMarketView.setOnClickListener(null);
    llMarketView = null;
    viewProtectionView.setOnClickListener(null);
    viewProtectionView = null;
    viewOtaUpdateView.setOnClickListener(null);
    viewOtaUpdateView = null;
    viewResetView.setOnClickListener(null);
    viewResetView = null;
    viewDelDeviceView.setOnClickListener(null);
    viewDelDeviceView = null;
    viewEphView.setOnClickListener(null);
    viewEphView = null;

    // The parent clears its own fields last, after this subclass has released its fields.
    super.unbind();
  }
}
