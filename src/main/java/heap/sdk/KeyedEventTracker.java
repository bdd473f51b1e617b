package heap.sdk;

import java.util.Objects;
import java.util.Map;

/**
 * Records host state changes into the KeyedEventManager registered for this tracker's key.
 */
public class KeyedEventTracker implements component.ComponentHost.Listener {

    public final component.ComponentHost key;
    public final Status delegate;

    public KeyedEventTracker(component.ComponentHost key, Status delegate) {
        this.key = key;
        this.delegate = delegate;
        KeyedEventManager manager = new KeyedEventManager();
        // Managers are held weakly by key, so an entry disappears once the host is no longer
        // strongly referenced.
        Map<Object, KeyedEventManager> managers = KeyedEventManager.instances;
        // Only the first tracker for a key registers a manager.
        if (!managers.containsKey(key)) {
            managers.put(key, manager);
        }
    }

    @Override
    public void onChange(int state) {
        try {
            // A null delegate throws here and is passed to the reporter below.
            Objects.requireNonNull(delegate);

            if (core.ErrorReporter.disabled) {
                return;
            }
            KeyedEventManager eventManager = KeyedEventManager.forKey(key);
            eventManager.record(state);
        } catch (ThreadDeath death) {
            throw death;
        } catch (Throwable e) {
            core.ErrorReporter.report(e);
        }
    }
}
