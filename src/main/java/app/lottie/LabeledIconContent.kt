/*
 * Shows a title and subtitle, optionally followed by a small drawable on the right, inside a
 * padded full-width column. The text pair sits in a weighted column within a row. The icon column
 * is added only when an icon id is given, so without one the text has the row to itself.
 */
package app.lottie

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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

import app.theme.AppTypography

@Composable
fun LabeledIconContent(
    icon: Int?,
    label: String,
    subtitle: String
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.wrapContentWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives this column whatever row width is left after the fixed-width icon
            // column is measured.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // TextAlign.Start acts only inside each Text's own bounds, while the column's
                // CenterHorizontally still centres each Text within the column.
                Text(
                    text = label,
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Start,
                    style = AppTypography.subtitle1
                )
                Text(
                    text = subtitle,
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Start,
                    style = AppTypography.body2
                )
            }
            // icon is a drawable resource id; null skips the icon column entirely rather than
            // reserving its space.
            if (icon != null) {
                Column(
                    modifier = Modifier.padding(2.dp).width(32.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The 28dp image fits within the column's 32dp width, which itself sits inside
                    // 2dp of padding on every side.
                    Image(
                        painter = painterResource(icon),
                        contentDescription = "Right icon",
                        modifier = Modifier.size(28.dp)
                    )
                }
            }
        }
    }
}
