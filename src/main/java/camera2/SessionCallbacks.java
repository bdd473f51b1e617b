/*
 * A static bridge, with no instances, that forwards a prepared surface to the given session state
 * callback.
 */
package camera2;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

/** Session callbacks of newer API levels. */
public final class SessionCallbacks {
    /**
     * The constructor is private, so the class only serves its static method.
     */
    private SessionCallbacks() {
    }

    public static void onSurfacePrepared(CameraCaptureSession.StateCallback callback, CameraCaptureSession session, Surface surface) {
        callback.onSurfacePrepared(session, surface);
    }
}
