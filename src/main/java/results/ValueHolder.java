package results;

/** Holds a value. */
public interface ValueHolder {
    Object getValue();
}
