/*
 * Confirm action for the disconnect dialog. It calls killSession on the activity's client when
 * that client holds a session, and disconnect when it holds none. It then logs a completion event
 * and finally runs dismiss.
 */
package app.home

import com.veldelia.v3.home.HomeActivity

internal class DisconnectWalletAction(
    private val fragment: ComposeHostFragment,
    private val dismiss: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val viewModel = (fragment.requireActivity() as HomeActivity).walletConnectViewModel

        val status = viewModel.interactor.wrapper.client
        when {
            status.session != null -> status.killSession()
            else -> status.disconnect()
        }
        viewModel.logAppsFlyerEvent("SETTINGS_WALLETCONNECT_DISCONNECT_COMPLETED")
        dismiss()
    }
}
