/*
 * Wraps any incoming modifier with a rounded background that fades vertically from the theme scrim
 * color to its shadow color.
 */
package app.mnemonic

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import app.theme.ThemeColors

object GradientBackgroundModifier {
    operator fun invoke(modifier: Modifier): Modifier {
        // An infinite end y stretches the gradient over the full height of the drawn area, and
        // RoundedCornerShape(14) takes a percent, so corners round by 14% of the shorter side.
        return modifier
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        ThemeColors.scrimColor,
                        ThemeColors.shadowColor
                    ),
                    start = Offset(0f, 0f),
                    end = Offset(0f, Float.POSITIVE_INFINITY)
                ),
                shape = RoundedCornerShape(14)
            )
    }
}
