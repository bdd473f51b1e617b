package request

import android.view.View

import kotlinx.coroutines.Deferred

/**
 * A [Disposable] for a request whose target is a view.
 */
class ViewTargetResult(
    view: View,
    result: Deferred<ImageResult>
) : Disposable {

    /**
     * The deferred result of the current request.
     *
     * Replaced by [ViewTargetRequestManager.track] when the request is restarted.
     */
    @Volatile
    var result = result

}
