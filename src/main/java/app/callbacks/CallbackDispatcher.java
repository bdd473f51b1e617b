/*
 * Adapts one object to many callback interfaces. Each method casts the owner given to the
 * constructor to the type that callback needs and acts on it. apply, onProcessorClosed and
 * onTaskComplete also branch on the kind code to pick both that type and the action. The callbacks
 * cover camera session and capture steps, deep-link handling at launch, crash-report and
 * remote-config task outcomes, and upload shutdown. Several branches take a lock or monitor of the
 * owner or of its parts before touching their fields, and an owner of the wrong type fails with
 * ClassCastException at the first callback.
 */
package app.callbacks;

import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.util.Log;

import checks.Checks;
import com.veldelia.launch.LaunchActivity;
import com.google.firebase.abt.AbtException;
import app.launch.LaunchVM;
import linkdata.LinkData;
import links.PendingLink;
import logging.DebugLog;
import text.TextReplace;
import text.TextSearch;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;

public final class CallbackDispatcher implements SessionStateCallbacks.Listener, futures.CompleterAdapter.Attacher, androidx.camera.core.f0_2.a_2, androidx.camera.core.ImageCapture.h_2.b_2, functions.Mapper, tasks.SuccessListener, scheduling.Synchronizer.CriticalSection, tasks.OutcomeHandler {
    /**
     * Selects the branch in apply, onProcessorClosed and onTaskComplete; the other callbacks
     * ignore it, and any value without a case takes that method's default branch.
     */
    public final int kind;
    /**
     * Receiver of every callback; its required type differs per method and per kind, e.g.
     * CaptureSession for onSessionStateChanged but LaunchActivity for onResult.
     */
    public final Object owner;

    public CallbackDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    /**
     * Ignores all three arguments and re-submits the owner's pendingConfig only while the session
     * state is 5. The check and the submit both run under the session lock, so another thread
     * holding that lock cannot change the state in between.
     */
    @Override
    public final void onSessionStateChanged(CameraCaptureSession cameraCaptureSession, int status, boolean flag) {
        CaptureSession captureSession = (CaptureSession) this.owner;
        synchronized (captureSession.lock) {
            if (captureSession.state == 5) {
                captureSession.submitConfig(captureSession.pendingConfig);
            }
        }
    }

    /**
     * kind 6 marks the StreamStateObserver owner as STREAMING, and every other kind runs the
     * JobRunner owner. The argument is only cast, never read, so null passes while a non-null
     * value of the wrong type throws; both branches return null.
     */
    @Override
    public final Object apply(Object obj) {
        int selected = this.kind;
        Object target = this.owner;
        switch (selected) {
            case 6: {
                Void unused = (Void) obj;
                ((preview.StreamStateObserver) target).updateState(preview.PreviewWidget.StreamState.STREAMING);
                return null;
            }
            default: {
                app.handler.Database unused = (app.handler.Database) obj;
                ((jobs.JobRunner) target).execute();
                return null;
            }
        }
    }

    /**
     * pendingLink may be null, in which case the method only logs. Otherwise it parses the deep
     * link twice, once for the value stored in deepLinkPayment and once for a wc: URI handed to
     * the view model.
     */
    @Override
    public final void onResult(Object obj) {
        LaunchActivity launchActivity = (LaunchActivity) this.owner;
        PendingLink pendingLink = (PendingLink) obj;
        Checks.notNullParam(launchActivity, "this$0");
        Uri uri = null;
        if (pendingLink != null) {
            LinkData linkData = pendingLink.data;
            // Null data or a null deepLink leaves linkUri null, so deepLinkPayment keeps whatever
            // value it had.
            String link = linkData == null ? null : linkData.deepLink;
            Uri linkUri = link != null ? Uri.parse(link) : null;
            if (linkUri != null) {
                String queryParameter = linkUri.getQueryParameter("data");
                if (queryParameter != null) {
                    // getQueryParameter returns the decoded value, so for a link ending in
                    // ?data=abc the field becomes abc; a link without data leaves the earlier
                    // value in place.
                    launchActivity.deepLinkPayment = queryParameter;
                }
            }
        }
        if (pendingLink != null) {
            LaunchVM viewModel = launchActivity.getLaunchViewModel();
            LinkData linkData = pendingLink.data;
            String link = linkData == null ? null : linkData.deepLink;
            Uri linkUri = link != null ? Uri.parse(link) : null;
            // Throws NullPointerException when the activity has no view model, after
            // deepLinkPayment may already have been set above.
            Objects.requireNonNull(viewModel);
            if (linkUri != null) {
                // The manager is not used here, yet a missing one still aborts with
                // NullPointerException before the query is read.
                Objects.requireNonNull(viewModel.deepLinksManager);
                String query = linkUri.getQuery();
                // An embedded "uri=wc:..." parameter is handed on as that wc: URI itself
                if (query != null && TextSearch.containsText(query, "wc:", false, 2)) {
                    uri = Uri.parse(TextReplace.replaceText(query, "uri=wc", "wc", false, 4));
                }
                // uri stays null when the query lacks the wc: text, so deepLinkUri keeps its
                // previous value rather than being cleared.
                if (uri != null) {
                    viewModel.deepLinkUri = uri;
                }
            }
        } else {
            // Reached only for a null pendingLink, so the logged text always ends in null.
            DebugLog.log("parseDynamicLink: null link = " + pendingLink);
        }
    }

    /**
     * kind 2 posts a DeferredTask carrying the completer to the CaptureOptionsControl executor and
     * returns without waiting for it; any other kind stores the completer in the JpegConverter.
     * Each branch returns a fixed string naming the operation.
     */
    @Override
    public final Object onProcessorClosed(futures.CompleterAdapter.ResultCompleter completer) {
        switch (this.kind) {
            case 2: {
                interop.CaptureOptionsControl control = (interop.CaptureOptionsControl) this.owner;
                control.executor.execute(new DeferredTask(control, completer, 4));
                return "clearCaptureRequestOptions";
            }
            default: {
                imaging.JpegConverter converter = (imaging.JpegConverter) this.owner;
                // Stored under the converter lock so a thread reading closeCompleter under the
                // same lock sees the assignment.
                synchronized (converter.lock) {
                    converter.closeCompleter = completer;
                }
                return "YuvToJpegProcessor-close";
            }
        }
    }

    /**
     * Forwards the image unchanged to the owner, which must itself implement the same a_2
     * interface; kind is ignored.
     */
    @Override
    public final void e(androidx.camera.core.u0_2 image) {
        androidx.camera.core.f0_2.a_2 analyzer = (androidx.camera.core.f0_2.a_2) this.owner;
        androidx.camera.core.f0_2.d_2 defaults = androidx.camera.core.f0_2.p;
        analyzer.e(image);
    }

    /**
     * kind 10 finishes a crash-report enqueue step, 11 copies the outcome into an OutcomeSource,
     * and any other kind activates remote settings; 10 and the default return a Boolean, 11
     * returns null.
     */
    @Override
    public final Object onTaskComplete(final tasks.Outcome outcome) {
        boolean result;
        int selected = this.kind;
        Object target = this.owner;
        switch (selected) {
            case 10: {
                crashreports.ReportCoordinator coordinator = (crashreports.ReportCoordinator) target;
                Objects.requireNonNull(coordinator);
                if (outcome.succeeded()) {
                    final crashreports.QueuedReport report = (crashreports.QueuedReport) outcome.value();
                    final logs.CrashLogger logger = logs.CrashLogger.INSTANCE;
                    StringBuilder enqueuedMessage = new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ");
                    enqueuedMessage.append(report.sessionId());
                    logger.debug(enqueuedMessage.toString());
                    final File reportFile = report.reportFile();
                    // Once enqueued, the report counts as done: result is true whether or not the
                    // file delete succeeds, and only the log level differs, debug versus warn.
                    if (reportFile.delete()) {
                        StringBuilder deletedMessage = new StringBuilder("Deleted report file: ");
                        deletedMessage.append(reportFile.getPath());
                        logger.debug(deletedMessage.toString());
                        result = true;
                    } else {
                        StringBuilder failedMessage = new StringBuilder("Crashlytics could not delete report file: ");
                        failedMessage.append(reportFile.getPath());
                        logger.warn(failedMessage.toString());
                        result = true;
                    }
                } else {
                    // An enqueue failure keeps the report file and returns false, passing the
                    // outcome's error to the warning.
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", outcome.error());
                    result = false;
                }
                return Boolean.valueOf(result);
            }
            case 11: {
                tasks.OutcomeSource source = (tasks.OutcomeSource) target;
                ExecutorService executorService = crashreports.ReportUtils.EXECUTOR;
                // A success value is set on the source, a failure's error is passed on; a failed
                // outcome whose error is null throws NullPointerException instead.
                if (outcome.succeeded()) {
                    source.setValue(outcome.value());
                } else {
                    Exception error = outcome.error();
                    Objects.requireNonNull(error);
                    source.setError(error);
                }
                return null;
            }
            default: {
                config.RemoteSettings settings = (config.RemoteSettings) target;
                Objects.requireNonNull(settings);
                boolean succeeded = outcome.succeeded();
                // A failed outcome returns false and leaves the cache, the file and the
                // experiments untouched.
                if (!succeeded) {
                    return Boolean.valueOf(succeeded);
                }
                configcache.ConfigCache cache = settings.activatedCache;
                // Resets the cached task to a completed outcome with a null value under the
                // cache's monitor, then deletes the backing file under the file object's monitor;
                // the two locks are taken one after the other, never nested.
                synchronized (cache) {
                    cache.cachedTask = tasks.Outcomes.completed(null);
                }
                configcache.ConfigFile configFile = cache.storage;
                synchronized (configFile) {
                    configFile.context.deleteFile(configFile.fileName);
                }
                // The value is the activated ConfigData; its experiments replace the A/B testing
                // ones only when abTesting is set, otherwise they are skipped.
                if (outcome.value() != null) {
                    experiments.ExperimentArray abtExperiments = ((configcache.ConfigData) outcome.value()).abtExperiments;
                    if (settings.abTesting != null) {
                        try {
                            settings.abTesting.replaceExperiments(config.RemoteSettings.toExperimentMaps(abtExperiments));
                        } catch (JSONException e) {
                            Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                        } catch (AbtException e) {
                            Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                        }
                    }
                } else {
                    // A success with a null value only logs; it still returns true, with the cache
                    // already reset and the file deleted.
                    Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                }
                return Boolean.valueOf(succeeded);
            }
        }
    }

    /**
     * Clears the Uploader owner's store and returns null; kind is ignored.
     */
    @Override
    public final Object onShutdown() {
        ((upload.Uploader) this.owner).store.clear();
        return null;
    }
}
