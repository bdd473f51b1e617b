package request

import android.os.Looper
import android.view.View

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/**
 * Manages the lifecycle of a request associated with a View.
 */
class ViewTargetRequestManager(val view: View) : View.OnAttachStateChangeListener {

    var job: Job? = null

    var delegate: ViewTargetRequestDelegate? = null

    var currentTarget: ViewTargetResult? = null

    var attached = false

    @Synchronized
    fun track(result: Deferred<ImageResult>): ViewTargetResult {
        val currentTarget = currentTarget
        // A target is reused only on the main thread right after a reattach. Clearing attached
        // means later calls create a new target.
        if (currentTarget != null && Looper.myLooper() == Looper.getMainLooper() && attached) {
            attached = false
            currentTarget.result = result

            // Reuse the current target for the restarted request.
            return currentTarget
        }

        // Cancel any pending job and create a new target.
        job?.cancel(null)
        job = null

        val newTarget = ViewTargetResult(view, result)
        this.currentTarget = newTarget

        // Return the viewTarget to be awaited.
        return newTarget
    }

    /**
     * The argument is ignored. The stored delegate is always the one disposed and cleared.
     */
    fun dispose(delegate: ViewTargetRequestDelegate?) {
        // Dispose the current delegate.
        this.delegate?.dispose()
        this.delegate = null
    }

    override fun onViewAttachedToWindow(view: View) {
        val delegate = delegate ?: return
        // Set before the delegate call, so a track() on the main thread can reuse the current
        // target.
        attached = true
        delegate.imageLoader.enqueue(delegate.initialRequest)
    }

    /**
     * The delegate is kept, not nulled, so onViewAttachedToWindow can restart it.
     */
    override fun onViewDetachedFromWindow(view: View) {
        delegate?.dispose()
    }

}
