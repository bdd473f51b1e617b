// Stand-in for CameraX's CameraX instance (androidx.camera:camera-core, not served): the one stand-in camera
// device.
package androidx.camera.core;

public final class CameraX {
}
