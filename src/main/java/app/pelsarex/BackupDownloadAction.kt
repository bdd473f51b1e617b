package app.pelsarex

import app.createwallet.CreateWalletViewModel

class BackupDownloadAction(
    private val onboardingManager: CreateWalletViewModel,
) : () -> Unit {
    /**
     * The zip is created before saveWallet(true), and completion is logged and tracked only after
     * saving.
     */
    override fun invoke() {
        onboardingManager.logEvent("ONBOARD_BACKUP_DOWNLOAD")
        onboardingManager.createPasswordProtectedZip()
        onboardingManager.saveWallet(true)
        onboardingManager.logEvent("ONBOARD_WALLET_CREATION_COMPLETED")
        onboardingManager.trackEvent("ONBOARD_WALLET_CREATION_COMPLETED")
    }
}
