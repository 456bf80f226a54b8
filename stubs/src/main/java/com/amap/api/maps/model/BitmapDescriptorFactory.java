// Stand-in for the AMap SDK, whose map needs Android native libraries and whose location needs its
// servers; plain: the map keeps what is drawn on it, and the location client reports a fix from a setting.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.amap.api.maps.MapView;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** Needs a map created first, as the real SDK does, for the resources to read from. */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(MapView.appContext == null ? null
                : BitmapFactory.decodeResource(MapView.appContext.getResources(), resourceId));
    }

    public static BitmapDescriptor fromView(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int w = Math.max(1, view.getMeasuredWidth()), h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }
}
