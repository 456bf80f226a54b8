/*
 * Wires CameraActivity to its layout using ButterKnife helpers. It looks up rlMain and mCameraView
 * by id, and attaches debounced click listeners to the back and switch-camera views that forward
 * to target.onClick. Those two views are kept in fields so unbind can detach their listeners and
 * clear every reference. A second unbind call throws.
 */
package com.evdevan.xunoversea.mibrofit.view.app;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.otaliastudios.cameraview.CameraView;
import com.evdevan.xunoversea.mibrofit.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View ivBackView;

  private View ivSwitchCameraView;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw at bind time if the id is missing from the layout or the view has the
    // wrong type, instead of leaving the field null.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.mCameraView, "field 'mCameraView'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switchCamera, "method 'onClick'");
    ivSwitchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // Nulling target first makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.mCameraView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSwitchCameraView.setOnClickListener(null);
    ivSwitchCameraView = null;
  }
}
