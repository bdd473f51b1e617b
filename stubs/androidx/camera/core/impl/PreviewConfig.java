// Stand-in for CameraX's PreviewConfig (androidx.camera:camera-core, not served).
package androidx.camera.core.impl;

public final class PreviewConfig {
}
