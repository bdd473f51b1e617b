package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import w0.n4_2

class ShowBottomSheetAction(
    private val scope: CoroutineScope,
    private val sheet: n4_2
) : () -> Job {
    override fun invoke(): Job {
        // invoke cannot suspend, so it launches into scope and returns immediately.
        return scope.launch {
            sheet.showBottomSheet()
        }
    }
}
