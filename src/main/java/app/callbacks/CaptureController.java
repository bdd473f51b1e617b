package app.callbacks;

import android.hardware.camera2.TotalCaptureResult;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/** The camera control's capture callbacks and the checks waiting for a capture result. */
public final class CaptureController {
    public final CallbackSet callbackSet = new CallbackSet();

    /** Callbacks with the executor each runs on. */
    public static final class CallbackSet {
        public final Set<Object> callbacks = new LinkedHashSet<>();
        public final Map<Object, Executor> callbackExecutors = new LinkedHashMap<>();
    }

    /** Checks each capture result against the waiting checks. */
    public static final class ResultListener {
        public static int ID;
        public final Set<ResultCheck> checks = new LinkedHashSet<>();
    }

    /** Waits for a capture result it matches. */
    public interface ResultCheck {
        boolean matches(TotalCaptureResult result);
    }
}
