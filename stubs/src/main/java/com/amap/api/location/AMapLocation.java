// Stand-in for the AMap SDK, whose map needs Android native libraries and whose location needs its
// servers; plain: the map keeps what is drawn on it, and the location client reports a fix from a setting.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String country = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String toStr() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#provider=" + getProvider()
                + "#country=" + country + "#accuracy=" + getAccuracy();
    }
}
