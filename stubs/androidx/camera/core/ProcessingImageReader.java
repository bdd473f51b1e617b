// Stand-in for CameraX's ProcessingImageReader (androidx.camera:camera-core, not served): a is its lock, k the
// completer of its close future; b its reader callback, e_2 its close resolver.
package androidx.camera.core;

public final class ProcessingImageReader {
    public final Object a = new Object();
    public Object k;

    public static final class b {
        public final ProcessingImageReader this$0;

        public b(ProcessingImageReader outer) {
            this$0 = outer;
        }
    }

    public interface e_2 {
    }
}
