package com.evdevan.xunoversea.mibrofit.util.check;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's page in a store for a rating.
 */
public class AppScoreUtils {

    /**
     * 国内：交给手机上的应用商店 (market://)
     */
    public static void openMainLandPlay(Activity activity) {
        open(activity, "market://details?id=" + activity.getPackageName(), null);
    }

    /**
     * Google Play；没有 Play 商店时用浏览器打开网页
     */
    public static void openGooglePlay(Activity activity) {
        open(activity, "market://details?id=" + activity.getPackageName(), "com.android.vending");
    }

    private static void open(Activity activity, String url, String storePackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (storePackage != null) intent.setPackage(storePackage);
        // If no activity can handle the intent, as when the pinned store is not installed, this
        // switches to the https page, which a browser can open.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
