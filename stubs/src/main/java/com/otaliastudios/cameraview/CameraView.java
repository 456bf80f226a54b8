// Stand-in for CameraView (otaliastudios), whose camera and GL preview cannot run here; plain camera.
// The camera opens when its lifecycle owner resumes and closes when it pauses; takePicture on an open camera
// hands every listener, on the main thread, a PictureResult holding a small placeholder JPEG.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Only imitates the camera: opening and closing just set a flag, and each picture is a small blank
 * JPEG made on the main thread rather than a camera capture.
 */
public class CameraView extends FrameLayout {
    private final List<CameraListener> listeners = new ArrayList<>();
    private LifecycleOwner lifecycleOwner;
    private final LifecycleEventObserver observer = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            open();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            close();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
    };
    private Mode mode = Mode.PICTURE;
    private Facing facing = Facing.BACK;
    private boolean opened, takingPicture;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(observer);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(observer);
        }
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Facing getFacing() {
        return facing;
    }

    public Facing toggleFacing() {
        facing = facing == Facing.BACK ? Facing.FRONT : Facing.BACK;
        return facing;
    }

    /**
     * Only marks the view open, whereas the library starts the camera engine and preview here.
     */
    public void open() {
        opened = true;
    }

    public void close() {
        opened = false;
    }

    public void destroy() {
        close();
        listeners.clear();
        setLifecycleOwner(null);
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isTakingPicture() {
        return takingPicture;
    }

    /**
     * Always false in this stub, which cannot record; the library reports whether a video capture
     * is running.
     */
    public boolean isTakingVideo() {
        return false;
    }

    public void takePicture() {
        if (!opened || takingPicture) {
            return;
        }
        takingPicture = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            // A solid 64x48 image, grey for the back camera and light grey for the front, takes
            // the place of the frame the library would capture.
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(facing == Facing.BACK ? Color.GRAY : Color.LTGRAY);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
            takingPicture = false;
            PictureResult result = new PictureResult(jpeg.toByteArray());
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onPictureTaken(result);
            }
        });
    }
}
