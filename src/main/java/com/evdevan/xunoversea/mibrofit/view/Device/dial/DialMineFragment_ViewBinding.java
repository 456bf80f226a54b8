/*
 * Binds the fragment's two titles and their two RecyclerViews into its fields and nulls them on
 * unbind. Each lookup throws if its id is missing or the view has the wrong type, so the layout
 * must provide all four views.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.dial;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class DialMineFragment_ViewBinding implements Unbinder {
  private DialMineFragment target;

  public DialMineFragment_ViewBinding(DialMineFragment target, View source) {
    this.target = target;

    target.tvPresetTitle = Utils.findRequiredViewAsType(source, R.id.tv_preset_title, "field 'tvPresetTitle'", TextView.class);
    target.mReRecyclerViewPreset = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_preset, "field 'mReRecyclerViewPreset'", RecyclerView.class);
    target.tvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'tvHistoryTitle'", TextView.class);
    target.mReRecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.mRecyclerView_history, "field 'mReRecyclerViewHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DialMineFragment target = this.target;
    // unbind may run once per binding; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding counts as released even while
    // they are being reset.
    this.target = null;

    target.tvPresetTitle = null;
    target.mReRecyclerViewPreset = null;
    target.tvHistoryTitle = null;
    target.mReRecyclerViewHistory = null;
  }
}
