/*
 * Wraps one deferred action as a Runnable: the constructor stores two objects and a kind code, and
 * run() casts first and second to the types that kind expects and performs one action with them.
 * Kinds 0 to 11 cover camera callback bookkeeping and relaying, delayed profile writing, feeding a
 * lazy provider set and notifying a BitcoinCore listener, while any other kind stores a full
 * transaction. Nothing happens until run() is called, so each action runs on whatever thread runs
 * the task, and a mismatched pair throws ClassCastException there.
 */
package app.callbacks;

import android.content.Context;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstaller;
import androidx.profileinstaller.ProfileInstallerInitializer;

import io.horizontalsystems.bitcoincore.models.BlockInfo;
import app.wallet.tx.TransactionOutputDraft;
import app.wallet.tx.TxInput;
import checks.Checks;
import io.horizontalsystems.bitcoincore.BitcoinCore;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Random;

public final class RunnableTask implements Runnable {
    /**
     * Selects the action in run(); every value outside 0 to 11 takes the transaction-writing
     * default.
     */
    public final int kind;
    /**
     * In most kinds first is the receiver and second its argument, e.g. a CaptureController and
     * the listener to drop for kind 0; kind 6 reverses this, calling second with a value taken
     * from first.
     */
    public final Object first;
    public final Object second;

    public RunnableTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CaptureController controller = (CaptureController) this.first;
                cameraimpl.CaptureListener listener = (cameraimpl.CaptureListener) this.second;
                CaptureController.CallbackSet callbackSet = controller.callbackSet;
                // Removes the listener from both the callback set and its executor map so the two
                // stay in step.
                callbackSet.callbacks.remove(listener);
                callbackSet.callbackExecutors.remove(listener);
                return;
            }
            case 1: {
                CaptureController.ResultListener resultListener = (CaptureController.ResultListener) this.first;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.second;
                int id = CaptureController.ResultListener.ID;
                Objects.requireNonNull(resultListener);
                // Matches are gathered into a separate set and removed after the loop, since
                // removing from checks while iterating would make a standard collection's iterator
                // throw ConcurrentModificationException. Example: with checks A, B and C and only
                // B matching this result, checks ends as A and C.
                HashSet hashSet = new HashSet();
                Iterator it = resultListener.checks.iterator();
                while (it.hasNext()) {
                    CaptureController.ResultCheck check = (CaptureController.ResultCheck) it.next();
                    if (check.matches(totalCaptureResult)) {
                        hashSet.add(check);
                    }
                }
                if (!hashSet.isEmpty()) {
                    resultListener.checks.removeAll(hashSet);
                    return;
                }
                return;
            }
            case 2: {
                CaptureSessionWrapper wrapper = (CaptureSessionWrapper) this.first;
                CaptureSessionBase session = (CaptureSessionBase) this.second;
                // Kinds 2 to 5 only relay one event to the wrapped callback, on the thread that
                // runs this task.
                wrapper.stateCallback.onSessionEvent(session);
                return;
            }
            case 3: {
                compat.SessionCompat.StateCallbackWrapper sessionCallback = (compat.SessionCompat.StateCallbackWrapper) this.first;
                CameraCaptureSession captureSession = (CameraCaptureSession) this.second;
                sessionCallback.callback.onConfigureFailed(captureSession);
                return;
            }
            case 4: {
                compat.DeviceCompat.StateCallbackWrapper deviceCallback = (compat.DeviceCompat.StateCallbackWrapper) this.first;
                CameraDevice cameraDevice = (CameraDevice) this.second;
                deviceCallback.callback.onOpened(cameraDevice);
                return;
            }
            case 5: {
                compat.ManagerCompat.AvailabilityCallbackWrapper availabilityCallback = (compat.ManagerCompat.AvailabilityCallbackWrapper) this.first;
                availabilityCallback.callback.onCameraAvailable((String) this.second);
                return;
            }
            case 6: {
                androidx.camera.core.ProcessingImageReader.b inner = (androidx.camera.core.ProcessingImageReader.b) this.first;
                ((cameraimpl.StateSource.Subscriber) this.second).onUpdate(inner.this$0);
                return;
            }
            case 7: {
                androidx.camera.core.o1_2.h_2 updateListener = (androidx.camera.core.o1_2.h_2) this.first;
                androidx.camera.core.o1_2.g_2 update = (androidx.camera.core.o1_2.g_2) this.second;
                ((preview.SurfaceRequestHandler) updateListener).handleUpdate(update);
                return;
            }
            case 8: {
                cameraimpl.ObservedValue observedValue = (cameraimpl.ObservedValue) this.first;
                cameraimpl.ObservedValue.ObserverWrapper observerWrapper = (cameraimpl.ObservedValue.ObserverWrapper) this.second;
                // Drops only this observer wrapper from the observed value's data collection.
                observedValue.data.remove(observerWrapper);
                return;
            }
            case 9: {
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.first;
                Context context = (Context) this.second;
                Objects.requireNonNull(profileInstallerInitializer);
                // Handler.createAsync gives a main-looper handler whose messages are asynchronous,
                // so synchronization barriers do not hold them back.
                Handler handler = Handler.createAsync(Looper.getMainLooper());
                // Posts after 5 seconds plus a random extra delay of under one second
                int extraDelay = new Random().nextInt(Math.max(1000, 1));
                // Only the delay is spent on the main looper; writeProfile itself runs on a fresh
                // thread so it does not block the main thread.
                handler.postDelayed(() -> new Thread(() -> ProfileInstaller.writeProfile(context)).start(), extraDelay + 5000);
                return;
            }
            case 10: {
                components.LazyProviderSet providerSet = (components.LazyProviderSet) this.first;
                synchronized (providerSet) {
                    inject.ValueProvider provider = (inject.ValueProvider) this.second;
                    // Under the set's monitor, a provider arriving while values is null is queued
                    // in pendingProviders; once values exists, the provider is resolved with get()
                    // at once and its value added, so each provider takes exactly one of the two
                    // paths.
                    if (providerSet.values == null) {
                        providerSet.pendingProviders.add(provider);
                    } else {
                        providerSet.values.add(provider.get());
                    }
                }
                return;
            }
            case 11: {
                BitcoinCore bitcoinCore = (BitcoinCore) this.first;
                BlockInfo blockInfo = (BlockInfo) this.second;
                Checks.notNullParam(bitcoinCore, "this$0");
                Checks.notNullParam(blockInfo, "$blockInfo");
                // With no listener registered, the block info is dropped without error.
                BitcoinCore.Listener listener = bitcoinCore.getListener();
                if (listener != null) {
                    listener.onLastBlockInfoUpdate(blockInfo);
                    return;
                }
                return;
            }
            default: {
                txstore.TransactionWriter writer = (txstore.TransactionWriter) this.first;
                txstore.FullTx transaction = (txstore.FullTx) this.second;
                Checks.notNullParam(writer, "this$0");
                Checks.notNullParam(transaction, "$transaction");
                // Writes the header first, then every input, then every output, each through its
                // own DAO; an empty input or output list inserts nothing for that part.
                writer.database.transactions().insert(transaction.header);
                Iterator inputs = transaction.inputs.iterator();
                while (inputs.hasNext()) {
                    writer.database.inputs().insert((TxInput) inputs.next());
                }
                Iterator outputs = transaction.outputs.iterator();
                while (outputs.hasNext()) {
                    writer.database.outputs().insert((TransactionOutputDraft) outputs.next());
                }
                return;
            }
        }
    }
}
