package proxy;

import android.os.Bundle;

/** Hands analytics events to its delegate once there is one. */
public final class LoggerProxy {
    public final Delegate delegate;

    public LoggerProxy(Delegate delegate) {
        this.delegate = delegate;
    }

    public interface Delegate {
        void onBundle(String topic, Bundle payload);
    }
}
