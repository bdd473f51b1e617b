package dispatch;

import java.util.concurrent.Executor;

/** The executor tasks are handed to. */
public final class ExecutorHolder {
    public final Executor executor;

    public ExecutorHolder(Executor executor) {
        this.executor = executor;
    }
}
