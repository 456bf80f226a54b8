// Stand-in for the AMap SDK, whose map needs Android native libraries and whose location needs its
// servers; plain: the map keeps what is drawn on it, and the location client reports a fix from a setting.
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
