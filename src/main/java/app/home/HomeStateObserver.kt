package app.home

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import app.wallet.state.ConnectionState
import com.veldelia.R
import com.veldelia.v3.home.HomeActivity

/**
 * Follows the WalletConnect session on the home screen: a dapp's request is asked to be approved or rejected; the
 * session's end or a failure is shown in the banner.
 */
class HomeStateObserver(private val activity: HomeActivity, private val kind: Int) : Observer<ConnectionState> {
    override fun onChanged(value: ConnectionState) {
        when (value) {
            is ConnectionState.RequestAuthorization -> AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.wc_connect_title, value.peerMeta.name))
                .setMessage(value.peerMeta.url)
                .setPositiveButton(R.string.wc_connect_approve) { _, _ -> activity.walletConnectViewModel.approveSession() }
                .setNegativeButton(R.string.wc_connect_reject, RejectSessionClickListener(activity))
                .show()
            is ConnectionState.Disconnected -> activity.showDelayedMessage(
                activity.getString(R.string.wc_disconnected, value.appName.orEmpty()), false, 0)
            is ConnectionState.Error -> activity.showDelayedMessage(value.reason, false, 0)
            else -> Unit
        }
    }
}
