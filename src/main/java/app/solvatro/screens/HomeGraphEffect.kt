/*
 * Turns one-shot portfolio events into UI reactions. CancelEvent dismisses the popup, then shows
 * the given string as a snackbar. DismissEvent shows the balances error message, or the generic
 * fallback when that id is null. ErrorEvent snaps the pager back to page 0, and other events are
 * ignored.
 */
package app.solvatro.screens

import android.content.Context
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import app.base.ViewEvent
import com.veldelia.R
import app.home.PortfolioViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
suspend fun HomeGraphEffect(
    portfolioViewModel: PortfolioViewModel,
    sheetState: PagerState,
    onDismissPopup: () -> Unit,
    scaffoldState: BottomSheetScaffoldState,
    value: String,
    context: Context,
) {
    // collectLatest cancels work on an event when the next one arrives, so a snackbar still
    // suspended in showSnackbar gives way to the newer event.
    return portfolioViewModel.events.collectLatest { event ->
        when(event) {
            ViewEvent.CancelEvent -> {
                onDismissPopup.invoke()
                scaffoldState.snackbarHostState.showSnackbar(value)
            }
            ViewEvent.DismissEvent -> {
                scaffoldState.snackbarHostState.showSnackbar(
                    context.getString(
                        portfolioViewModel.balancesFlow.value.errorMessageId ?: R.string.something_went_wrong
                    )
                )
            }
            ViewEvent.ErrorEvent -> {
                sheetState.scrollToPage(0, 0.0F)
            }
            else -> {}
        }
    }
}
