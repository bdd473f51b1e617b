package events;

import android.os.Bundle;

/** Passes analytics events on. */
public interface EventLogger {
    void forwardBundle(String topic, Bundle payload);
}
