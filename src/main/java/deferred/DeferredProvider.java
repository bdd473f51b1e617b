package deferred;

/** Gives the deferred component. */
public interface DeferredProvider extends Provider {
}
