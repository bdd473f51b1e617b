package core;

import android.util.Log;

/** Where the SDK reports its own failures; once disabled, callers stop doing the work that failed. */
public final class ErrorReporter {
    public static volatile boolean disabled;

    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        Log.w("Heap", "Heap SDK error", error);
    }
}
