package app.image

import android.graphics.Bitmap
import coil.size.Size

/** Turns a [Bitmap] into another [Bitmap]. */
interface BitmapTransformer {
  /**
   * Suspends, so it has to be called from a coroutine.
   */
  suspend fun transform(input: Bitmap, host: Size): Bitmap

  /**
   * Identifies this transformation among cached results.
   */
  fun cacheKey(): String
}
