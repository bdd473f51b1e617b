package futures;

import future.BaseFuture;

/** Turns a callback into a future: the attacher gets the completer that finishes it. */
public final class CompleterAdapter {
    private CompleterAdapter() {
    }

    /** Stores the completer and names the future. */
    public interface Attacher {
        Object onProcessorClosed(ResultCompleter completer);
    }

    /** Finishes the future. */
    public static final class ResultCompleter {
        private final BaseFuture<Object> future;

        public ResultCompleter(BaseFuture<Object> future) {
            this.future = future;
        }

        public boolean set(Object value) {
            return future.offer(value);
        }
    }
}
