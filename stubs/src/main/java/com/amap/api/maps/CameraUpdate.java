// Stand-in for the AMap SDK, whose map needs Android native libraries and whose location needs its
// servers; plain: the map keeps what is drawn on it, and the location client reports a fix from a setting.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

/** A zoom level, or bounds to frame with padding (left, right, top, bottom). */
public final class CameraUpdate {
    public final Float zoom;
    public final LatLngBounds bounds;
    public final int[] padding;

    CameraUpdate(Float zoom, LatLngBounds bounds, int[] padding) {
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
