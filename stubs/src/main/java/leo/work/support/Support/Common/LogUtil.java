// Stand-in for leo.work.support.Support.Common.LogUtil, part of the app's support library, which no registry
// serves: writes to Android's log at error level.
package leo.work.support.Support.Common;

import android.util.Log;

public final class LogUtil {

    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
