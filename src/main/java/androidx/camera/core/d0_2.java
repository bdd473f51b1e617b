/*
 * Re-runs a setup sequence on a stored owner, using the key, payload and size captured at
 * construction, with kind choosing the owner's class. Kind 0 casts the owner to f0_2, requires the
 * main thread, and first releases and clears its DeferrableSurface o before calling l.d(). Every
 * other kind casts to c1_2 and skips that step. Both branches act further only when owner.i(key)
 * is true: they pass z(key, payload, size).e() to y and then call l.
 */
package androidx.camera.core;

import android.util.Size;

import androidx.camera.core.impl.DeferrableSurface;

import java.util.Objects;

import app.wallet.AppUtils;

public final class d0_2 implements androidx.camera.core.impl.p_2.c_2 {
    public final int kind;

    public final java.lang.String key;

    public final android.util.Size size;

    public final java.lang.Object owner;
    public final java.lang.Object payload;

    /**
     * The owner is declared p1_2 but stored as Object and cast according to kind in a. A kind that
     * does not match the owner's class fails there with ClassCastException.
     */
    public d0_2(p1_2 owner, java.lang.String key, java.lang.Object payload, android.util.Size size, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.payload = payload;
        this.size = size;
    }

    @Override
    public final void a(androidx.camera.core.impl.p_2 config, androidx.camera.core.impl.p_2.e_2 result) {
        switch (this.kind) {
            case 0:
                final f0_2 owner = (f0_2) this.owner;
                final String key = this.key;
                final androidx.camera.core.impl.g_2 payload = (androidx.camera.core.impl.g_2) this.payload;
                final Size resolution = this.size;
                // A null owner throws NullPointerException here, before the thread check or any
                // change to owner state.
                Objects.requireNonNull(owner);
                AppUtils.checkMainThread();
                
                final DeferrableSurface o = owner.o;
                // Setting o to null after a() means a later call finds nothing to release and does
                // not call a() on the same surface again.
                if (o != null) {
                    o.a();
                    owner.o = null;
                }
                owner.l.d();
                if (owner.i(key)) {
                    owner.y(owner.z(key, payload, resolution).e());
                    owner.l();
                }
                break;
            default:
                final c1_2 owner2 = (c1_2) this.owner;
                final String key2 = this.key;
                final androidx.camera.core.impl.PreviewConfig payload2 = (androidx.camera.core.impl.PreviewConfig) this.payload;
                final Size resolution2 = this.size;
                final c1_2.c_2 r = c1_2.r;

                if (owner2.i(key2)) {
                    owner2.y(owner2.z(key2, payload2, resolution2).e());
                    owner2.l();
                    break;
                }
        }
    }
}
