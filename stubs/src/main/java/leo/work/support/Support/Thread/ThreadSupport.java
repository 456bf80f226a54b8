// Stand-in for leo.work.support.Support.Thread.ThreadSupport, part of the app's support library, which no
// registry serves: handel runs a task on the main thread after the delay given, from any thread.
package leo.work.support.Support.Thread;

import android.os.Handler;
import android.os.Looper;

public class ThreadSupport {

    public void handel(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
