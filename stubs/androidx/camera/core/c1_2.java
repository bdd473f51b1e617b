// Stand-in for CameraX's Preview (androidx.camera:camera-core, not served) under its shrunk name: the members the
// in-tree d0_2 and the app's callbacks call (r: the defaults, d_2: the surface provider, z: createPipeline).
package androidx.camera.core;

import android.util.Size;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.n_2;
import androidx.camera.core.impl.p_2;

public class c1_2 extends p1_2 {
    public static final c_2 r = new c_2();

    /** createPipeline: a session config over a new surface for the preview. */
    public p_2.b_2 z(String cameraId, n_2 config, Size resolution) {
        return new p_2.b_2().a(new DeferrableSurface());
    }

    /** The preview's default config. */
    public static final class c_2 {
    }

    /** SurfaceProvider: answers the preview's request for a surface. */
    public interface d_2 {
        void a(o1_2 request);
    }
}
