/*
 * Adapts a single owner object to several callback interfaces, each method casting owner to the
 * type it expects and passing the call on. The method invoked decides that type, so calling a
 * method whose type does not match the owner throws ClassCastException at the cast. No state is
 * kept besides owner.
 */
package app.callbacks;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class CallbackForwarder implements
        results.ResultHost.Listener,
        androidx.camera.core.ProcessingImageReader.e_2,
        future.FutureBridge.Resolver,
        deferred.DeferredComponent.Handler,
        events.EventLogger,
        tasks.TaskContinuation,
        reactive.ValueConsumer
{
    public final Object owner;

    public CallbackForwarder(Object owner) {
        this.owner = owner;
    }

    @Override public void forwardBundle(String topic, Bundle payload) {
        ((proxy.LoggerProxy) owner).delegate.onBundle(topic, payload);
    }

    @Override public void accept(Object error) {
        sync.SyncService o = (sync.SyncService) owner;
        Throwable throwable = (Throwable) error;
        util.Checks.requireParameter(o, "this$0");
        util.Checks.requireValue(throwable, "it");
        // Logs before notifying, so the error is recorded even when no listener is set; a
        // throwable without a message is logged with the text null.
        o.logger.severe(new StringBuilder("Initial Sync Error: ")
                .append(throwable.getMessage())
                .toString());
        sync.SyncService.Listener completer = o.listener;
        if (completer != null) {
            completer.onSyncError(throwable);
        }
    }

    @Override public Object attachCompleter(future.FutureBridge.Completer completer) {
        androidx.camera.core.ProcessingImageReader reader = (androidx.camera.core.ProcessingImageReader) owner;
        synchronized (reader.a) {
            reader.k = completer;
            return "ProcessingImageReader-close";
        }
    }

    @Override public Object onTaskComplete(tasks.PendingTask task) {
        tasks.TaskResultSink taskCompleter = (tasks.TaskResultSink) owner;
        ExecutorService executor = concurrency.TaskExecutors.shared;
        // Exactly one of setResult or setException is called per task; if a failed task has no
        // exception, requireNonNull throws NullPointerException instead.
        if (task.isSuccessful())
            taskCompleter.setResult(task.getResult());
        else {
            Exception e = task.getException();
            Objects.requireNonNull(e);
            taskCompleter.setException(e);
        }
        return null;
    }

    @Override public Object getDelegateValue() {
        return ((lazy.LazyValue) owner).getValue();
    }
}
