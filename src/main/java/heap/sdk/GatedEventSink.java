/*
 * Passes submitted messages to the delegate only while the enabled flag is set; close reaches the
 * delegate whatever the flag.
 */
package heap.sdk;

import com.heapanalytics.android.internal.EventProtos$Message;

/**
 * Forwards messages to the delegate sink only while enabled; state events switch forwarding on and off.
 */
public class GatedEventSink implements core.EventSink, core.StateListener {
    /**
     * Volatile because onStateChanged writes it without the lock that submit holds; starting as
     * true lets messages through before any state event.
     */
    public volatile boolean enabled = true;

    public core.EventSink delegate;

    public GatedEventSink(core.EventSink delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized void close(boolean flushEvents) {
        core.EventSink sink = delegate;
        if (sink != null) {
            sink.close(flushEvents);
        }
    }

    @Override
    public synchronized void submit(EventProtos$Message message) {
        if (!enabled) {
            return;
        }
        delegate.submit(message);
    }

    @Override
    public void onStateChanged(core.StateEvent event) {
        // Matches on enum ordinals, so reordering the event type enum changes which events toggle
        // the flag; any other ordinal leaves the flag as it is.
        switch (event.type.ordinal()) {
            case 15:
                enabled = true;
                break;
            case 16:
                enabled = false;
                break;
        }
    }
}
