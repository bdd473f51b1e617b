package app.home

import i0.n_2
import i0.t0_2
import i0.b
import kotlin.jvm.internal.Lambda

/**
 * Exit transition used by the animated nav host.
 */
object AnimatedNavHostFadeExit : Lambda<t0_2>(1), Function1<n_2, t0_2> {
    /**
     * Ignores its argument, so every destination gets the same exit transition.
     */
    override fun invoke(p1: n_2): t0_2 {
        return t0_2.b
    }
}
