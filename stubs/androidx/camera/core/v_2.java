// Stand-in for CameraX's CameraX instance (androidx.camera:camera-core, not served) under its shrunk name: the one
// stand-in camera device.
package androidx.camera.core;

public final class v_2 {
}
