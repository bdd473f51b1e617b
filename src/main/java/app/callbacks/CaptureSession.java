package app.callbacks;

/** A capture session: its state, under its lock, and the config waiting to be submitted. */
public final class CaptureSession {
    public final Object lock = new Object();
    public int state;
    public Object pendingConfig;
    public Object submittedConfig;

    /** Makes the config the session's repeating one. */
    public void submitConfig(Object config) {
        submittedConfig = config;
    }
}
