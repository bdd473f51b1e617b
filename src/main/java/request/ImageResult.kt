package request

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

/** The result of executing an [ImageRequest]: [SuccessResult] or [ErrorEvent]. */
abstract class ImageResult {
    abstract val drawable: Drawable?
    abstract val request: ImageRequest
}

/** Represents a failed request. */
class ErrorEvent(
    override val drawable: Drawable?,
    override val request: ImageRequest,
    val throwable: Throwable,
) : ImageResult()
