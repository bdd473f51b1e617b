package app.mnemonic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ThemeColors

@Composable
fun WordChip(
    modifier: Modifier = Modifier,
    index : Int,
    word: String,
) {
    val style = AppTypography.captionStyle()
    Text(
        buildAnnotatedString {
            withStyle(SpanStyle(MaterialTheme.colors.primary)) {
                // The index is printed as given, followed by two spaces. The verify grid passes
                // its position plus one, so its first chip reads "1  word" as on the display screen.
                append("$index  ")
            }
            withStyle(SpanStyle(MaterialTheme.colors.onPrimary)) {
                append(word)
            }
        },
        modifier = modifier .wrapContentWidth().padding(
            horizontal = 1.dp,
            vertical = 8.dp
    )
        .background(
            ThemeColors.tertiaryColor,
            RoundedCornerShape(14.dp)

    ) // Background color
        .padding(
            horizontal = 16.dp,
            vertical = 6.dp
        ), // Padding inside the background
        overflow = TextOverflow.Visible,
        softWrap = false,
        maxLines = 1,
        style =style
    )

}
