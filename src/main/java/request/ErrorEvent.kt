package request

import android.graphics.drawable.Drawable

/** A failed image request; drawable is the error image, if the request has one. */
class ErrorEvent(
    override val drawable: Drawable?,
    override val request: ImageRequest,
) : ImageResult()
