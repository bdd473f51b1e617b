/*
 * A no-argument click callback that only logs the mnemonic-import onboarding event through the
 * view model.
 */
package app.pelsarex

import app.createwallet.CreateWalletViewModel

class ImportMnemonicClickAction(
    private val viewModel: CreateWalletViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.logAppsFlyerEvent("ONBOARD_IMPORT_WALLET_MNEMONIC")
    }
}
