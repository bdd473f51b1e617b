package app.ui.theme

import android.content.Context
import k0.j0_2

/**
 * Helper to resolve a color from its resource id against the context's theme.
 */
object ColorResolver {
    /**
     * Colors resolve against the context's theme, so themed values follow it.
     */
    fun resolveColor(context: Context, colorRes: Int): Long {
        return j0_2.c(context.resources.getColor(colorRes, context.theme))
    }
}
