/*
 * Runs a task and then signals its completion; the constructor's kind argument is not stored.
 */
package app.callbacks;

import dispatch.Dispatcher;

/** Runs a task, then tells its completion it is done. */
public final class ForwardingRunnable implements Runnable {
    private final Runnable task;
    private final Dispatcher.Completion completion;

    public ForwardingRunnable(Runnable task, Dispatcher.Completion completion, int kind) {
        this.task = task;
        this.completion = completion;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            // In finally, so done runs even when the task throws, and the exception still
            // propagates.
            completion.done();
        }
    }
}
