package app.home

import i0.n_2
import i0.r0_2
import i0.b
import kotlin.jvm.internal.Lambda

/**
 * Enter transition used by the animated nav host.
 */
object AnimatedNavHostFadeEnter : Lambda<r0_2>(1), Function1<n_2, r0_2> {
    /**
     * Ignores its argument, so every destination gets the same enter transition.
     */
    override fun invoke(p1: n_2): r0_2 {
        return r0_2.b
    }
}
