package capture;

/** Gets the camera's capture events. */
public abstract class CaptureListener {
}
