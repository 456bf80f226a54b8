/*
 * Binds the fragment's single RecyclerView from its view and clears it on unbind. The lookup
 * throws if the id is missing or the view is not a RecyclerView.
 */
package com.evdevan.xunoversea.mibrofit.view.Device.dial;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evdevan.xunoversea.mibrofit.R;

public class DialMarketFragment_ViewBinding implements Unbinder {
  private DialMarketFragment target;

  public DialMarketFragment_ViewBinding(DialMarketFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DialMarketFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
