// Stand-in for CameraView (otaliastudios), whose camera and GL preview cannot run here; plain camera.
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    public void onPictureTaken(PictureResult result) {
    }
}
