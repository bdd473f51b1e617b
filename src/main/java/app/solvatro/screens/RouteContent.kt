package app.solvatro.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.address.ui.TransactionDetailScreen
import app.transact.TransactViewModel

internal class RouteContent(
  private val screenState: TransactViewModel,
  private val session: NavController
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
  @Composable
  override fun invoke(
    animatedVisibilityScope: AnimatedVisibilityScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // The context has to be read here during composition, because the callback cannot read
    // CompositionLocals later.
    val context = LocalContext.current
    // Each balanceUiState change recomposes this; the screen and TransactionDetailCallback get the
    // same snapshot.
    val uiState = screenState.balanceUiState.collectAsState().value
    TransactionDetailScreen(
      uiState,
      TransactionDetailCallback(uiState, screenState, context, session),
      SendDetailAction(screenState),
      DismissAction(screenState),
    )
  }
}
