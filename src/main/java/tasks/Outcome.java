package tasks;

/** A finished task: its value, or its error. */
public interface Outcome {
    boolean succeeded();

    Object value();

    Exception error();
}
