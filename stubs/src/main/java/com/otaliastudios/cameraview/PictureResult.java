// Stand-in for CameraView (otaliastudios), whose camera and GL preview cannot run here; plain camera.
package com.otaliastudios.cameraview;

public class PictureResult {
    private final byte[] data;

    PictureResult(byte[] data) {
        this.data = data;
    }

    /** The JPEG bytes. */
    public byte[] getData() {
        return data;
    }
}
