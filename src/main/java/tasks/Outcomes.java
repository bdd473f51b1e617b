/*
 * Builds outcomes that are already finished and successful: completed wraps a value, so succeeded
 * is true, value returns it and error is null.
 */
package tasks;

/** Finished outcomes. */
public final class Outcomes {
    private Outcomes() {
    }

    public static Outcome completed(Object value) {
        return new Outcome() {
            @Override
            public boolean succeeded() {
                return true;
            }

            @Override
            public Object value() {
                return value;
            }

            @Override
            public Exception error() {
                return null;
            }
        };
    }
}
