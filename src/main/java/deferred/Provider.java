package deferred;

/** Gives a component. */
public interface Provider {
    Object get();
}
