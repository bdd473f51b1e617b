package app.solvatro.screens

import app.receive.ReceiveViewModel

/** Sends the analytics event for copying the receive address. */
class ReceiveCopyAction(private val viewModel: ReceiveViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.apply {
            // Event name is the selected ticker plus a suffix, e.g. ETH gives ETH_RECEIVE_COPY.
            val eventName = "${selectedCoin.value.ticker}_RECEIVE_COPY"
            logEvent(eventName)
        }
    }
}
