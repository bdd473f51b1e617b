/*
 * Flips the portfolio's hide-balance flag, saving the new value to the account store before
 * emitting it in the balances state.
 */
package app.solvatro.screens

import kotlinx.coroutines.flow.update
import app.home.PortfolioViewModel
import app.core.CommonUtils

class BalanceVisibilityToggle(
  private val balanceState: PortfolioViewModel
) : () -> Unit {
  override fun invoke() =
    balanceState.balancesState.update {
      // Computed once so the stored and emitted values agree.
      val nextHideBalanceValue = !it.hideBalance
      balanceState.userAccount.accountStore.putBoolean(
        CommonUtils.concat("is-balance-hidden-key", ""),
        nextHideBalanceValue
      )
      it.copy(hideBalance = nextHideBalanceValue)
    }
}
