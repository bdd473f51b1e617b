// Stand-in for CameraX's ProcessingImageReader (androidx.camera:camera-core, not served) under its shrunk name: a is
// its lock, k the completer of its close future; b its reader callback, e_2 its close resolver.
package androidx.camera.core;

public final class e1_2 {
    public final Object a = new Object();
    public Object k;

    public static final class b {
        public final e1_2 this$0;

        public b(e1_2 outer) {
            this$0 = outer;
        }
    }

    public interface e_2 {
    }
}
