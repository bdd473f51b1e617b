/*
 * A non-instantiable holder whose nested wrapper keeps one camera capture session state callback
 * in a public final field, fixed when the wrapper is built.
 */
package compat;

import android.hardware.camera2.CameraCaptureSession;

/** Runs the framework callback on its executor. */
public final class SessionCompat {
    private SessionCompat() {
    }

    public static final class StateCallbackWrapper {
        public final CameraCaptureSession.StateCallback callback;

        public StateCallbackWrapper(CameraCaptureSession.StateCallback callback) {
            this.callback = callback;
        }
    }
}
