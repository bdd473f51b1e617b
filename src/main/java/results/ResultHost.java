package results;

/** Hosts results for its listeners. */
public final class ResultHost {
    private ResultHost() {
    }

    public interface Listener {
    }
}
