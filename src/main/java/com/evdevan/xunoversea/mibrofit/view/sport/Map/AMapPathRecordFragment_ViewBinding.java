package com.evdevan.xunoversea.mibrofit.view.sport.Map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.evdevan.xunoversea.mibrofit.R;

/**
 * Binds the 1 views AMapPathRecordFragment declares with @BindView, looked up in the given root
 * view. No click handlers are bound. unbind may run only once.
 */
public class AMapPathRecordFragment_ViewBinding implements Unbinder {
  private AMapPathRecordFragment target;

  public AMapPathRecordFragment_ViewBinding(AMapPathRecordFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    AMapPathRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
