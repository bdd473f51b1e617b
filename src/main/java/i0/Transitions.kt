package i0

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

// Shrunk Compose animation names used by the home nav host's transitions.
typealias n_2 = AnimatedContentTransitionScope<NavBackStackEntry>
typealias r0_2 = EnterTransition
typealias t0_2 = ExitTransition

// The static transitions the shrunk code reads: no animation.
val EnterTransition.Companion.b get() = EnterTransition.None
val ExitTransition.Companion.b get() = ExitTransition.None
