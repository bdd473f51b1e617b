package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import w0.n4_2

class ShowBottomSheetAction(
    private val scope: CoroutineScope,
    private val sheet: n4_2
) : () -> Unit {
    override fun invoke() {
        // invoke cannot suspend, so it launches into scope and returns immediately.
        scope.launch {
            sheet.showBottomSheet()
        }
    }
}
