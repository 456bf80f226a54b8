// Stand-in for leo.work.support.Support.Common.Has, part of the app's support library, which no registry serves:
// whether the phone has a connected network, and whether a file exists.
package leo.work.support.Support.Common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import leo.work.support.Base.Application.BaseApplication;

public final class Has {

    private Has() {
    }

    public static boolean hasNetwork() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean hasFile(String path) {
        return !Is.isEmpty(path) && new File(path).exists();
    }
}
