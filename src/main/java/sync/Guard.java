package sync;

/** Runs steps under the store's lock. */
public final class Guard {
    private Guard() {
    }

    public interface CriticalSection {
        Object execute();
    }
}
