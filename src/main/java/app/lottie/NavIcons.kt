/*
 * Holds two composable lambdas, a back icon and a close icon, which CloseableSheet passes as
 * IconButton content. Each one loads its drawable and a localized content description and tints it
 * with the current LocalContentColor.
 */
package app.lottie

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.veldelia.R

object NavIcons {
    val backIcon : @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = stringResource(R.string.back),
            tint = LocalContentColor.current
        )
    }

    val closeIcon : @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_accent_color),
            contentDescription = stringResource(R.string.close),
            tint = LocalContentColor.current
        )
    }
}
