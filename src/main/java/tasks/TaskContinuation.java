package tasks;

/** Runs when a task completes. */
public interface TaskContinuation {
    Object onTaskComplete(PendingTask task);
}
