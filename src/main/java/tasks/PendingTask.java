package tasks;

/** A task's outcome. */
public interface PendingTask {
    boolean isSuccessful();

    Object getResult();

    Exception getException();
}
