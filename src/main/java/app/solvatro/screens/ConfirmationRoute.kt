/*
 * Shows the transaction confirmation sheet for the transact view model's current form state and
 * wires its dashboard, send-detail and dismiss callbacks.
 */
package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.address.ui.ConfirmationSheet
import app.transact.TransactViewModel

@Composable
internal fun ConfirmationRoute(
  screenState: TransactViewModel,
  session: NavController
) {
    // LocalContext can only be read during composition, so the context is captured here and passed
    // to NavigateToDashboardAction.
    val context = LocalContext.current
    // Each formState change recomposes this; the screen and NavigateToDashboardAction get the
    // same snapshot.
    val uiState = screenState.formState.collectAsState().value
    ConfirmationSheet(
      uiState,
      NavigateToDashboardAction(uiState, screenState, context, session),
      SendDetailAction(screenState),
      DismissAction(screenState),
    )
}
