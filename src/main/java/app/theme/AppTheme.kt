/*
 * Wraps composable content in a MaterialTheme built from the app's light colours and typography,
 * with several entry points that all forward to it.
 */
package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

@Composable
fun MyApplicationTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = appColors,
        typography = AppTypography.typography,
        content = content
    )
}

/**
 * Slots not named here keep the lightColors defaults; error uses accentColor, the same colour as
 * ThemeColors.lossColor.
 */
val appColors = lightColors(
    primary = ThemeColors.surfaceColor,
    primaryVariant = ThemeColors.onSurfaceColor,
    secondary = ThemeColors.backgroundColor,
    error = ThemeColors.accentColor,
    onPrimary = ThemeColors.contentColor,
    onSecondary = ThemeColors.textHighlight
)

/** The name the screens call the app theme by; both forms wrap MyApplicationTheme. */
object AppTheme {
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = MyApplicationTheme(content)

    @Composable
    fun themedContent(content: @Composable () -> Unit) = MyApplicationTheme(content)
}

/**
 * Top-level twin of AppTheme.themedContent.
 */
@Composable
fun themedContent(content: @Composable () -> Unit) = MyApplicationTheme(content)
