package app.home

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * Tells the fragment's listener whether the current destination is the dashboard root.
 */
class NavDestinationChangeListener(private val fragment: HostScreenFragment) : androidx.navigation.NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Routes not listed here, or a null current destination, trigger no callback, so the last reported value
        // stays in effect.
        when (controller.currentDestination?.route) {
            "login", "receive-crypto", "send-crypto", "send-address", "confirmation", "verify-email", "personal-information", "address-details" -> {
                fragment.listener2?.onResult(false)
            }

            "root-dashboard" -> {
                fragment.listener2?.onResult(true)
            }
        }
    }
}
