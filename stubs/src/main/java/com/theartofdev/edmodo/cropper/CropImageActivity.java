// Stand-in for Android-Image-Cropper 2.x, which no registry serves; plain: no crop UI. It crops the source
// image at once, as a user accepting the default frame would: the centred largest area of the fixed aspect
// ratio, scaled down to fit the requested output size, saved as a JPEG in the cache folder, and returned
// as CropImage reads it (RESULT_OK, or CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE when the source can't be read).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        Uri source = bundle == null ? null : (Uri) bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        CropImageOptions options = bundle == null ? null : (CropImageOptions) bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        if (options == null) {
            options = new CropImageOptions();
        }
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IllegalStateException("cannot decode " + source);
            }
            File out = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream os = new FileOutputStream(out)) {
                crop(bitmap, options).compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            finishWith(RESULT_OK, new CropImage.ActivityResult(source, Uri.fromFile(out), null));
        } catch (Exception e) {
            finishWith(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new CropImage.ActivityResult(source, null, String.valueOf(e)));
        }
    }

    private static Bitmap crop(Bitmap bitmap, CropImageOptions options) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (options.fixAspectRatio && options.aspectRatioX > 0 && options.aspectRatioY > 0) {
            float ratio = options.aspectRatioX / (float) options.aspectRatioY;
            int cw = Math.min(w, Math.round(h * ratio)), ch = Math.min(h, Math.round(cw / ratio));
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
            w = bitmap.getWidth();
            h = bitmap.getHeight();
        }
        int reqW = options.outputRequestWidth, reqH = options.outputRequestHeight;
        if (options.outputRequestSizeOptions != CropImageView.RequestSizeOptions.NONE && reqW > 0 && reqH > 0
                && (w > reqW || h > reqH)) {
            float scale = Math.min(reqW / (float) w, reqH / (float) h);
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        }
        return bitmap;
    }

    private void finishWith(int resultCode, CropImage.ActivityResult result) {
        setResult(resultCode, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result));
        finish();
    }
}
