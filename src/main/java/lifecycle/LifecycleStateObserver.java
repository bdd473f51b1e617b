package lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import component.ComponentHost;

import z1.c_2;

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
        c_2.l(host, "this$0");
        c_2.l(source, "<anonymous parameter 0>");
        c_2.l(event, "event");
        // Only ON_START and ON_STOP change the flag; every other event, ON_DESTROY included,
        // leaves host.active as it was.
        if (event == Lifecycle.Event.ON_START) {
            host.active = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            host.active = false;
        }

    }
}
