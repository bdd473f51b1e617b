package request

import android.graphics.drawable.Drawable

/** The result of an image request: what it drew (if anything) and the request itself. */
abstract class ImageResult {
    abstract val drawable: Drawable?
    abstract val request: ImageRequest
}
