package app.callbacks;

/** Hands a capture session's events on to its state callback. */
public final class CaptureSessionWrapper {
    public final StateCallback stateCallback;

    public CaptureSessionWrapper(StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    /** Gets the session's events. */
    public interface StateCallback {
        void onSessionEvent(CaptureSessionBase session);
    }
}
