package tasks;

/** Finishes a task with a value or an error. */
public interface OutcomeSource {
    void setValue(Object value);

    void setError(Exception error);
}
