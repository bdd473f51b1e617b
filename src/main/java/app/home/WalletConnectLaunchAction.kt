package app.home

import kotlinx.coroutines.launch
import app.wallet.NavItem
import com.veldelia.v3.home.HomeActivity
import ml.c0_2
import w0.n4_2
import kotlin.jvm.internal.Lambda

class WalletConnectLaunchAction(val walletConnected: n4_2, val scope: c0_2, val host: SettingsFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // If the sheet is hidden, falls back to the home nav item; the cast requires a
        // HomeActivity.
        if (walletConnected.isVisible) {
            scope.launch { DelayedSuspendAction(walletConnected).run() }
        } else {
            (host.requireActivity() as HomeActivity).updateNavState(NavItem.HomeNavItem)
        }
    }
}
