/*
 * Wires LauncherActivity to its layout using ButterKnife helpers. It fills mVideoView and ivBg by
 * type-checked lookup. tvJump and btnLogin are cast into their fields and also given debounced
 * click listeners that forward to target.onViewClicked. Both clickable views are kept in fields so
 * unbind can remove the listeners. unbind clears every bound field and listener, then rejects a
 * second call by throwing IllegalStateException.
 */
package com.evdevan.xunoversea.mibrofit.view.app;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.CustomVideoView;

public class LauncherActivity_ViewBinding implements Unbinder {
  private LauncherActivity target;

  private View tvJumpView;

  private View btnLoginView;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target) {
    // The decor view is the search root, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", CustomVideoView.class);
    // The same view both fills a field and receives the click handler, hence one lookup followed
    // by a cast.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a layout mismatch fails at bind
    // time.
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // Debouncing stops rapid repeat taps from starting the login or guide screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = this.target;
    // target is cleared first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.tvJump = null;
    target.btnLogin = null;
    target.ivBg = null;

    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
