package app.ui.theme

import android.content.Context
import androidx.compose.ui.graphics.Color

/**
 * Helper to resolve a color from its resource id against the context's theme.
 */
object ColorResolver {
    /**
     * Colors resolve against the context's theme, so themed values follow it.
     */
    fun resolveColor(context: Context, colorRes: Int): Color {
        return Color(context.resources.getColor(colorRes, context.theme))
    }
}
