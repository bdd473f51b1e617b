// Stand-in for CameraX's UseCase (androidx.camera:camera-core, not served) under its shrunk name: the members the
// in-tree d0_2 calls when a session config has to be rebuilt.
package androidx.camera.core;

import androidx.camera.core.impl.p_2;

public abstract class p1_2 {
    // The stand-in device has one camera, "0".
    private final String cameraId = "0";
    private p_2 sessionConfig;
    private int resets;

    /** isCurrentCamera: whether the use case is attached to that camera. */
    public boolean i(String cameraId) {
        return this.cameraId.equals(cameraId);
    }

    /** updateSessionConfig. */
    public void y(p_2 config) {
        sessionConfig = config;
    }

    /** notifyReset: the camera picks up the new session config. */
    public void l() {
        resets++;
    }
}
