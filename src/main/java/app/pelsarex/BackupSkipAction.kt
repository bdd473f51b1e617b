/*
 * Logs the backup skip and finishes onboarding, saving the wallet without making a recovery zip.
 */
package app.pelsarex

import app.createwallet.CreateWalletViewModel

class BackupSkipAction(
    private val createWalletViewModel: CreateWalletViewModel,
    private val onSkip: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        createWalletViewModel.logEvent("ONBOARD_BACKUP_SKIP_DOWNLOAD")
        // The completion callback runs before the wallet is saved.
        onSkip()
        createWalletViewModel.saveWallet(true)
        createWalletViewModel.logEvent("ONBOARD_WALLET_CREATION_COMPLETED")
        createWalletViewModel.logAppsFlyerEvent("ONBOARD_WALLET_CREATION_COMPLETED")
    }
}
