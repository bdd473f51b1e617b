/*
 * Holds one shared composable lambda that draws the back icon, tinted with the theme's
 * onBackground color, so it can be passed directly as an IconButton's content.
 */
package debug.ui

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.veldelia.R

object BackButtonHolder {
    val backButtonContent = @Composable {
        Icon(
            painterResource(id = R.drawable.ic_back),
            contentDescription = stringResource(R.string.back),
            tint = MaterialTheme.colors.onBackground
        )
    }
}
