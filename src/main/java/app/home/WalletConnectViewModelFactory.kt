/*
 * Supplies WalletConnectViewModel to a ViewModelProvider for HomeActivity, pulling each instance
 * from the activity's app component.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.walletconnect.WalletConnectViewModel
import com.veldelia.v3.home.HomeActivity

class WalletConnectViewModelFactory(type: Class<*>, private val activity: HomeActivity) : ViewModelProvider.Factory {
    /**
     * Only WalletConnectViewModel is built, from its provider; other classes,
     * subclasses included, throw IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass == WalletConnectViewModel::class.java) {
            val provider = activity.appComponent.provideWalletConnectViewModel()
            // The first cast throws ClassCastException if the provider yields anything else; the
            // cast to T is unchecked.
            return (provider.get() as WalletConnectViewModel) as T
        }
        throw IllegalArgumentException("Unexpected argument: $modelClass")
    }
}
