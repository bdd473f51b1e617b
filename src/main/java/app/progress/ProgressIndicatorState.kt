package app.progress

/** Swipe-to-refresh state the progress indicator reads (refreshing flag, indicator offset, swipe in progress). */
typealias ProgressIndicatorState = com.google.accompanist.swiperefresh.SwipeRefreshState
