package app.mnemonic

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.ThemeColors
import app.wallet.CryptoWallet
import app.wallet.TransactionAction

@Composable
fun Content(cryptoUiState: CryptoWallet, ctaOnClick: (TransactionAction) -> Unit, modifier: Modifier = Modifier) {

    // The 16dp padding applies around all three children, on top of their own insets.
    ConstraintLayout(modifier = modifier.fillMaxSize().padding(16.dp)) {
        // The words reference anchors the CTA list passed as ctas.
        val (title, divider, words) = createRefs()
        balanceDisplay(
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            balance = cryptoUiState.balance,
            hideBalance = cryptoUiState.hideBalance,
            totalBalance = true

        )
        Divider(
            modifier = Modifier.constrainAs(divider) {
                // The divider sits 16dp below the balance and is inset 16dp from both sides.
                top.linkTo(title.bottom, 16.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                // Without fillToConstraints the divider would not stretch between its inset start
                // and end links.
                width = Dimension.fillToConstraints
                height = Dimension.value(1.dp)
            },
            color = ThemeColors.dividerColor
        )
        itemList(
            items = cryptoUiState.ctas,
            onClick=ctaOnClick,
            modifier = Modifier.padding(16.dp).constrainAs(words) {
                top.linkTo(divider.bottom)
                // Height is not fillToConstraints, so a list shorter than the gap is centered
                // between the divider and the bottom edge.
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
        )

    }

}
