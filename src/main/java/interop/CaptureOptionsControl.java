package interop;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/** The capture request options set on a camera, changed on the camera's executor. */
public final class CaptureOptionsControl {
    public final Executor executor;
    public final Map<Object, Object> options = new LinkedHashMap<>();

    public CaptureOptionsControl(Executor executor) {
        this.executor = executor;
    }
}
