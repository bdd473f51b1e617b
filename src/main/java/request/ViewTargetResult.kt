package request

import android.view.View

import ml.h0_2

/**
 * A [Disposable] for a request whose target is a view.
 */
class ViewTargetResult(
    view: View,
    result: h0_2<ImageResult>
) : Disposable {

    /**
     * The deferred result of the current request.
     *
     * Replaced by [ViewTargetRequestManager.track] when the request is restarted.
     */
    @Volatile
    var result = result

}
