/*
 * Binds five view fields of a SetNickNameActivity to the views with matching ids under a source
 * view, and sets them back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as the source. The two-argument constructor does the lookups. Unbind must
 * follow binding and may run only once.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

import leo.work.support.Widget.TopBar;

public class SetNickNameActivity_ViewBinding implements Unbinder {
  private SetNickNameActivity target;

  /**
   * Use this when the views belong to the activity's own layout. It delegates to the two-argument
   * constructor.
   */
  public SetNickNameActivity_ViewBinding(SetNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNickNameActivity_ViewBinding(SetNickNameActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent under source, so binding fails on the first
    // missing view. The AsType variant also fails when the view is not of the given class.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  public void unbind() {
    SetNickNameActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first releases the activity even though its fields are cleared
    // afterwards.
    this.target = null;

    target.statusBar = null;
    target.mTopBar = null;
    target.etName = null;
    target.llSave = null;
    target.tvSave = null;
  }
}
