/*
 * Binds the help row's message text and divider view onto its holder, and clears them in unbind.
 * The divider is bound as a plain View because only its visibility is used, while the message is
 * type-checked as a TextView.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class HelpAdapter$MainHolder_ViewBinding implements Unbinder {
  private HelpAdapter.MainHolder target;

  public HelpAdapter$MainHolder_ViewBinding(HelpAdapter.MainHolder target, View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_Msg, "field 'tvMsg'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    HelpAdapter.MainHolder target = this.target;
    // A repeated unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.line = null;
  }
}
