package app.drawables

import android.graphics.drawable.Drawable

/**
 * A callback interface for changes to [Drawable]s.
 */
interface DrawableCallback {
  /**
   * @param drawable The [Drawable] that changed.
   */
  fun onDrawableChanged(drawable: Drawable)

  /**
   * @param drawable The [Drawable] that was removed.
   */
  fun onDrawableRemoved(drawable: Drawable)

  /**
   * @param drawable The [Drawable] that was added.
   */
  fun onDrawableAdded(drawable: Drawable)
}
