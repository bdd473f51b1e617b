package app.home

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
class HideSheetOnDoneAction(private val nav: ModalBottomSheetState) {

    suspend fun run() {
        // Suspends while the sheet animates closed, so it needs a coroutine.
        nav.hide()
    }
}
