package preview;

/** Follows whether the preview is streaming. */
public final class StreamStateObserver {
    public PreviewWidget.StreamState state = PreviewWidget.StreamState.IDLE;

    public void updateState(PreviewWidget.StreamState state) {
        this.state = state;
    }
}
