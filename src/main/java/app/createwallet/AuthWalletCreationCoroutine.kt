package app.createwallet

/** Registers the new wallet's device with the wallet-auth back end (as createAuthenticationWallet, on the caller's scope). */
class AuthWalletCreationCoroutine(private val viewModel: CreateWalletViewModel) {
    suspend fun run() = viewModel.coreWallet.walletAuthenticationInteractor.registerAuthenticationWallet(viewModel.coreWallet.hdWallet)
}
