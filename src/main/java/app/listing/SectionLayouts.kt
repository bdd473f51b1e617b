/*
 * Groups small composables for a section: a container capped in height with a drag handle at its
 * top, a title row, and plain header and centered text cards. SectionContainer hands its own
 * modifier to the content lambda, and SectionTitle builds on HeaderCard for its primary-colored
 * heading.
 */
package app.listing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

object SectionLayouts {
@Composable
fun HeaderCard(modifier: Modifier = Modifier, headerText: String) {
    Text(
        text = headerText,
        modifier = modifier,
        color = MaterialTheme.colors.primary,
        style = MaterialTheme.typography.h6,
    )
}

@Composable
fun TextCard(modifier: Modifier, text: String) {
    Text(modifier = modifier, text = text, textAlign = TextAlign.Center)
}

@Composable
fun SectionContainer(content: @Composable (Modifier) -> Unit) {
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // Caps height at 76% of the screen height: an 800 dp screen gives at most 608 dp, with the
    // Double product converted via .dp.
    val modifier = Modifier
        .fillMaxWidth()
        .heightIn(max = (screenHeight * 0.76).dp)
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(8.dp))
        // Drag handle
        Box(
            Modifier
                .size(32.dp, 5.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(color = ThemeColors.translucentBlack),
        )
        // The content receives the container's own full-width, height-capped modifier, so whatever
        // it applies it to is capped the same way.
        content(modifier)
        // Fills whatever height the cap leaves after the content, so the container grows to its
        // maximum height.
        Spacer(Modifier.fillMaxHeight())
    }
}

@Composable
fun SectionTitle(sectionName: String) {
    // Only one child sits in this row, so SpaceBetween places the header at the start edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        HeaderCard(modifier = Modifier.wrapContentWidth(), headerText = sectionName)
    }
}
}
