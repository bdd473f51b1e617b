package app.callbacks;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/** The camera control's registered capture callbacks. */
public final class CameraControl {
    public final CallbackRegistry callbackRegistry = new CallbackRegistry();

    /** Callbacks with the executor each runs on. */
    public static final class CallbackRegistry {
        public final Set<Object> callbacks = new LinkedHashSet<>();
        public final Map<Object, Executor> executors = new LinkedHashMap<>();
    }
}
