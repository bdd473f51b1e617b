// Stand-in for CameraX's SurfaceRequest (androidx.camera:camera-core, not served) under its shrunk name: b is the
// requested size, a() provides the surface. The stand-in camera draws into no surface, so a provided surface is
// handed back at once as used.
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class o1_2 {
    public final Size b;

    public o1_2(Size b) {
        this.b = b;
    }

    /** provideSurface: the listener gets the result on the executor once the camera is done with the surface. */
    public void a(Surface surface, Executor executor, Consumer<Object> listener) {
        executor.execute(() -> listener.accept(SurfaceRequest.Result.of(0, surface)));
    }

    /** TransformationInfoListener. */
    public interface h_2 {
    }

    /** TransformationInfo. */
    public static final class g_2 {
    }
}
