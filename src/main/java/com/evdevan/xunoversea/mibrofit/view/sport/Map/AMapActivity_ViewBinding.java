/*
 * Fills AMapActivity's map, back button, distance, time, three GPS views and unit label from the
 * activity's layout, and clears them again in unbind. Construction must happen after the layout is
 * set, since every lookup needs its id to be present.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.evdevan.xunoversea.mibrofit.R;

/**
 * Binds the 8 views AMapActivity declares with @BindView, looked up in the window's decor view. No
 * click handlers are bound. unbind may run only once.
 */
public class AMapActivity_ViewBinding implements Unbinder {
  private AMapActivity target;

  /**
   * Uses the whole window as the search root, so the layout must already be set.
   */
  public AMapActivity_ViewBinding(AMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws with the quoted field name if the id is missing or, for the typed
   * lookups, of the wrong type.
   */
  public AMapActivity_ViewBinding(AMapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mMapView'", MapView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tvKm'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The three GPS views are taken as plain View with no cast.
    target.gps1 = Utils.findRequiredView(source, R.id.gps1, "field 'gps1'");
    target.gps2 = Utils.findRequiredView(source, R.id.gps2, "field 'gps2'");
    target.gps3 = Utils.findRequiredView(source, R.id.gps3, "field 'gps3'");
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    AMapActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.ivBack = null;
    target.tvKm = null;
    target.tvTime = null;
    target.gps1 = null;
    target.gps2 = null;
    target.gps3 = null;
    target.tvUnit = null;
  }
}
