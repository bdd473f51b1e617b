package androidx.camera.core;

import android.view.Surface;

import callbacks.Consumer;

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
        // Mode 0 needs a non-null first; second is optional and gets c() after first.
        switch (mode) {
            case 0:
                j1_2 primary = (j1_2) first;
                j1_2 secondary = (j1_2) second;
                primary.c();
                if (secondary != null) {
                    secondary.c();
                }
                return;
            default:
                ((Consumer) first).accept(new h_2(4, (Surface) second));
                return;
        }
    }
}
