/*
 * Lays out a full-width row with an icon centered horizontally, 20dp below the top. When a click
 * handler is supplied, a clickable help icon is added 16dp from the right edge and centered
 * vertically on the first icon. The text resource only becomes the first icon's content
 * description and is never shown as visible text.
 */
package app.lottie

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.veldelia.R

@Composable
fun HelpRow(@DrawableRes iconRes: Int, @StringRes textRes: Int, onClick: (() -> Unit)? = null) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (iconRef, helpRef) = createRefs()
        Image(
            painter = painterResource(iconRes),
            contentDescription = stringResource(textRes),
            modifier = Modifier.constrainAs(iconRef) {
                top.linkTo(parent.top, margin = 20.dp)
                end.linkTo(parent.end)
                // Linking both start and end to the parent centers the icon horizontally.
                start.linkTo(parent.start)
                width = Dimension.value(30.dp)
                // The ratio is width to height, so the fixed 30dp width gives a height of 30 / 4 =
                // 7.5dp.
                height = Dimension.ratio("4:1")
            },
        )
        // The help icon is only shown when a click action is supplied
        if (onClick != null) {
            val helpIcon = painterResource(id = R.drawable.ic_help_white)
            Image(
                painter = helpIcon,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(helpRef) {
                        // Tying top and bottom to the first icon centers the help icon on it
                        // vertically, whatever their heights.
                        top.linkTo(iconRef.top)
                        bottom.linkTo(iconRef.bottom)
                        end.linkTo(parent.end, margin = 16.dp)
                    }
                    .wrapContentSize()
                    .clickable { onClick() }
            )
        }
    }
}
