// Stand-in for CameraX's CaptureProcessorPipeline (androidx.camera:camera-core, not served) under its shrunk name: h is
// its lock, k the completer of its close future.
package androidx.camera.core;

public final class a0_2 {
    public final Object h = new Object();
    public Object k;
}
