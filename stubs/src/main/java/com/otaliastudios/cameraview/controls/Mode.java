// Stand-in for CameraView (otaliastudios), whose camera and GL preview cannot run here; plain camera.
package com.otaliastudios.cameraview.controls;

public enum Mode {
    PICTURE, VIDEO
}
