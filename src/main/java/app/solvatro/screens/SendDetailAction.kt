/*
 * Logs a ticker-specific send-detail event, then publishes the selected crypto's transaction URL
 * as a one-shot navigation event.
 */
package app.solvatro.screens

import app.transact.TransactViewModel
import app.coin2.transactionUrl
import app.base.Event

internal class SendDetailAction(
    private val screenState: TransactViewModel
) : () -> Unit {
  override fun invoke() {
    // For example, ticker BTC logs BTC_SEND_DETAIL.
    screenState.logEvent(
        event = "${screenState.selectedCrypto.value.ticker}_SEND_DETAIL")
    // orEmpty turns a null txId into an empty string before the URL is built.
    screenState.navigationEvent.value =
        Event(
            content =
                screenState.selectedCrypto.value.transactionUrl(
                    id = screenState.mutableFormState.value.txId.orEmpty()))
  }
}
