// Stand-in for the AMap SDK, whose map needs Android native libraries and whose location needs its
// servers; plain: the map keeps what is drawn on it, and the location client reports a fix from a setting.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

/**
 * A plain map: a grey ground with the polylines and markers drawn on it, fitted to their bounds.
 * The map reports itself loaded on its first onResume.
 */
public class MapView extends FrameLayout {
    /** The application context, for BitmapDescriptorFactory.fromResource. */
    public static Context appContext;

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean loaded;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        appContext = context.getApplicationContext();
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(232, 232, 226));
    }

    /**
     * Empty here, as are onPause and onSaveInstanceState: the map is made with the view and saves
     * nothing, while the SDK's map needs onCreate to start.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }

    public void onResume() {
        if (!loaded) {
            loaded = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (map.getOnMapLoadedListener() != null) {
                    map.getOnMapLoadedListener().onMapLoaded();
                }
            });
        }
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (Polyline line : map.getPolylines()) {
            for (LatLng p : line.getPoints()) {
                builder.include(p);
            }
        }
        for (Marker marker : map.getMarkers()) {
            builder.include(marker.getPosition());
        }
        LatLngBounds b = builder.build();
        if (b.southwest == null) {
            return;
        }
        double latSpan = Math.max(1e-6, b.northeast.latitude - b.southwest.latitude);
        double lngSpan = Math.max(1e-6, b.northeast.longitude - b.southwest.longitude);
        float inset = getWidth() * 0.1f, w = getWidth() - 2 * inset, h = getHeight() - 2 * inset;
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.getPolylines()) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth() / 2);
            float[] last = null;
            for (LatLng p : line.getPoints()) {
                float[] xy = {inset + (float) ((p.longitude - b.southwest.longitude) / lngSpan) * w,
                        inset + (float) ((b.northeast.latitude - p.latitude) / latSpan) * h};
                if (last != null) {
                    canvas.drawLine(last[0], last[1], xy[0], xy[1], paint);
                }
                last = xy;
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(30, 90, 200));
        // Each marker is drawn as the same blue dot of radius 12 pixels; its icon and anchor are
        // not used, unlike the SDK, which draws the icon.
        for (Marker marker : map.getMarkers()) {
            LatLng p = marker.getPosition();
            if (p != null) {
                canvas.drawCircle(inset + (float) ((p.longitude - b.southwest.longitude) / lngSpan) * w,
                        inset + (float) ((b.northeast.latitude - p.latitude) / latSpan) * h, 12f, paint);
            }
        }
    }
}
