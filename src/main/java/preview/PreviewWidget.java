package preview;

/** The camera preview view. */
public final class PreviewWidget {
    private PreviewWidget() {
    }

    public enum StreamState {
        IDLE, STREAMING
    }
}
