package crash;

import java.util.concurrent.atomic.AtomicReference;

/** Stands for the native part until it is available. */
public final class NativeComponentProxy {
    public final AtomicReference<NativeComponent> component = new AtomicReference<>();
}
