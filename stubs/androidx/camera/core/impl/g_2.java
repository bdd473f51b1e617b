// Stand-in for CameraX's ImageAnalysisConfig (androidx.camera:camera-core, not served) under its shrunk name.
package androidx.camera.core.impl;

public final class g_2 {
}
