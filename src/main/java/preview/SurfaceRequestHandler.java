package preview;

import androidx.camera.core.o1_2;

/** Gets the surface request's transformation updates. */
public interface SurfaceRequestHandler extends o1_2.h_2 {
    void handleUpdate(o1_2.g_2 update);
}
