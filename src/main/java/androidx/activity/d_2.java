package androidx.activity;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/** A deferred step; kind 6 writes the app's compiled profile on a background thread. */
public final class d_2 implements Runnable {
    private final Object target;
    private final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            Context context = (Context) target;
            new Thread(() -> ProfileInstaller.writeProfile(context)).start();
        }
    }
}
