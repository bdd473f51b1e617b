package app.solvatro.screens

import app.transact.TransactViewModel

/**
 * ConfirmationRoute passes this to TransactionDetailScreen; it hides the detail view.
 */
internal class DismissAction(
    private val screenState: TransactViewModel
) : () -> Unit {
  override fun invoke() {
    screenState.updateFormStatus(false, null)
  }
}
