// Stand-in for CameraX's SessionConfig (androidx.camera:camera-core, not served) under its shrunk name: the surfaces a
// capture session uses; c_2 its error listener, e_2 the session error, b_2 its builder (e() builds).
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class p_2 {
    public final List<DeferrableSurface> surfaces;

    p_2(List<DeferrableSurface> surfaces) {
        this.surfaces = Collections.unmodifiableList(new ArrayList<>(surfaces));
    }

    public interface c_2 {
        void a(p_2 config, e_2 error);
    }

    public enum e_2 {
        SESSION_ERROR_SURFACE_NEEDS_RESET, SESSION_ERROR_UNKNOWN
    }

    public static final class b_2 {
        private final List<DeferrableSurface> surfaces = new ArrayList<>();

        public b_2 a(DeferrableSurface surface) {
            surfaces.add(surface);
            return this;
        }

        public p_2 e() {
            return new p_2(surfaces);
        }
    }
}
