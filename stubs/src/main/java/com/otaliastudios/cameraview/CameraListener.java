// Stand-in for CameraView (otaliastudios), whose camera and GL preview cannot run here; plain camera.
package com.otaliastudios.cameraview;

import android.graphics.PointF;

public abstract class CameraListener {
    public void onPictureTaken(PictureResult result) {
    }

    public void onAutoFocusStart(PointF point) {
    }

    public void onAutoFocusEnd(boolean successful, PointF point) {
    }
}
