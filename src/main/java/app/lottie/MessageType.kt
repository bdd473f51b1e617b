/*
 * Maps each message kind to a snackbar background and foreground color; every kind uses white for
 * the foreground.
 */
package app.lottie

import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors

enum class MessageType(val background: Color, val foreground: Color) {
    SUCCESS(ThemeColors.primaryColor, ThemeColors.whiteColor),
    ERROR(ThemeColors.warningColor, ThemeColors.whiteColor),
    DEFAULT(ThemeColors.errorTint, ThemeColors.whiteColor)
}
