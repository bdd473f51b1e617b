package app.home

import w0.n4_2

/**
 * Suspending, so callers such as ShowBottomSheetAction must run it inside a coroutine.
 */
suspend fun n4_2.showBottomSheet() {
    show()
}
