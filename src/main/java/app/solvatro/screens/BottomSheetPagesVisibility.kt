package app.solvatro.screens

import androidx.compose.runtime.Composer
import balance.balanceDisplay
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

class BottomSheetPagesVisibility(
    val pages: List<HomePage>,
    val pagerState: q9.j_2
) : Lambda<Unit>(3), Function3<i0.s_2, Composer, Int, Unit> {
    override fun invoke(scope: i0.s_2, composer: Composer, intValue: Int) {
        // The page is re-read on every composition, and pages must have an entry for every index
        // f() returns.
        val page = pagerState.f()
        val walletState = pages[page].walletState
        // Loading and pending-transaction indicators are always off here; only the balance and
        // hideBalance come from the page.
        balanceDisplay(
            null,
            coinBalance = walletState.balance,
            hasError = walletState.hideBalance,
            isLoading = false,
            hasPendingTxn = false,
            composer = composer,
            0,
            25
        )
    }
}
