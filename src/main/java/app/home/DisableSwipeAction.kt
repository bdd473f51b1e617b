/*
 * No-argument callback that turns off the transact view model's loading flag.
 */
package app.home

import kotlin.jvm.internal.Lambda

class DisableSwipeAction(private val fragment: HostScreenFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.transactViewModel.setLoading(false)
    }
}
