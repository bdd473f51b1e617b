package transport;

/** A transport context with events waiting to be sent. */
public final class ScheduledContext {
    public final TransportContext context;

    public ScheduledContext(TransportContext context) {
        this.context = context;
    }
}
