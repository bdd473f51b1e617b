/*
 * Compose building blocks for one coin entry: ClickableSlot draws a flat rounded card that reacts
 * to taps and hosts a padded row, and CoinBalanceRow fills such a row with a coin's icon, name and
 * balance. CoinBalanceRow has no container of its own and emits its children straight into the
 * caller's layout, so it relies on an enclosing Row like the one ClickableSlot gives its content.
 */
package app.coin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.lottie.LabelText
import app.theme.CardBackgroundColor
import app.theme.smallTextStyle
import com.veldelia.R
import wallet.CoinSlot
import wallet.util.HdUtils.formatAmount

@Composable
public fun ClickableSlot(
  modifier: Modifier = Modifier,
  onClick: () -> Unit,
  slotContent: @Composable (Modifier) -> Unit,
) {
  // The card builds its own modifier, so the whole full-width card is the tap target; the caller's
  // modifier only reaches the inner row and the slot content.
  Card(
    modifier = Modifier.fillMaxWidth().wrapContentHeight().clickable { onClick() },
    shape = RoundedCornerShape(12.dp),
    backgroundColor = CardBackgroundColor,
    elevation = 0.dp,
  ) {
    Row(
      modifier = modifier.fillMaxWidth().padding(16.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The same caller modifier is handed to the content as well, so padding or size set on it
      // applies to the row and again wherever the content uses it.
      slotContent(modifier)
    }
  }
}

/** Emits the coin icon, the coin name and a column with the balance and, optionally, its fiat value. */
@Composable
public fun CoinBalanceRow(
  modifier: Modifier = Modifier,
  coinSlot: CoinSlot,
  hideBalance: Boolean,
  showFiat: Boolean = false,
) {
  val coin = coinSlot.coin

  Icon(
    painter = painterResource(coin.iconRes),
    contentDescription = "coin",
    modifier = Modifier.wrapContentSize(),
    tint = Color.Unspecified,
  )
  // The name label takes 60% of the width offered to it, which leaves the rest for the balance
  // column that follows.
  LabelText.DrawLabel(modifier.fillMaxWidth(0.6f).padding(start = 16.dp), coin.coinName, TextAlign.Start)

  Column {
    val formattedAmount =
      formatAmount(
        showFiat = hideBalance,
        fiatSymbol = stringResource(R.string.hidden_balance),
        amount = coinSlot.amount,
        currency = coin.ticker,
      )
    LabelText.DrawLabel(modifier.fillMaxWidth(), formattedAmount, TextAlign.End, maxLines = 1)
    // The fiat line joins the fiat amount and currency with a space and sits right-aligned under
    // the balance.
    if (showFiat) {
      Text(
        text = "${coinSlot.fiatAmount} ${coinSlot.fiatCurrency}",
        modifier = modifier.fillMaxWidth(),
        color = MaterialTheme.colors.secondary,
        textAlign = TextAlign.End,
        maxLines = 1,
        style = smallTextStyle(),
      )
    }
  }
}
