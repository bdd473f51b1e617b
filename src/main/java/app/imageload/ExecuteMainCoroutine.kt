package app.imageload

import android.graphics.Bitmap
import coil.EventListener
import coil.ImageLoader as RealImageLoader
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Size

class ExecuteMainCoroutine(
    private val request: ImageRequest,
    private val loader: RealImageLoader,
    private val size: Size,
    private val precision: Precision,
    private val eventListener: EventListener,
    private val placeholder: Bitmap?
) {
    suspend fun invokeSuspend(): Any? {
        // Starts the interceptor chain at index 0, with the request as both its initial and current one;
        // the placeholder counts as cached only when a placeholder bitmap is given.
        return InterceptorChain(
            request = request,
            interceptors = loader.components.interceptors,
            index = 0,
            currentRequest = request,
            resolvedSize = size,
            precision = precision,
            eventListener = eventListener,
            isPlaceholderCached = placeholder != null
        ).proceed(request)
    }
}
