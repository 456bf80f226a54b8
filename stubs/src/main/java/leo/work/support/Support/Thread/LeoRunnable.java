// Stand-in for leo.work.support.Support.Thread.LeoRunnable, part of the app's support library, which no registry
// serves: a task whose run() does the listener's getObject() on the calling (background) thread, then hands the
// result to the listener's update() on the main thread.
package leo.work.support.Support.Thread;

import android.os.Handler;
import android.os.Looper;

public class LeoRunnable implements Runnable {

    private final LeoTaskListener listener;

    public LeoRunnable(LeoTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        final Object result = listener.getObject();
        new Handler(Looper.getMainLooper()).post(() -> listener.update(result));
    }

    public interface LeoTaskListener {
        <T> T getObject();

        <T> void update(T object);
    }
}
