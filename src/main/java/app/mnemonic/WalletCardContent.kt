/*
 * Builds a white, full-width card column with an optional centered icon, a title, a description
 * and a row of two equal-width buttons. The caller supplies every text and both click callbacks.
 * The filled button calls onButtonClick and the outlined one calls onActionClick, each passed
 * straight through with no state kept here.
 */
package app.mnemonic

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.lottie.OutlinedButtonWithContent
import app.lottie.styledText as descriptionText
import app.lottie.styledText
import app.theme.AppShapes
import app.theme.ThemeColors
import com.veldelia.R

@Composable
fun WalletCardContent(
    title: String,
    description: String,
    iconRes: Int?,
    onButtonClick: () -> Unit,
    actionLabel: String,
    onActionClick: () -> Unit,
    buttonText: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
    ) {
        // The band keeps its 96 dp height even when iconRes is null, so a missing icon leaves an
        // empty strip above the title.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(96.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ContentScale.Inside only scales the drawable down if it is too large and never
            // enlarges it, so small icons keep their natural size.
            iconRes?.let {
                Image(
                    painter = painterResource(id = it),
                    contentDescription = stringResource(id = R.string.app_base_dialog_image_description),
                    modifier = Modifier.wrapContentSize(),
                    contentScale = ContentScale.Inside
                )
            }
        }
        // The title spans the full width with 8 dp below it.
        styledText(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 8.dp),
            title,
        )
        // descriptionText is the same styledText function under an import alias. Here it is
        // wrapped to its content size rather than the full width.
        descriptionText(
            Modifier
                .wrapContentSize()
                .padding(horizontal = 20.dp, vertical = 8.dp),
            description,
        )
        // Both buttons get weight 1f, so they split the row width evenly. Each has 16 dp outer
        // padding and 8 dp inner padding, giving 16 dp at both edges and 8 + 8 = 16 dp between
        // them.
        Row(modifier = Modifier.padding(top = 8.dp)) {
            // No enabled argument is passed, so disabledBackgroundColor only matters if the
            // button's default enabled state changes.
            Button(
                onClick = { onButtonClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 16.dp)
                    .weight(1f),
                shape = AppShapes.roundedShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.primary,
                    disabledBackgroundColor = ThemeColors.disabledButtonColor
                ),
                contentPadding = PaddingValues(start = 16.dp)
            ) {
                Text(text = buttonText)
            }
            // Arguments are positional: the modifier, then the content slot, then the click
            // handler.
            OutlinedButtonWithContent(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                    .weight(1f),
                { Text(actionLabel) },
                { onActionClick() }
            )
        }
    }
}
