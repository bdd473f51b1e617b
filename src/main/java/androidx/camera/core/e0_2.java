/*
 * Runs one deferred action chosen by mode. Mode 0 closes one or two SafeCloseImageReaderProxy
 * instances; any other mode passes a result, built from code 4 and the stored Surface, to a
 * Consumer.
 */
package androidx.camera.core;

import android.view.Surface;

import androidx.core.util.Consumer;

public final class e0_2 implements java.lang.Runnable {
    public final int mode;

    public final java.lang.Object first;
    public final java.lang.Object second;

    public e0_2(java.lang.Object first, java.lang.Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Mode 0 needs a non-null first; second is optional and gets safeClose() after first.
        switch (mode) {
            case 0:
                SafeCloseImageReaderProxy primary = (SafeCloseImageReaderProxy) first;
                SafeCloseImageReaderProxy secondary = (SafeCloseImageReaderProxy) second;
                primary.safeClose();
                if (secondary != null) {
                    secondary.safeClose();
                }
                return;
            default:
                ((Consumer) first).accept(SurfaceRequest.Result.of(4, (Surface) second));
                return;
        }
    }
}
