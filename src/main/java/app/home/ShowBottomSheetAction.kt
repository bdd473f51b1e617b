package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.compose.material.ModalBottomSheetState

class ShowBottomSheetAction(
    private val scope: CoroutineScope,
    private val sheet: ModalBottomSheetState
) : () -> Job {
    override fun invoke(): Job {
        // invoke cannot suspend, so it launches into scope and returns immediately.
        return scope.launch {
            sheet.showBottomSheet()
        }
    }
}
