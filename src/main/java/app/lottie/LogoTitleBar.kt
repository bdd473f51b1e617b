/*
 * Draws a full-width header row holding a 32 dp logo and a title string from resources, with both
 * items centred vertically.
 */
package app.lottie

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** Title bar of a tab: the logo, then the title. */
@Composable
fun LogoTitleBar(@DrawableRes logoRes: Int, @StringRes titleRes: Int) {
    Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // A null contentDescription marks the logo as decorative, so the title beside it carries
        // the meaning.
        Image(painterResource(logoRes), contentDescription = null, modifier = Modifier.size(32.dp))
        // The 12 dp start padding is the only gap between logo and title, while the row's 16 dp
        // padding surrounds both.
        Text(stringResource(titleRes), Modifier.padding(start = 12.dp), style = MaterialTheme.typography.h3)
    }
}
