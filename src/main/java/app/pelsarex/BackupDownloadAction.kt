package app.pelsarex

import app.createwallet.CreateWalletViewModel

class BackupDownloadAction(
    private val onboardingManager: CreateWalletViewModel,
) : () -> Unit {
    /**
     * The wallet is saved before the zip is made (the zip reads the saved phrase), and completion is
     * logged and tracked only after saving.
     */
    override fun invoke() {
        onboardingManager.logEvent("ONBOARD_BACKUP_DOWNLOAD")
        onboardingManager.saveWallet(true)
        onboardingManager.createPasswordProtectedZip()
        onboardingManager.logEvent("ONBOARD_WALLET_CREATION_COMPLETED")
        onboardingManager.logAppsFlyerEvent("ONBOARD_WALLET_CREATION_COMPLETED")
    }
}
