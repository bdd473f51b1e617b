package app.callbacks;

import futures.CompleterAdapter;
import interop.CaptureOptionsControl;

/** Clears the capture request options on the control's executor, then finishes the completer. */
public final class DeferredTask implements Runnable {
    private final CaptureOptionsControl control;
    private final CompleterAdapter.ResultCompleter completer;

    public DeferredTask(CaptureOptionsControl control, CompleterAdapter.ResultCompleter completer, int kind) {
        this.control = control;
        this.completer = completer;
    }

    @Override
    public void run() {
        control.options.clear();
        completer.set(null);
    }
}
