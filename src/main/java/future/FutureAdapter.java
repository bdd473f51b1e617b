package future;

/** Turns a callback into a future: the resolver gets the completer that finishes it. */
public final class FutureAdapter {
    private FutureAdapter() {
    }

    /** Stores the completer and names the future. */
    public interface Resolver {
        Object attachCompleter(Completer completer);
    }

    /** Finishes the future with a value or an error. */
    public static final class Completer {
        public final BaseFuture<Object> future;

        public Completer(BaseFuture<Object> future) {
            this.future = future;
        }

        public boolean set(Object value) {
            return future.offer(value);
        }

        public boolean setException(Throwable error) {
            return future.fail(error);
        }
    }
}
