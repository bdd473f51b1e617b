package heap.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** Records the state changes of one component, looked up by the component. */
public class KeyedEventManager {
    public static final Map<Object, KeyedEventManager> instances = new WeakHashMap<>();

    public final List<Integer> states = new ArrayList<>();

    public static KeyedEventManager forKey(component.ComponentHost key) {
        return instances.get(key);
    }

    public synchronized void record(int state) {
        states.add(state);
    }
}
