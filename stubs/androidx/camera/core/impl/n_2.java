// Stand-in for CameraX's PreviewConfig (androidx.camera:camera-core, not served) under its shrunk name.
package androidx.camera.core.impl;

public final class n_2 {
}
