package app.progress

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator as ProgressArc

object ProgressComposables {
    var OnProgress: @Composable (ProgressIndicatorState, Dp) -> Unit =
        { state, size -> ProgressArc(state, size) }
}
