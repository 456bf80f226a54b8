// Stand-in for leo.work.support.Support.Thread.TaskSupport, part of the app's support library, which no registry
// serves: runs each LeoRunnable on a background thread (its result then reaches update() on the main thread).
package leo.work.support.Support.Thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskSupport {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "TaskSupport");
        thread.setDaemon(true);
        return thread;
    });

    public void execute(LeoRunnable... tasks) {
        for (LeoRunnable task : tasks) {
            EXECUTOR.execute(task);
        }
    }
}
