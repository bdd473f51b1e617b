package eventstore;

import transport.PayloadEncoding;

/** The store of events waiting to be sent. */
public final class EventStore {
    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");

    private EventStore() {
    }

    /** A step run on the store's database or its rows. */
    public interface Operation {
        Object apply(Object input);
    }

    /** Turns a query result into a value. */
    public interface ResultFunction {
        Object apply(Object input);
    }
}
