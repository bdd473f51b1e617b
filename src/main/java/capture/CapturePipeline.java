package capture;

import future.FutureAdapter;

/** Captures a still: waits for the 3A result first. */
public final class CapturePipeline {
    private CapturePipeline() {
    }

    /** Waits for a capture result; completer finishes the wait. */
    public static final class ResultWaiter {
        public FutureAdapter.Completer completer;
    }
}
