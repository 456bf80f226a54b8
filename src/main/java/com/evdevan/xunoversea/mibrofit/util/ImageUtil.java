/*
 * Loads an image from a URL into an ImageView with Glide, with the request tied to the given
 * activity.
 */
package com.evdevan.xunoversea.mibrofit.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtil {

    /**
     * 加载网络图片；页面已关闭时不加载
     */
    public static void load(Activity activity, String url, ImageView imageView) {
        // Glide.with rejects a destroyed activity, so a closing screen returns here first.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        Glide.with(activity).load(url).into(imageView);
    }
}
