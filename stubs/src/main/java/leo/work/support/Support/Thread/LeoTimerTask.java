// Stand-in for leo.work.support.Support.Thread.LeoTimerTask, part of the app's support library, which no registry
// serves: a TimerTask (so also a Runnable for ThreadSupport.handel) whose listener's doIt() runs on the main thread.
package leo.work.support.Support.Thread;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

public class LeoTimerTask extends TimerTask {

    private final LeoTimerTaskListener listener;

    public LeoTimerTask(LeoTimerTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.doIt();
        } else {
            new Handler(Looper.getMainLooper()).post(listener::doIt);
        }
    }

    public static abstract class LeoTimerTaskListener {
        protected abstract void doIt();
    }
}
