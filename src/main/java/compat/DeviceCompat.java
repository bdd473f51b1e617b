/*
 * A non-instantiable holder whose nested wrapper keeps one camera device state callback in a
 * public final field, set at construction.
 */
package compat;

import android.hardware.camera2.CameraDevice;

/** Runs the framework callback on its executor. */
public final class DeviceCompat {
    private DeviceCompat() {
    }

    public static final class StateCallbackWrapper {
        public final CameraDevice.StateCallback callback;

        public StateCallbackWrapper(CameraDevice.StateCallback callback) {
            this.callback = callback;
        }
    }
}
