package request

import coil.ImageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.Job

/** Ties a request for a View target to its job, so it can be cancelled and restarted. */
class ViewTargetRequestDelegate(
    val imageLoader: ImageLoader,
    val initialRequest: ImageRequest,
    private val job: Job,
) {
    fun dispose() {
        job.cancel()
    }
}
