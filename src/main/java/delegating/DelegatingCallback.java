/*
 * Routes callbacks from several unrelated interfaces through one class, where each instance holds
 * a target and an int kind. The methods a, apply and attachCompleter switch on kind to choose
 * which type target is cast to and what is done with it. handle and execute ignore kind and always
 * treat target as one fixed type. Each kind must be paired with a matching target type, or the
 * method throws ClassCastException when it runs.
 */
package delegating;

import android.content.Context;
import android.util.Log;

import androidx.activity.result.b_2;
import androidx.biometric.CameraXExecutors;
import androidx.camera.core.a0_2;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.CameraX;
import androidx.camera.lifecycle.e_2;
import androidx.compose.ui.platform.FragmentTransactions;

import async.PendingResult;

import callbacks.ResultCallback;

import capture.CapturePipeline;

import checks.Checks;

import com.veldelia.R;
import com.veldelia.v3.home.HomeActivity;

import contexts.ContextUtils;

import crash.NativeComponent;
import crash.NativeComponentProxy;

import deferred.Deferred;
import deferred.DeferredProvider;
import deferred.Provider;

import functions.Transformer;

import future.FutureAdapter;

import app.home.ComposeHostFragment;
import app.home.ComposeSettingsFragment;

import java.util.Objects;

import propagation.FuturePropagation;

import scheduling.ContextScheduler;

import session.RepeatingRequestWaiter;

import app.base.AnalyticsViewModel;

import sqlite.Database;

import state.StateHolder;

import sync.Guard;

import transport.ScheduledContext;

/**
 * One callback class shared by several interfaces; {@code kind} selects which
 * behaviour each interface method performs on {@code target}.
 */
public final class DelegatingCallback implements b_2, FutureAdapter.Resolver, Transformer, Guard.CriticalSection, Deferred.Handler {

    public final int kind;
    public final Object target;

    public DelegatingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(Object arg) {
        switch (kind) {
            // Kind 0 passes arg to whichever ResultCallback the StateHolder holds at the moment of
            // the call.
            case 0: {
                StateHolder currentOnResult = (StateHolder) target;
                Checks.checkParameterNotNull(currentOnResult, "$currentOnResult");
                ((ResultCallback) currentOnResult.getValue()).invoke(arg);
                return;
            }
            // Any kind other than 0 treats target as a ComposeSettingsFragment and arg as a
            // Boolean; a false value does nothing.
            default: {
                ComposeSettingsFragment sf = (ComposeSettingsFragment) target;
                Boolean isGranted = (Boolean) arg;
                Checks.checkParameterNotNull(sf, "this$0");
                Checks.checkValueNotNull(isGranted, "isGranted");
                if (isGranted) {
                    AnalyticsViewModel analyticsVM = sf.getSettingsViewModel();
                    Checks.checkValueNotNull(analyticsVM, "settingsVM");
                    analyticsVM.getAnalytics().logEvent("SETTINGS_WALLETCONNECT", null);
                    HomeActivity ha = (HomeActivity) sf.requireActivity();

                    // The analytics event is logged before onResult(false) and the fragment swap,
                    // so it is recorded even if either of those later calls fails.
                    ha.onResult(false);

                    FragmentTransactions.r(ha, new ComposeHostFragment(), R.id.fragment_root, ComposeHostFragment.class.getSimpleName(), true, false);
                }
                return;
            }
        }
    }

    @Override
    public Object apply(Object arg) {
        switch (kind) {
            // Kind 7 writes the camera instance and the application context into the shared e_2.g
            // object and returns that same object, so each call overwrites what an earlier call
            // stored there.
            case 7: {
                Context appContext = (Context) target;
                CameraX cameraInfo = (CameraX) arg;
                e_2 provider = e_2.g;
                provider.e = cameraInfo;
                provider.f = ContextUtils.getApplicationContext(appContext);
                return provider;
            }
            // Any other kind passes the target string to execute on the Database supplied as arg,
            // then returns null.
            default: {
                String value = (String) target;
                ((Database) arg).execute(value);
                return null;
            }
        }
    }

    @Override
    public void handle(DeferredProvider task) {
        NativeComponentProxy componentProxy = (NativeComponentProxy) target;
        Objects.requireNonNull(componentProxy);
        // The debug message is written only when the FirebaseCrashlytics tag is loggable at DEBUG
        // level; the component is stored in either case.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        componentProxy.component.set((NativeComponent) task.get());
    }

    @Override
    public Object attachCompleter(FutureAdapter.Completer completer) {
        switch (kind) {
            // Each branch stores or links the completer and returns a label string; any kind other
            // than 1, 3, 4 or 5 falls through to the default branch.
            case 1: {
                ((CapturePipeline.ResultWaiter) target).completer = completer;
                return "waitFor3AResult";
            }
            case 3: {
                RepeatingRequestWaiter request = (RepeatingRequestWaiter) target;
                request.completer = completer;
                return "WaitForRepeatingRequestStart[" + request + "]";
            }
            case 4: {
                a0_2 pipeline = (a0_2) target;
                // The assignment holds the monitor of pipeline.h, so it is serialized with any
                // other code that synchronizes on that same object.
                synchronized (pipeline.h) {
                    pipeline.k = completer;
                }
                return "CaptureProcessorPipeline-close";
            }
            case 5: {
                DeferrableSurface surface = (DeferrableSurface) target;
                synchronized (surface.a) {
                    surface.d = completer;
                }
                return "DeferrableSurface-termination(" + surface + ")";
            }
            default: {
                PendingResult delegateLoadingOperation = (PendingResult) target;

                // Rather than storing the completer, the default branch links it to the
                // PendingResult through FuturePropagation, with false and the identity transform,
                // on the executor from CameraXExecutors.s().
                FuturePropagation.propagate(false, delegateLoadingOperation, FuturePropagation.IDENTITY, completer, CameraXExecutors.s());
                return "nonCancellationPropagating[" + delegateLoadingOperation + "]";
            }
        }
    }

    @Override
    public Object execute() {
        ContextScheduler contextScheduler = (ContextScheduler) target;

        // Each context returned by loadActiveContexts is passed to scheduler.schedule with the
        // value 1; an empty result schedules nothing.
        for (ScheduledContext scheduledContext : contextScheduler.store.loadActiveContexts()) {
            contextScheduler.scheduler.schedule(scheduledContext, 1);
        }
        return null;
    }
}
