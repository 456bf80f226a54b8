// Stand-in for the AMap SDK, whose map needs Android native libraries and whose location needs its
// servers; plain: the map keeps what is drawn on it, and the location client reports a fix from a setting.
package com.amap.api.maps.model;

public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
