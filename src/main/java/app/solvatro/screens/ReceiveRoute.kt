package app.solvatro.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.camera.binding.CoinHeader
import app.receive.ReceiveViewModel

/**
 * Receive route content.
 */
@Composable
fun ReceiveRoute(
    viewModel: ReceiveViewModel // View model for state and interactions
) {
        // Recomposes on every stateFlow emission.
        val state by viewModel.stateFlow.collectAsState()   // Collect UI state
        // Context comes from the composition and is passed to sharing.
        val context = LocalContext.current
        // Share runs in the view model's scope, so this content leaving composition does not
        // cancel it.
        CoinHeader(
            coinState = state, // Pass the current state
            onCopy = ReceiveCopyAction(viewModel),
            onShare = ReceiveShareAction(viewModel, context)
        )
}
