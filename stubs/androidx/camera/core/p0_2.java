// Stand-in for CameraX's ImageCapture (androidx.camera:camera-core, not served) under its shrunk name: h_2.b_2 is its
// capture callback.
package androidx.camera.core;

public final class p0_2 {
    private p0_2() {
    }

    public static final class h_2 {
        private h_2() {
        }

        public interface b_2 {
        }
    }
}
