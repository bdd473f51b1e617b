// Stand-in for CameraX's ImageProxy (androidx.camera:camera-core, not served) under its shrunk name.
package androidx.camera.core;

public interface u0_2 extends ImageProxy {
}
