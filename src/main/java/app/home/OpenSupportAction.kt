/*
 * Opens the support site via AppUtils, then records a MAIN_HELP event on the portfolio view model.
 */
package app.home

import app.wallet.AppUtils
import kotlin.jvm.internal.Lambda

class OpenSupportAction(private val fragment: HostScreenFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        AppUtils.openUrl(fragment, "https://support.exchange.example/")
        fragment.portfolioViewModel.logEvent("MAIN_HELP")
    }
}
