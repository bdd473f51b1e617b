package core;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Runs one task on its own SDK thread, on demand ({@link #wake}) and, once started, periodically. */
public class BackgroundWorker {
    protected final ScheduledExecutorService executor =
            Executors.newSingleThreadScheduledExecutor(new SdkThreadFactory());
    protected final Runnable task;

    public BackgroundWorker(Runnable task) {
        this.task = task;
    }

    public void wake() {
        if (!executor.isShutdown()) {
            executor.execute(task);
        }
    }

    /** Runs the task one last time, then stops. */
    public void shutdown() {
        wake();
        executor.shutdown();
    }
}
