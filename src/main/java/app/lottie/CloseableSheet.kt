/*
 * Draws a full-width header with a title centred at the top and optional back and close buttons in
 * the top-left and top-right corners. The title comes from a string resource id and is drawn
 * through LabelText.DrawLabel. The button icons come from NavIcons. Both buttons call the same
 * onCloseClicked callback, so the caller cannot tell which one was pressed.
 */
package app.lottie

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource

object CloseableSheet {
    @Composable
    fun DrawSheet(
        modifier: Modifier = Modifier,
        title: Int,
        style: TextStyle = MaterialTheme.typography.h3,
        onCloseClicked: () -> Unit,
        showClose: Boolean = false,
        showBack: Boolean = false
    ) {
        // Showing the back button lifts the title from 24.dp to 8.dp below the top; for example,
        // showBack = true gives a top padding of 8.dp.
        val topPadding =
            if (showBack) 8.dp else 24.dp

        Box(
            modifier = modifier.fillMaxWidth()
        ) {
            // With both flags at their false defaults only the title is drawn, and onCloseClicked
            // is never invoked.
            if (showBack) {
                IconButton(
                    onClick = { onCloseClicked() },
                    modifier = Modifier.align(Alignment.TopStart),
                    content = NavIcons.backIcon
                )
            }
            // The title id is resolved here with stringResource, so it must name a valid string
            // resource. The 24.dp side padding is added before the title is aligned to the top
            // centre of the Box.
            LabelText.DrawLabel(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(
                        start = 24.dp,
                        top = topPadding,
                        end = 24.dp
                    )
                    .align(Alignment.TopCenter),
                text = stringResource(title),
                style = style
            )
            if (showClose) {
                IconButton(
                    onClick = { onCloseClicked() },
                    modifier = Modifier.align(Alignment.TopEnd),
                    content = NavIcons.closeIcon
                )
            }
        }
    }

}
