/*
 * Fills the five view fields of a LockActivity when constructed and nulls them in unbind. target
 * holds the activity between the two calls, and a null target means the bindings are cleared.
 */
package com.evdevan.xunoversea.mibrofit.view.app.Hold;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

/**
 * Binds the 5 views LockActivity declares with @BindView, looked up in the window's decor view. No
 * click handlers are bound. unbind may run only once.
 */
public class LockActivity_ViewBinding implements Unbinder {
  private LockActivity target;

  public LockActivity_ViewBinding(LockActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LockActivity_ViewBinding(LockActivity target, View source) {
    this.target = target;

    // statusBar is bound as a plain View, so only its presence is checked. Each other lookup also
    // fails, naming the field, on a view of the wrong class.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
  }

  @Override
  public void unbind() {
    LockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.tvTip = null;
    target.mRecyclerView = null;
    target.btnGo = null;
  }
}
