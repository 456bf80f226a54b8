/*
 * Binds the dialog's four text fields by id and routes clicks on cancel and success to
 * onViewClicked. Each required lookup throws if its view is missing. The two clickable views are
 * kept so that unbind can remove their listeners.
 */
package com.evdevan.xunoversea.mibrofit.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class UpBleDeviceDialog_ViewBinding implements Unbinder {
  private UpBleDeviceDialog target;

  private View viewCancel;
  private View viewSuccess;

  public UpBleDeviceDialog_ViewBinding(UpBleDeviceDialog target) {
    // Searches the decor view, so the dialog's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public UpBleDeviceDialog_ViewBinding(UpBleDeviceDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    // The debouncing listener ignores further clicks until the next main-thread pass, so a quick
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_success, "field 'tvSuccess' and method 'onViewClicked'");
    target.tvSuccess = Utils.castView(view, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    viewSuccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UpBleDeviceDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDetail = null;
    target.tvCancel = null;
    target.tvSuccess = null;

    // The listeners are removed as well as the fields, so the views stop calling into the dialog
    // after unbinding.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSuccess.setOnClickListener(null);
    viewSuccess = null;
  }
}
