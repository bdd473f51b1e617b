package app.image

import android.graphics.Bitmap
import imageloader.ComponentHost

/** Turns a [Bitmap] into another [Bitmap]. */
interface BitmapTransformer {
  /**
   * Suspends, so it has to be called from a coroutine.
   */
  suspend fun transform(input: Bitmap, host: ComponentHost): Bitmap

  /**
   * Identifies this transformation among cached results.
   */
  fun cacheKey(): String
}
