package concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The executor shared by background tasks. */
public final class TaskExecutors {
    public static final ExecutorService shared = Executors.newCachedThreadPool();

    private TaskExecutors() {
    }
}
