// Stand-in for CameraX's LensFacingCameraFilter (androidx.camera:camera-core, not served) under its shrunk name: keeps
// the cameras facing one way (1: back).
package w;

import androidx.camera.core.CameraFilter;

public final class f0_2 implements CameraFilter {
    public final int lensFacing;

    public f0_2(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
