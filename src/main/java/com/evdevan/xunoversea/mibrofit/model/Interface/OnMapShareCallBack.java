/*
 * Single-method callback through which a finished map capture is handed over as a Bitmap.
 */
package com.evdevan.xunoversea.mibrofit.model.Interface;

import android.graphics.Bitmap;

/**
 * 地图截图回调.
 */
public interface OnMapShareCallBack {

    void onMapScreenShot(Bitmap bitmap);
}
