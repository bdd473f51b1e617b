package heap.sdk;

import java.util.concurrent.TimeUnit;

/** The storage worker: besides on demand, runs its task every {@code periodMillis} once started. */
public class DefaultBackgroundWorker extends core.BackgroundWorker {
    public final long periodMillis;

    public DefaultBackgroundWorker(Runnable task, long periodMillis) {
        super(task);
        this.periodMillis = periodMillis;
    }

    public void start() {
        executor.scheduleWithFixedDelay(task, periodMillis, periodMillis, TimeUnit.MILLISECONDS);
    }
}
