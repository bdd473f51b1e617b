/*
 * Shows a 24 dp drawable icon followed by caption-styled text in a row centered both ways. The row
 * sizes itself to its content and has 16 dp padding on every side. The text uses the theme
 * background color and starts 8 dp after the icon.
 */
package app.lottie

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.captionStyle

@Composable
fun IconLabel(@DrawableRes iconRes: Int, text: String) {
    // wrapContentWidth and wrapContentHeight let the row take the size of the icon plus the text
    // instead of the minimum size its parent imposes.
    Row(
        modifier = Modifier.wrapContentWidth().wrapContentHeight().padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is the same fixed string for every icon passed in.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "Right icon",
            modifier = Modifier.size(24.dp)
        )
        // Start alignment keeps lines of text that wrap flush with the side next to the icon.
        Text(
            text = text,
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colors.background,
            textAlign = TextAlign.Start,
            style = captionStyle()
        )
    }
}
