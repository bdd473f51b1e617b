package core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the SDK's threads and makes them daemons, so they never keep the process alive. */
public class SdkThreadFactory implements ThreadFactory {
    private static final AtomicInteger COUNT = new AtomicInteger();

    @Override
    public Thread newThread(Runnable task) {
        Thread thread = new Thread(task, "heap-" + COUNT.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
