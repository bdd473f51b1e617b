package transport;

/** Turns an event's value into what the transport sends. */
public interface ValueTransformer {
    Object apply(Object value);
}
