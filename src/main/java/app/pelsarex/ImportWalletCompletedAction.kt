/*
 * Records wallet import completion under one event name to both the analytics log and AppsFlyer.
 */
package app.pelsarex

class ImportWalletCompletedAction(
    private val viewModel: PelsaRexViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.logEvent("ONBOARD_IMPORT_WALLET_COMPLETED")
        viewModel.logAppsFlyerEvent("ONBOARD_IMPORT_WALLET_COMPLETED")
    }
}
