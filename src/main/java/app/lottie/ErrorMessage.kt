/*
 * Shows an error as a full-width rounded banner in the theme highlight colour, with an error icon
 * followed by the given text in one row. The banner's height follows the text but never drops
 * below 56.dp. Colour, shape and caption style all come from the app theme objects, so this banner
 * changes along with the theme.
 */
package app.lottie

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import app.theme.ShapeDefaults
import app.theme.ThemeColors
import com.veldelia.R

object ErrorMessage {
    @Composable
    fun DrawErrorMessage(
        modifier: Modifier = Modifier,
        text: String,
    ) {
        // The caller's modifier is applied first. Clipping comes after the sizing steps, so the
        // rounded shape cuts the final sized box.
        Surface(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .defaultMinSize(minHeight = 56.dp)
                .clip(ShapeDefaults.roundedShape),
            color = ThemeColors.highlightColor
        ) {
            // The row centres the icon and text vertically, so with a multi-line message the icon
            // stays level with the middle of the text.
            Row(
                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription marks the icon as decorative for accessibility,
                // leaving the text to carry the meaning.
                Image(
                    painter = painterResource(R.drawable.ic_error_x),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 18.dp)
                )
                // No maxLines is set, so long messages wrap and the banner grows through
                // wrapContentHeight.
                Text(
                    modifier = Modifier.padding(start = 8.dp,
                    end = 16.dp),
                    text = text,
                    textAlign = TextAlign.Start,
                    style = AppTypography.captionStyle()
                )
            }
        }
    }
}
