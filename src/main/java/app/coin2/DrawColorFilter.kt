/*
 * Cache-draw block that takes half the cache width, builds a handle image from it and a tint
 * filter from the stored ARGB value, and returns a content draw step using all three.
 */
package app.coin2

import android.graphics.BlendModeColorFilter
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.asComposeColorFilter
import graphics.BlendFilters
import selection.createHandleImage

class DrawColorFilter(val colorArgb: Long) : (CacheDrawScope) -> Any {
    override fun invoke(scope: CacheDrawScope): Any {
        val half = scope.size.width / 2.0f
        val image = scope.createHandleImage(half)
        // Blend mode 5 tints the drawn content with the color
        val filter: BlendModeColorFilter = BlendFilters.create(colorArgb, 5)
        val colorFilter = filter.asComposeColorFilter()
        return scope.onDrawWithContent(DrawHandle(half, image, colorFilter))
    }
}
