// Stand-in for CameraX's DeferrableSurface (androidx.camera:camera-core, not served): a is its lock, d the completer
// of its termination future, a() closes it.
package androidx.camera.core.impl;

public class DeferrableSurface {
    public final Object a = new Object();
    public Object d;
    private boolean closed;

    public void a() {
        synchronized (a) {
            closed = true;
        }
    }
}
