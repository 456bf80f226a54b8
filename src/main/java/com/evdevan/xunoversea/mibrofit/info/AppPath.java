/*
 * Gives the app's picture folder and copies a saved photo into the shared gallery.
 * getAppImageCache uses app-specific storage and creates the folder on demand.
 * copyPrivateToDownload takes such a file path. From Android 10 (Q) it inserts a MediaStore entry
 * and streams the bytes into it.
 */
package com.evdevan.xunoversea.mibrofit.info;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.evdevan.xunoversea.mibrofit.app.JzApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import leo.work.support.Support.Common.LogUtil;

/**
 * Folders the app writes to.
 */
public class AppPath {

    /**
     * 图片缓存目录：应用私有的 Pictures 目录 (FileProvider 的 "pictures" 路径)，没有外部存储时用 files 目录
     */
    public static String getAppImageCache() {
        Context context = JzApp.getContext();
        // getExternalFilesDir returns null when shared storage is unavailable, so a Pictures
        // folder under internal files is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Android Q 以上：把私有目录里的照片复制到相册 (DCIM)，返回它在 MediaStore 里的 Uri；失败返回 null
     */
    public static Uri copyPrivateToDownload(Context context, String path) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Q no copy is made: the caller gets a file Uri of the original path.
            return Uri.fromFile(new File(path));
        }
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The entry goes to the DCIM root and is always marked JPEG, whatever the file holds.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // A null insert means no entry exists, so there is nothing to write or clean up.
        if (uri == null) {
            return null;
        }
        // Try-with-resources closes both streams. The copy runs in 8 KB chunks until read returns
        // -1.
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            LogUtil.e("AppPath", "复制到相册失败：" + e.getMessage());
            // Deleting the inserted entry keeps a half-written photo out of the gallery.
            resolver.delete(uri, null, null);
            return null;
        }
        return uri;
    }
}
