/*
 * Hands a saved image to another app through the system share sheet as a content URI rather than a
 * file path.
 */
package com.evdevan.xunoversea.mibrofit.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareUtils {

    /**
     * The app's FileProvider (see res/xml/file_paths.xml).
     */
    public static final String AUTHORITY = "com.evdevan.mibrofit.jz";

    /**
     * 分享图片：系统分享面板
     */
    public static void share(Context context, String imagePath) {
        if (imagePath == null) return;
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths.
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, new File(imagePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the URI without a storage permission; NEW_TASK below lets a
        // non-activity Context start the chooser.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
