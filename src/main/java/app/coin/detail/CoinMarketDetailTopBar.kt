/*
 * Defines a themed back-arrow icon as a reusable composable lambda, with a localized content
 * description and a tint that follows the surrounding content colour.
 */
package app.coin.detail

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.veldelia.R

val ComposableBackButton: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_back),
        contentDescription = stringResource(id = R.string.back),
        tint = LocalContentColor.current
    )
}
