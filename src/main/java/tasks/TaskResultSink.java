package tasks;

/** Completes a task with a result or an error. */
public interface TaskResultSink {
    void setResult(Object result);

    void setException(Exception error);
}
