/*
 * Builds wallet screen pieces in Jetpack Compose: a row of transaction action buttons and a
 * balance readout. itemList walks the actions and creates one itemIcon per action. It wires each
 * one with a clickable modifier that reports that action back through onClick. itemIcon stacks an
 * icon over its label. balanceDisplay shows the formatted main balance and can add a second line
 * with the local-currency value. The hidden flag is honoured on both lines.
 */
package app.mnemonic

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.theme.ThemeColors
import app.util.formatBalance
import app.wallet.CryptoBalance
import app.wallet.CurrencyAmount
import app.wallet.TransactionAction
import com.veldelia.R

/**
 * Lays out one itemIcon per action, spaced evenly across the row; an empty list gives an empty
 * row.
 */
@Composable
internal fun itemList(
    cta: List<TransactionAction>,
    onClick: (TransactionAction) -> Unit,
    modifier: Modifier
) = Row(modifier, horizontalArrangement = Arrangement.SpaceEvenly) {
    // Each icon gets its own clickable modifier, so a tap passes exactly that action to onClick.
    cta.forEach {
        itemIcon(
            Modifier.wrapContentSize().clickable { onClick(it) },
            it.iconRes,
            it.labelRes,
            it.enabled
        )
    }
}

/**
 * The modifier goes to both the image and the label rather than to the column, so each of them
 * carries the caller's click handling.
 */
@Composable
fun itemIcon(
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    @StringRes labelRes: Int,
    enabled: Boolean
) = Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
    Image(
        painterResource(iconRes),
        contentDescription = null,
        // Disabled actions are drawn faded
        modifier = modifier.wrapContentHeight()
            .alpha(if (enabled) ContentAlpha.high else ContentAlpha.disabled)
    )
    // The label is never faded; enabled changes only the icon's alpha.
    Text(
        stringResource(labelRes),
        modifier.wrapContentHeight(),
        color = ThemeColors.textHighlight,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.button
    )
}

@Composable
fun balanceDisplay(
    modifier: Modifier = Modifier,
    balance: CurrencyAmount,
    hidden: Boolean = false,
    showLocalCurrencyValue: Boolean = false,
    alignEnd: Boolean = false
) {
    // The main amount shrinks from 40sp to 28sp when a second line with the local value is shown.
    val fontSize = if (showLocalCurrencyValue) 28.sp else 40.sp
    Column(
        modifier,
        verticalArrangement = if (alignEnd) Arrangement.Center else Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The hidden flag and the placeholder string are passed to formatBalance together with the
        // amount and the currency.
        Text(
            formatBalance(
                hidden,
                stringResource(R.string.hidden_balance),
                balance.amount,
                balance.currency
            ),
            color = colorResource(R.color.white),
            fontSize = fontSize,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h2
        )
        if (showLocalCurrencyValue) {
            // Callers must pass a CryptoBalance when showLocalCurrencyValue is true, or this cast
            // throws ClassCastException.
            val crypto = balance as CryptoBalance
            Text(
                buildAnnotatedString {
                    // When hidden, the placeholder replaces the value but the symbol is still
                    // appended; for value 12.50 and symbol € the line reads 12.50 followed by a
                    // raised 12sp €.
                    append(
                        if (hidden) stringResource(R.string.hidden_balance)
                        else crypto.localCurrencyValue
                    )
                    // Currency symbol is shown smaller and raised
                    withStyle(SpanStyle(fontSize = 12.sp, baselineShift = BaselineShift.Superscript)) {
                        append(" " + crypto.localCurrencySymbol)
                    }
                },
                color = colorResource(R.color.white),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1
            )
        }
    }
}
