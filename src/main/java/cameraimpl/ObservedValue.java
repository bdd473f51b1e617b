package cameraimpl;

import java.util.LinkedHashSet;
import java.util.Set;

/** A value with the observers registered on it. */
public final class ObservedValue {
    public final Set<ObserverWrapper> data = new LinkedHashSet<>();

    /** One registered observer. */
    public static final class ObserverWrapper {
        public final StateSource.Subscriber subscriber;

        public ObserverWrapper(StateSource.Subscriber subscriber) {
            this.subscriber = subscriber;
        }
    }
}
