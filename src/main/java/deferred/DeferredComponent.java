package deferred;

/** A component reached through a handler once it is there. */
public final class DeferredComponent {
    private DeferredComponent() {
    }

    public interface Handler {
        Object getDelegateValue();
    }
}
