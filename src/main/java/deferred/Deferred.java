package deferred;

/** A component that becomes available later. */
public interface Deferred {
    /** Gets the provider once the component is there. */
    interface Handler {
        void handle(DeferredProvider provider);
    }
}
