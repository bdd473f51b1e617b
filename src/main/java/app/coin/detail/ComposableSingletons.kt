/*
 * Keeps two Composable lambdas as vals of one object, so every caller reuses the same instance.
 * One draws a back icon for a top bar. The other is a lazy-list item drawing a rounded,
 * highlighted card of four labeled info rows.
 */
package app.coin.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldelia.R
import app.lottie.FormComponents.infoRow
import app.theme.ShapeDefaults
import app.theme.ThemeColors

object ComposableSingletons {
    /**
     * The icon takes the current LocalContentColor as its tint, so it follows the surrounding
     * content color.
     */
    val topBarLambda: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_back), stringResource(R.string.back),
            tint = LocalContentColor.current) }
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.padding(horizontal = 16.dp).background(ThemeColors.textHighlight, ShapeDefaults.roundedShape)
            .wrapContentHeight()) {
            // Each row sets only a left label; the first three draw dividers, so none follows the
            // last row.
            Column {
                infoRow(leftText = stringResource(R.string.market_cap), rightText = "", divider = true)
                infoRow(leftText = stringResource(R.string.trading_volume), rightText = "", divider = true)
                infoRow(leftText = stringResource(R.string.price_high), rightText = "", divider = true)
                infoRow(leftText = stringResource(R.string.price_low), rightText = "")
            }
        }
    }
}
