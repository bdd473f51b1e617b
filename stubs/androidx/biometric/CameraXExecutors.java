// Stand-in for CameraX's CameraXExecutors (androidx.camera:camera-core, not served), kept in androidx.biometric where
// the in-tree copies call it: s() is directExecutor(), which runs each task on the calling thread.
package androidx.biometric;

import java.util.concurrent.Executor;

public final class CameraXExecutors {
    private CameraXExecutors() {
    }

    public static Executor s() {
        return Runnable::run;
    }
}
