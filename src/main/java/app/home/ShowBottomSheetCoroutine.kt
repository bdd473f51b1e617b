/*
 * Suspending extension that shows the sheet, so callers must be inside a coroutine.
 */
package app.home

import androidx.compose.material.ModalBottomSheetState

suspend fun ModalBottomSheetState.showBottomSheet() {
    show()
}
