package app.solvatro.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.mnemonic.balanceDisplay
import q9.f

class BottomSheetPagesVisibility(
    val pages: List<HomePage>,
    val pagerState: q9.j_2
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The page is re-read on every composition, and pages must have an entry for every index
        // f() returns.
        val page = pagerState.f()
        val walletState = pages[page].walletState
        // Only the balance and hideBalance come from the page.
        balanceDisplay(
            balance = walletState.balance,
            hidden = walletState.hideBalance,
        )
    }
}
