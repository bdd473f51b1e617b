package app.pelsarex

import app.createwallet.CreateWalletViewModel

class BackupSkipAction(
    private val onboardingManager: CreateWalletViewModel,
    private val onSkip: () -> Unit,
) : () -> Unit {
    /**
     * Unlike the download path, no zip is created here. onSkip runs before the wallet is saved.
     */
    override fun invoke() {
        onboardingManager.logEvent("ONBOARD_BACKUP_SKIP_DOWNLOAD")
        onSkip()
        onboardingManager.saveWallet(true)
        onboardingManager.logEvent("ONBOARD_WALLET_CREATION_COMPLETED")
        onboardingManager.logAppsFlyerEvent("ONBOARD_WALLET_CREATION_COMPLETED")
    }
}
