/*
 * Holds only a listener interface for capture session state changes; the private constructor stops
 * instances being made.
 */
package app.callbacks;

import android.hardware.camera2.CameraCaptureSession;

/** Callbacks on a capture session's state. */
public final class SessionStateCallbacks {
    private SessionStateCallbacks() {
    }

    public interface Listener {
        void onSessionStateChanged(CameraCaptureSession session, int status, boolean flag);
    }
}
