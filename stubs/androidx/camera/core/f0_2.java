// Stand-in for CameraX's ImageAnalysis (androidx.camera:camera-core, not served) under its shrunk name: the members
// the in-tree d0_2 calls (o: the reader's surface, l: the analyzer's frame cache, z: createPipeline).
package androidx.camera.core;

import android.util.Size;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.g_2;
import androidx.camera.core.impl.p_2;

public class f0_2 extends p1_2 {
    public static final d_2 p = new d_2();
    public DeferrableSurface o;
    public final AnalyzerCache l = new AnalyzerCache();

    /** createPipeline: a session config over a new surface for the analysis frames. */
    public p_2.b_2 z(String cameraId, g_2 config, Size resolution) {
        o = new DeferrableSurface();
        return new p_2.b_2().a(o);
    }

    /** The frame kept for the analyzer. */
    public static final class AnalyzerCache {
        private ImageProxy cached;

        /** clearCache: closes and drops the kept frame. */
        public synchronized void d() {
            if (cached != null) {
                cached.close();
                cached = null;
            }
        }
    }

    /** Analyzer: gets each frame. */
    public interface a_2 {
        void e(u0_2 image);
    }

    /** The analysis defaults. */
    public static final class d_2 {
    }
}
