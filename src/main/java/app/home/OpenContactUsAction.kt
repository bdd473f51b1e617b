/*
 * Callback that clears the transact loading flag, then opens the contact page through AppUtils.
 */
package app.home

import app.wallet.AppUtils
import kotlin.jvm.internal.Lambda

class OpenContactUsAction(private val fragment: HostScreenFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.transactViewModel.setLoading(false)
        AppUtils.openUrl(fragment, "https://www.exchange.example/contact-us")
    }
}
