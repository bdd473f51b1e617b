package deferred;

/** Gives the deferred component. */
public interface DeferredProvider {
    Object get();
}
