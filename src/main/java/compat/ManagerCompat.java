/*
 * A non-instantiable holder whose nested wrapper keeps one camera manager availability callback in
 * a public final field, fixed when the wrapper is built.
 */
package compat;

import android.hardware.camera2.CameraManager;

/** Runs the framework callback on its executor. */
public final class ManagerCompat {
    private ManagerCompat() {
    }

    public static final class AvailabilityCallbackWrapper {
        public final CameraManager.AvailabilityCallback callback;

        public AvailabilityCallbackWrapper(CameraManager.AvailabilityCallback callback) {
            this.callback = callback;
        }
    }
}
