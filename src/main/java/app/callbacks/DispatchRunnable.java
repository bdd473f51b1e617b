/*
 * Packages one of several deferred actions and up to two arguments into a Runnable, so the action
 * can be queued on an executor and carried out later. The kind fixed at construction selects the
 * action, and run casts target, firstArg and secondArg to the types that action needs, throwing
 * ClassCastException if they do not match.
 */
package app.callbacks;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.concurrent.Executor;

import app.wallet.tx.Base;
import app.wallet.tx.Entry;

public final class DispatchRunnable implements Runnable {
    public final int     kind;
    public final Object  target;
    public final Object  firstArg;
    public final Object  secondArg;

    public DispatchRunnable(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind      = kind;
        this.target    = target;
        this.firstArg  = firstArg;
        this.secondArg = secondArg;
    }

    // kind selects which deferred callback this runnable performs
    @Override public void run() {
        // Any kind other than 0, 1 or 2, negative values included, falls through to the ledger
        // branch.
        switch (kind) {
            case 0:
                CameraControl control = (CameraControl) target;
                Executor executor = (Executor) firstArg;
                capture.CaptureListener listener = (capture.CaptureListener) secondArg;
                CameraControl.CallbackRegistry queue = control.callbackRegistry;
                // The listener is both added to the callback collection and mapped to its
                // executor; registering the same listener again overwrites its executor entry.
                queue.callbacks.add(listener);
                queue.executors.put(listener, executor);
                break;

            case 1:
                camera2.SessionCompat.StateCallbackWrapper cb = (camera2.SessionCompat.StateCallbackWrapper) target;
                CameraCaptureSession session = (CameraCaptureSession) firstArg;
                Surface surface = (Surface) secondArg;
                camera2.SessionCallbacks.onSurfacePrepared(cb.callback, session, surface);
                break;

            case 2:
                dispatch.ExecutorHolder src = (dispatch.ExecutorHolder) target;
                Runnable task = (Runnable) firstArg;
                dispatch.Dispatcher.Completion dispatcher = (dispatch.Dispatcher.Completion) secondArg;
                // The task is wrapped together with the completion in a ForwardingRunnable, which
                // is what the holder's executor actually runs.
                src.executor.execute(new ForwardingRunnable(task, dispatcher, 8));
                break;

            default:
                final ledger.TransactionProcessor processor = (ledger.TransactionProcessor) target;
                final ledger.TransactionBatch to = (ledger.TransactionBatch) firstArg;
                final Base tx = (Entry) secondArg;
                util.Checks.requireParameter(processor, "this$0");
                util.Checks.requireParameter(to, "$toTransactions");
                util.Checks.requireParameter(tx, "$invalidTransaction");
                // The checks above run first, so a null argument fails before anything changes;
                // the batch is then processed, and only after that is the invalid entry removed by
                // its uid.
                processor.process(to);
                processor.database.transactions().remove(tx.getUid());
                break;
        }
    }
}
