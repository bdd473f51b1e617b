// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle, not served) under its shrunk name:
// g the shared provider, e its CameraX instance, f the application context.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.v_2;

public final class e_2 {
    public static final e_2 g = new e_2();
    public v_2 e;
    public Context f;
}
