package app.imageload

import android.graphics.Bitmap
import coil.ImageLoader as RealImageLoader

class ExecuteMainCoroutine(
    private val request: ImageRequest,
    private val loader: RealImageLoader,
    private val sizeResolver: SizeResolver,
    private val precision: Precision,
    private val options: ComponentHost,
    private val placeholder: Bitmap?
) {
    suspend fun invokeSuspend(): Any? {
        // Starts the fetch chain at index 0, with the request as its own delegate; logging is on
        // only when a placeholder bitmap is given.
        return ImageFetcher(
            request = request,
            requestService = loader.components.interceptors,
            index = 0,
            requestDelegate = request,
            sizeResolver = sizeResolver,
            precision = precision,
            logger = options,
            logEnabled = placeholder != null
        ).proceed(request)
    }
}
