/*
 * Keeps the host's active flag in step with its lifecycle. It sets active to true on ON_START and
 * false on ON_STOP, and leaves the flag unchanged for every other event. It only writes the flag
 * and never reads it.
 */
package lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import component.ComponentHost;

import kotlin.jvm.internal.Intrinsics;

/**
 * Marks the host as active between ON_START and ON_STOP.
 */
public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final ComponentHost owner;

    public LifecycleStateObserver(ComponentHost owner) {
        this.owner = owner;
    }
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ComponentHost host = owner;
        // owner must be non-null; a null owner throws here on the first event delivered, not when
        // the observer is constructed.
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(source, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(event, "event");
        // Other events, such as ON_RESUME or ON_DESTROY, leave the flag as it was.
        if (event == Lifecycle.Event.ON_START) {
            host.active = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            host.active = false;
        }

    }
}
