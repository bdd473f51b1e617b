package app.home

import com.veldelia.v3.home.HomeActivity

internal class DisconnectWalletAction(
    private val fragment: HomeFragment,
    private val dismiss: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val viewModel = (fragment.requireActivity() as HomeActivity).getWalletConnectViewModel()

        val status = viewModel.interactor.client.wcClient
        // An active session is killed; without a session the client is only disconnected.
        when {
            status.session != null -> status.killSession()
            else -> status.disconnect()
        }
        viewModel.trackEvent("SETTINGS_WALLETCONNECT_DISCONNECT_COMPLETED")
        dismiss()
    }
}
