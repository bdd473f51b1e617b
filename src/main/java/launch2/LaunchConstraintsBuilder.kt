/*
 * Links a composable to all four edges of its parent, which centres it in the parent.
 */
package launch2

import androidx.constraintlayout.compose.ConstrainScope

val LaunchConstraintsBuilder = { scope: ConstrainScope ->
    with(scope) {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
