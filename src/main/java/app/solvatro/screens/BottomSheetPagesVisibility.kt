/*
 * Shows the balance of the wallet behind the pager's current page, with that page's hide setting,
 * as animated-visibility content.
 */
package app.solvatro.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.mnemonic.balanceDisplay
import com.google.accompanist.pager.PagerState

class BottomSheetPagesVisibility(
    val pages: List<HomePage>,
    val pagerState: PagerState
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        val page = pagerState.currentPage
        // Pages is indexed by currentPage, so pages needs an entry for every page the pager can
        // report.
        val walletState = pages[page].walletState
        // Only the balance and hideBalance come from the page.
        balanceDisplay(
            balance = walletState.balance,
            hidden = walletState.hideBalance,
        )
    }
}
