package app.pelsarex

import app.createwallet.CreateWalletViewModel

class BackupDownloadAction(
    private val createWalletViewModel: CreateWalletViewModel,
) : () -> Unit {
    /**
     * The wallet is saved before the zip is made (the zip reads the saved phrase), and completion is
     * logged and tracked only after saving.
     */
    override fun invoke() {
        createWalletViewModel.logEvent("ONBOARD_BACKUP_DOWNLOAD")
        createWalletViewModel.saveWallet(true)
        createWalletViewModel.createPasswordProtectedZip()
        createWalletViewModel.logEvent("ONBOARD_WALLET_CREATION_COMPLETED")
        createWalletViewModel.logAppsFlyerEvent("ONBOARD_WALLET_CREATION_COMPLETED")
    }
}
