// Stand-in for the AMap SDK, whose map needs Android native libraries and whose location needs its
// servers; plain: the map keeps what is drawn on it, and the location client reports a fix from a setting.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
