// Stand-in for the AMap SDK, whose map needs Android native libraries and whose location needs its
// servers; plain: the map keeps what is drawn on it, and the location client reports a fix from a setting.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Once started, reports a fix every interval on the main thread until stopped. The position is read
 * from the system properties mibrofit.fixLat and mibrofit.fixLng at each fix; without them it is a
 * default position.
 */
public class AMapLocationClient {
    public static final double DEFAULT_LAT = 22.5431, DEFAULT_LNG = 114.0579;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = new AMapLocation("gps");
            location.setLatitude(setting("mibrofit.fixLat", DEFAULT_LAT));
            location.setLongitude(setting("mibrofit.fixLng", DEFAULT_LNG));
            location.setAccuracy(10f);
            location.setTime(System.currentTimeMillis());
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            if (started && option.getInterval() > 0) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }

    private static double setting(String key, double def) {
        try {
            return Double.parseDouble(System.getProperty(key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(fix);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public boolean isStarted() {
        return started;
    }
}
