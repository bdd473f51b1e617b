/*
 * Lays out the wallet header inside a gradient-backed ConstraintLayout: a balance label at the
 * top, a visibility toggle at the top-end and caller-supplied balance content beneath the label.
 * WalletState provides the label resource and hideBalance. Clicks on the toggle go to toggleClick,
 * so the caller owns the state change.
 */
package app.mnemonic

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.ThemeColors
import app.wallet.WalletState
import com.veldelia.R

@Composable
fun balanceVisibilityToggle(
    visible: Boolean = false,
    onClick: () -> Unit,
    modifier: Modifier
) {
    Image(
        // Open eye when visible, closed eye otherwise
        painter = painterResource(id = R.drawable.ic_show_eye).takeIf { visible }
            ?: painterResource(id = R.drawable.ic_hide_eye),
        contentDescription = "toggle-balance",
        modifier = modifier
            .wrapContentSize()
            .clickable { onClick() }
    )
}

@Composable
fun walletContent(
    walletUiState: WalletState,
    toggleClick: () -> Unit,
    modifier: Modifier = Modifier,
    walletContent: @Composable (Modifier) -> Unit
) {
    // composed builds the gradient at composition time for the element using this modifier.
    // fillMaxHeight then makes it take the parent's full height.
    ConstraintLayout(
        modifier = modifier
            .composed { GradientBackgroundModifier(this) }
            .fillMaxHeight(),
    ) {
        // Each reference is bound to exactly one of the three children below.
        val (label, toggle, value) = createRefs()

        labelText(
            Modifier.constrainAs(label, BalanceLabelConstraints),
            walletUiState.titleId,
        )

        // The show-eye icon appears when hideBalance is true, and the hide-eye icon when it is
        // false.
        balanceVisibilityToggle(
            visible = walletUiState.hideBalance,
            onClick = toggleClick,
            modifier = Modifier.constrainAs(toggle, ToggleButtonConstraints)
        )

        // remember(label) reuses one BalanceValueConstraints instance while the label reference
        // stays the same, so recomposition hands constrainAs the same constraint object.
        walletContent(
            Modifier.constrainAs(value, remember(label) { BalanceValueConstraints(label) })
        )
    }
}

/**
 * Resolves a string resource id and renders it in the secondary theme color with the overline text
 * style.
 */
@Composable
fun labelText(
    modifier: Modifier,
    textRes: Int
) {
    Text(
        text = stringResource(id = textRes),
        modifier = modifier,
        color = ThemeColors.secondaryColor,
        style = MaterialTheme.typography.overline
    )
}
