package scheduling;

/** Runs steps under the store's lock. */
public final class Synchronizer {
    private Synchronizer() {
    }

    public interface CriticalSection {
        Object onShutdown();
    }
}
