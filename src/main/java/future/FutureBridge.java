package future;

/** Turns a callback into a future: the resolver gets the completer that finishes it. */
public final class FutureBridge {
    private FutureBridge() {
    }

    /** Stores the completer and names the future. */
    public interface Resolver {
        Object attachCompleter(Completer completer);
    }

    /** Finishes the future. */
    public static final class Completer {
        private final BaseFuture<Object> future;

        public Completer(BaseFuture<Object> future) {
            this.future = future;
        }

        public boolean set(Object value) {
            return future.offer(value);
        }
    }
}
