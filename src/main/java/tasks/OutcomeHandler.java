package tasks;

/** Runs when a task finishes. */
public interface OutcomeHandler {
    Object onTaskComplete(Outcome outcome);
}
