package app.callbacks;

/** A camera capture session. */
public class CaptureSessionBase {
}
