/*
 * Holds a replaceable composable that draws a swipe-refresh indicator for a state and size,
 * defaulting to SwipeRefreshIndicator.
 */
package app.progress

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState

object ProgressComposables {
    var OnProgress: @Composable (SwipeRefreshState, Dp) -> Unit =
        { state, size -> SwipeRefreshIndicator(state, size) }
}
