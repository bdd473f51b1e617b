package reactive;

/** Consumes a value. */
public interface ValueConsumer {
    void accept(Object value);
}
