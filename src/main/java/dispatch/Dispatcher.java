package dispatch;

/** Runs tasks one after another. */
public final class Dispatcher {
    private Dispatcher() {
    }

    /** Told when a task has run. */
    public interface Completion {
        void done();
    }
}
