// Stand-in for CameraX's CameraXExecutors (androidx.camera:camera-core, not served), shrunk into androidx.biometric.w_2:
// s() is directExecutor(), which runs each task on the calling thread.
package androidx.biometric;

import java.util.concurrent.Executor;

public final class w_2 {
    private w_2() {
    }

    public static Executor s() {
        return Runnable::run;
    }
}
